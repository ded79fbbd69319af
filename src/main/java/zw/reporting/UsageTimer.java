/*
 * Measures how long the app has been in use since a stored starting point and reports usage
 * milestones through Logger and the analytics provider. updateUsageRecords stores a wall-clock
 * launch time and a boot-relative start time, each only once; getElapsedMillis then measures from
 * the wall-clock mark when isBootRecorded finds its key, and otherwise from the stored
 * elapsedRealtime value. reportDailyUsage and reportLifeMilestones compare that elapsed time with
 * fixed thresholds and write preference marks so one-time events fire once, while the day-scale
 * events are checked at most once per two hours. All state is static and shared by every caller.
 */
package zw.reporting;

import android.os.Build;
import android.os.SystemClock;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.analytics.Logger;
import app.storage3.PrefsStore;

public class UsageTimer {
  /**
   * Caches for the two stored start times; zero means not loaded, so a stored value of zero or
   * less is read from PrefsStore again on every call.
   */
  private static long bootTimeCache;
  private static long wallTimeCache;
  private static int minSdkVersion = 22;
  private static int fallbackMinSdkVersion = 22;
  private static long shortWindowMillis = TimeUnit.DAYS.toMillis(5L);
  private static long longWindowMillis;

  static {
    new UsageTimer();
    longWindowMillis = TimeUnit.DAYS.toMillis(5L);
  }

  private UsageTimer() {}

  public static void setShortWindowDays(int days) {
    // days * 24 * 60 is int arithmetic before the long multiply; for example, 7 days gives 7 *
    // 1440 * 60000 = 604,800,000 ms.
    shortWindowMillis = days * 24 * 60 * 60000L;
  }

  public static void setLongWindowDays(int days) {
    longWindowMillis = days * 24 * 60 * 60000L;
  }

  public static void setMinSdkVersions(int minSdk, int fallbackMinSdk) {
    minSdkVersion = minSdk;
    fallbackMinSdkVersion = fallbackMinSdk;
  }

  public static long getElapsedMillis() {
    long currentTime = 0L;

    // Wall-clock time is measured from the stored launch time, so it survives reboots but follows
    // changes to the system clock.
    if (isBootRecorded()) {
      // 已标记，按墙钟时间计算
      currentTime = System.currentTimeMillis() - getStoredWallTime();
    } else {
      // 未标记，按开机时长计算
      long storedBootTime = getStoredBootTime();
      currentTime = SystemClock.elapsedRealtime();
      // An uptime below the stored value means the device restarted since it was stored, so the
      // current uptime is written and the raw uptime is returned.
      if (currentTime < storedBootTime) {
        // 开机时长小于记录值 – 记录当前开机时长
        PrefsStore.putLong(StringDecoder.decode(""),
            currentTime);
      } else {
        // For example, a stored value of 1,000,000 and a current value of 4,000,000 give 3,000,000
        // ms, which is 50 minutes.
        currentTime = currentTime - storedBootTime;
      }
    }
    return currentTime;
  }

  private static long getStoredBootTime() {
    // A positive cached value is returned; otherwise whatever PrefsStore returns is cached,
    // including zero.
    if (bootTimeCache > 0L) {
      return bootTimeCache;
    }
    long bootTime = PrefsStore.getLong(StringDecoder.decode(""));
    bootTimeCache = bootTime;
    return bootTime;
  }

  private static long getStoredWallTime() {
    if (wallTimeCache > 0L) {
      return wallTimeCache;
    }
    long wallTime = PrefsStore.getLong(StringDecoder.decode(""));
    wallTimeCache = wallTime;
    return wallTime;
  }

  @Deprecated
  public static long getElapsedSeconds() {
    // Truncates toward zero: 1,999 ms gives 1 second.
    return TimeUnit.MILLISECONDS.toSeconds(getElapsedMillis());
  }

  //MARK:  检查当前的SDK是否符合最低SDK
  public static boolean isSdkVersionSupported() {
    // Compares the running API level with the configurable minimum, which defaults to 22.
    return (Build.VERSION.SDK_INT >= minSdkVersion);
  }

  //MARK:  检查当前的SDK是否符合备用的最低SDK
  public static boolean isSdkVersionSupportedCompat() {
    return (Build.VERSION.SDK_INT >= fallbackMinSdkVersion);
  }

  public static boolean isWithinShortWindow() {
    // Usage is reported first, so every window check may write preference marks and log events.
    reportDailyUsage();
    // The bound is inclusive: exactly shortWindowMillis still counts as inside.
    return (getElapsedMillis() <= shortWindowMillis);
  }

  public static boolean isWithinLongWindow() {
    reportDailyUsage();
    return (getElapsedMillis() <= longWindowMillis);
  }

  public static boolean isBootRecorded() {
    return PrefsStore.contains(StringDecoder.decode(""));
  }

  private static void recordBootTime() {
    // Only the first uptime is kept; later calls leave the stored value unchanged.
    if (!PrefsStore.contains(StringDecoder.decode(""))) {
      PrefsStore.putLong(StringDecoder.decode(""),
          SystemClock.elapsedRealtime());
    }
  }

  private static void recordLaunchTime() {
    // The same once-only rule applies to the wall-clock launch time, and one event is logged when
    // it is first stored.
    if (!PrefsStore.contains(
        StringDecoder.decode(""))) {
      PrefsStore.putLong(
          StringDecoder.decode(""),
          System.currentTimeMillis());
      Logger.logEvent(StringDecoder.decode(""));
    }
  }

  public static void updateUsageRecords() {
    // 第一个标记存在且第二个标记不存在时记录
    if (PrefsStore.contains(StringDecoder.decode(""))
        && !PrefsStore.contains(StringDecoder.decode(""))) {
      recordSessionUsage();
    }
    recordLaunchTime();
    recordBootTime();
  }

  public static void recordSessionUsage() {
    // 如果没记录事件
    if (!PrefsStore.contains(StringDecoder.decode(""))) {
      PrefsStore.putBoolean(StringDecoder.decode(""), true);
      long wallDiff = System.currentTimeMillis() - getStoredWallTime();
      long bootDiff = SystemClock.elapsedRealtime() - getStoredBootTime();
      Logger.logEvent(StringDecoder.decode(""),
          StringDecoder.decode("") + wallDiff);
      Logger.logEvent(StringDecoder.decode(""),
          StringDecoder.decode("") + bootDiff);
    }
  }

  private static void reportLifeMilestones(long elapsedMilliseconds, long currentTimestampMillis) {
    // Zero or negative elapsed time does nothing. Each threshold (5 min, 30 min, 1 h, 6 h, 1 day)
    // has its own mark; 45 minutes on a first call passes the first two and stores both with the
    // same timestamp. The 1 h and 6 h steps only store a timestamp.
    if (elapsedMilliseconds > 0L) {
      HashMap<String, String> reyunParams;
      if (elapsedMilliseconds > TimeUnit.MINUTES.toMillis(5L)
          && !PrefsStore.contains(
          StringDecoder.decode(""))) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTimestampMillis);
        reyunParams = new HashMap<>();
        reyunParams.put(StringDecoder.decode(""),
            StringDecoder.decode(""));
        AnalyticsProvider.getAnalytics().reyunLifeAvailable(reyunParams);
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
      }
      if (elapsedMilliseconds > TimeUnit.MINUTES.toMillis(30L)
          && !PrefsStore.contains(
          StringDecoder.decode(""))) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTimestampMillis);
        reyunParams = new HashMap<>();
        reyunParams.put(StringDecoder.decode(""),
            StringDecoder.decode(""));
        AnalyticsProvider.getAnalytics().reyunLifeAvailable(reyunParams);
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
      }
      if (elapsedMilliseconds > TimeUnit.HOURS.toMillis(1L)
          && !PrefsStore.contains(
          StringDecoder.decode(""))) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTimestampMillis);
      }
      if (elapsedMilliseconds > TimeUnit.HOURS.toMillis(6L)
          && !PrefsStore.contains(
          StringDecoder.decode(""))) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTimestampMillis);
      }
      if (elapsedMilliseconds > TimeUnit.DAYS.toMillis(1L)
          && !PrefsStore.contains(
          StringDecoder.decode(""))) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTimestampMillis);
        reyunParams = new HashMap<>();
        reyunParams.put(StringDecoder.decode(""),
            StringDecoder.decode(""));
        AnalyticsProvider.getAnalytics().reyunLifeAvailable(reyunParams);
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
      }
    }
  }

  public static void reportDailyUsage() {
    // The value is milliseconds, not seconds.
    long diffSeconds = getElapsedMillis();
    long currentTime = System.currentTimeMillis();
    reportLifeMilestones(diffSeconds, currentTime);
    // 如果 0 秒
    if (diffSeconds <= 0L) {
      return;
    }
    //MARK:  时长
    if (!PrefsStore.contains(StringDecoder.decode(""))) {
      if (diffSeconds > 120000L) {
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
      }
      if (diffSeconds > 300000L) {
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
      }
      if (diffSeconds > 1800000L) {
        PrefsStore.putLong(
            StringDecoder.decode(""),
            currentTime);
        Logger.logEvent(StringDecoder.decode(""),
            StringDecoder.decode(""));
        Logger.logEvent(StringDecoder.decode(""));
      }
    }
    //MARK: 超过2小时 才记录一次
    long prevTime = PrefsStore.getLong(StringDecoder.decode(""));
    // A previous check 119 minutes ago returns here; one 121 minutes ago continues.
    if (prevTime > 0L && currentTime - prevTime <= TimeUnit.HOURS.toMillis(2L)) {
      return;
    }
    // The timestamp is stored before the threshold tests, so the next check waits two hours even
    // when no event fires.
    PrefsStore.putLong(
        StringDecoder.decode(""),
        currentTime);
    // 86,400,000, 172,800,000 and 259,200,000 ms are 1, 2 and 3 days; once passed, these events
    // can repeat every two hours.
    if (diffSeconds > 86400000L) {
      Logger.logEvent(StringDecoder.decode(""),
          StringDecoder.decode(""));
      Logger.logEvent(StringDecoder.decode(""));
    }
    if (diffSeconds > 172800000L) {
      Logger.logEvent(StringDecoder.decode(""),
          StringDecoder.decode(""));
    }
    if (diffSeconds > 259200000L) {
      Logger.logEvent(StringDecoder.decode(""),
          StringDecoder.decode(""));
    }
  }

}
