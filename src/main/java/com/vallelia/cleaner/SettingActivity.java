package com.vallelia.cleaner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen.
 */
public class SettingActivity extends AppCompatActivity {
}
