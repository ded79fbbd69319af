package com.mf.mainfunctions.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the feature modules' screens; the app's start tells them apart from its own.
 */
public class BaseModuleMVPActivity extends AppCompatActivity {
}
