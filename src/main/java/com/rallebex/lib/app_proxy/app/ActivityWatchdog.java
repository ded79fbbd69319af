/*
 * Lifecycle callbacks turn activity creation and destruction into messages handled on a
 * lowest-priority HandlerThread, the only place activityCount changes. A destroy schedules an exit
 * check. A creation that arrives before that check runs raises the count again, so the process
 * stays alive.
 */
package com.rallebex.lib.app_proxy.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.vallelia.cleaner.StringDecoder;

import app.config.PackageSuffixConfig;
import app.device.AppLogger;

/*
 * Counts live activities and exits the process about a second after
 * the last one has been destroyed.
 */
@Deprecated
class ActivityWatchdog implements Application.ActivityLifecycleCallbacks {
  private Handler handler;
  private final int CREATEACTIVITY = 0x01;
  private final int DESTROYACTIVITY = 0x02;
  private final int CHECKEXIT = 0x03;
  private int activityCount = 0;

  ActivityWatchdog() {
    // The thread must be started before getLooper, which waits for the started thread to create
    // its looper.
    HandlerThread mLooperThread = new HandlerThread(StringDecoder.decode(""), Process.THREAD_PRIORITY_LOWEST);
    mLooperThread.start();
    handler = new Handler(mLooperThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case CREATEACTIVITY:
            ++activityCount;
            break;
          case DESTROYACTIVITY:
            --activityCount;
            // Dropping any pending check before posting a new one keeps at most one check queued,
            // always one second after the latest destroy.
            removeMessages(CHECKEXIT);
            sendEmptyMessageDelayed(CHECKEXIT, 1000L);
            break;
          case CHECKEXIT:
          default:
            // Uses <= 0 because destroys of activities created before this callback was registered
            // decrement without a matching increment.
            if (activityCount <= 0) {
              AppLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + PackageSuffixConfig.getBaseConfig());
              System.exit(0);
            }
        }
      }

    };


  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (activity != null) {
      Message message = handler.obtainMessage();
      message.what = CREATEACTIVITY;
      message.obj = activity.toString();
      handler.sendMessage(message);
    }

  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Message message = handler.obtainMessage();
    message.what = DESTROYACTIVITY;
    message.obj = activity.toString();
    handler.sendMessage(message);

  }


}
