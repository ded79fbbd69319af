package com.solvovan;

import com.page.KhiActivity;

public class HxkeActivity extends KhiActivity {
}
