package com.alsalia;

import com.page.KhiActivity;

public class PldjkActivity extends KhiActivity {
}
