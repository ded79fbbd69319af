package com.melnovio.weather;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the weather module's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
