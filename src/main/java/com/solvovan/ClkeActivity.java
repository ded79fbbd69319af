package com.solvovan;

import com.page.KhiActivity;

public class ClkeActivity extends KhiActivity {
}
