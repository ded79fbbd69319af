package com.mf.mainfunctions.modules.notifyorg;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The notification organizer screen.
 */
public class NotifyOriActivity extends AppCompatActivity {
}
