package com.solvovan;

import com.page.KhiActivity;

public class ZkeActivity extends KhiActivity {
}
