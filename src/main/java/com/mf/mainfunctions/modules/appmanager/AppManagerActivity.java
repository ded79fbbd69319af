package com.mf.mainfunctions.modules.appmanager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app manager screen.
 */
public class AppManagerActivity extends AppCompatActivity {
}
