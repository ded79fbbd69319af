package com.solvovan;

import com.page.KhiActivity;

public class BlxkActivity extends KhiActivity {
}
