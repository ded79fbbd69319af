package com.mf.mainfunctions.modules.ads.nativead;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "done" page shown after a feature finishes.
 */
public class NativeDoneActivity extends AppCompatActivity {
}
