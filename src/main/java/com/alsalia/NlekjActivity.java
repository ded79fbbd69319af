package com.alsalia;

import com.page.KhiActivity;

public class NlekjActivity extends KhiActivity {
}
