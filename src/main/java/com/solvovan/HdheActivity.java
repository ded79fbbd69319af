package com.solvovan;

import com.page.KhiActivity;

public class HdheActivity extends KhiActivity {
}
