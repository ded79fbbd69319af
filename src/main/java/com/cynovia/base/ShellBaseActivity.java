package com.cynovia.base;

import android.app.Activity;

/**
 * Base of the declared slot activities of com.cynovia.stub.activity.pool: a slot holds no screen of
 * its own.
 */
public class ShellBaseActivity extends Activity {
}
