package com.solvovan;

import com.page.KhiActivity;

public class EkjeActivity extends KhiActivity {
}
