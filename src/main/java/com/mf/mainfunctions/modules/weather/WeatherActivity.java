package com.mf.mainfunctions.modules.weather;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The weather screen.
 */
public class WeatherActivity extends AppCompatActivity {
}
