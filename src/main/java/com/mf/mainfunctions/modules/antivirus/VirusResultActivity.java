package com.mf.mainfunctions.modules.antivirus;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The virus-scan result screen.
 */
public class VirusResultActivity extends AppCompatActivity {
}
