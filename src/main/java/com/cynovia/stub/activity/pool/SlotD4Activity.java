/*
 * Declares no members, so it behaves exactly as ShellBaseActivity does.
 */
package com.cynovia.stub.activity.pool;

import com.cynovia.base.ShellBaseActivity;

public class SlotD4Activity extends ShellBaseActivity {
}
