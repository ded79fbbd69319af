/*
 * Sends AppLogger output to Android Logcat, printing messages undecorated and never disabled.
 */
package app.device;

import android.annotation.SuppressLint;
import android.util.Log;

public class LogcatPrinter implements AppLogger.LogPrinter {

	@Override
	@SuppressLint("LogTagMismatch")
	public void println(int priority, String tag, String msg) {
		// Logcat tags are limited to 23 characters, and older Android versions reject longer tags
		// in isLoggable.
		if (tag != null && tag.length() > 23) {
			tag = tag.substring(0, 23);
		}

		// Priorities outside 2 to 6 are dropped without output.
		switch (priority) {
			case 2 :
				Log.v(tag, msg);
				break;
			case 3 :
				// Debug messages whose tag is not loggable at DEBUG are written at INFO so they
				// still appear.
				if (Log.isLoggable(tag, 3)) {
					Log.d(tag, msg);
				} else {
					Log.i(tag, msg);
				}
				break;
			case 4 :
				Log.i(tag, msg);
				break;
			case 5 :
				Log.w(tag, msg);
				break;
			case 6 :
				Log.e(tag, msg);
		}
	}

	@Override
	public boolean isDecorated() {
		return false;
	}

	@Override
	public boolean isDisabled() {
		return false;
	}
}
