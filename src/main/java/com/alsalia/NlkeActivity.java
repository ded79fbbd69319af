package com.alsalia;

import com.page.KhiActivity;

public class NlkeActivity extends KhiActivity {
}
