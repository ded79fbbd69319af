package com.mf.mainfunctions.modules.battery;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The battery saver screen.
 */
public class BatterySaverActivity extends AppCompatActivity {
}
