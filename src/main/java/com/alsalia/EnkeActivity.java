package com.alsalia;

import com.page.KhiActivity;

public class EnkeActivity extends KhiActivity {
}
