package com.alsalia;

import com.page.KhiActivity;

public class VlxkeActivity extends KhiActivity {
}
