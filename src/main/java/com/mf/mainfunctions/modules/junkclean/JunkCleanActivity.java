package com.mf.mainfunctions.modules.junkclean;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The junk-clean screen.
 */
public class JunkCleanActivity extends AppCompatActivity {
}
