package com.calderia;

import com.page.KhiActivity;

public class NlkeActivity extends KhiActivity {
}
