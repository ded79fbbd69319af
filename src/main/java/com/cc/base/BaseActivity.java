package com.cc.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.b.common.manager.ActivityManager;

/**
 * Base of the app's own screens: they are kept in ActivityManager while they live.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
