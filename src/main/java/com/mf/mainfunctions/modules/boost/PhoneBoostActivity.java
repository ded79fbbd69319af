package com.mf.mainfunctions.modules.boost;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The phone-boost screen.
 */
public class PhoneBoostActivity extends AppCompatActivity {
}
