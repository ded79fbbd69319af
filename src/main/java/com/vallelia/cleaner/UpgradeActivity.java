package com.vallelia.cleaner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "new version" screen opened by the upgrade check.
 */
public class UpgradeActivity extends AppCompatActivity {
}
