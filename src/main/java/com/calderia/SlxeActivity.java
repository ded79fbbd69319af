package com.calderia;

import com.page.KhiActivity;

public class SlxeActivity extends KhiActivity {
}
