package com.alsalia;

import com.page.KhiActivity;

public class XlekAct extends KhiActivity {
}
