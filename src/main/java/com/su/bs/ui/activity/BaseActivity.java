package com.su.bs.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library screens; the app's start tells them apart from its own.
 */
public class BaseActivity extends AppCompatActivity {
}
