package com.mf.mainfunctions.modules.apkmanager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The APK manager.
 */
public class ApkManagerActivity extends AppCompatActivity {
}
