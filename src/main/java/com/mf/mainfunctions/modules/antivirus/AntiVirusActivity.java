package com.mf.mainfunctions.modules.antivirus;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The antivirus screen.
 */
public class AntiVirusActivity extends AppCompatActivity {
}
