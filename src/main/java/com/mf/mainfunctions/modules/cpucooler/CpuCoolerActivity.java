package com.mf.mainfunctions.modules.cpucooler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The CPU cooler screen.
 */
public class CpuCoolerActivity extends AppCompatActivity {
}
