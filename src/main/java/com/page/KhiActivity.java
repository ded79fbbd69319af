package com.page;

import android.app.Activity;

/**
 * Base of the declared activity pools of com.alsalia, com.calderia and com.solvovan: a pool entry
 * holds no screen of its own.
 */
public class KhiActivity extends Activity {
}
