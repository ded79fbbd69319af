package com.calderia;

import com.page.KhiActivity;

public class OlxkeActivity extends KhiActivity {
}
