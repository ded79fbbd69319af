package com.mf.mainfunctions.modules.wxjunkclean;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The WeChat-clean screen.
 */
public class WxJunkCleanActivity extends AppCompatActivity {
}
