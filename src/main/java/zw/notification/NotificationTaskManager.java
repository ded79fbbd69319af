/*
 * Keeps one shared manager that shows notifications in four fixed groups, keyed by priority, and
 * reacts to CleanEvent messages from the event bus. To show or replace a notification,
 * replaceNotification switches to the main thread, getItem picks the group item for each info, and
 * addNotification builds a CheckerNotifier from that item, shows it and records it in
 * pendingItems. To cancel, the group id is looked up in pendingItems. startService and stopService
 * post events that onMessageEvent handles on a background thread to stop, release or restart the
 * ServiceController.
 */
package zw.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.componet.notification.CheckerNotifier;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.config.ServiceConfig;
import zw.service.ServiceController;
import zw.dialog.DialogStats;
import zw.config.AppConfig;

public class NotificationTaskManager {
  /**
   * Keyed by group id 1024001..1024004. The items are reused, and each getItem call overwrites the
   * item's info field.
   */
  private volatile Map<Integer, NotificationItem> itemMap;
  /**
   * Every notifier shown through addNotification, guarded by locking the list itself. Entries are
   * only ever added, so a lookup by id returns the earliest notifier added with that id.
   */
  private volatile List<CheckerNotifier> pendingItems;
  private Context context;
  private Handler handler;

  /**
   * Created lazily by getInstance. The Context of the first caller is kept for the manager's whole
   * lifetime.
   */
  private static NotificationTaskManager instance;

  private NotificationTaskManager(Context context) {
    // Registering is what routes posted CleanEvents to onMessageEvent.
    EventCenter.register(this);
    this.context = context;
    initItems();
    pendingItems = new ArrayList<>();
    // Bound to the main looper, so the work in replaceNotification runs on the UI thread whichever
    // thread calls it.
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * The controller is stopped and released before AppConfig is re-read, so the service starts
   * again with the refreshed ServiceConfig.current.
   */
  private void restartService() {
    ServiceController.INSTANCE.stopService();
    ServiceController.INSTANCE.release();
    AppConfig.INSTANCE.init(context);
    ServiceController.INSTANCE.setConfig(ServiceConfig.current);
    ServiceController.INSTANCE.startService();
  }

  /**
   * Double-checked creation; on later calls the context argument is ignored.
   */
  public static NotificationTaskManager getInstance(Context context) {
    if (instance == null) {
      synchronized (NotificationTaskManager.class) {
        if (instance == null) {
          instance = new NotificationTaskManager(context);
        }
      }
    }
    return instance;
  }

  private void stopAllServices() {
    ServiceController.INSTANCE.stopService();
    ServiceController.INSTANCE.release();
  }

  /**
   * Codes: 202 cancels, 203 restarts, 204 stops, and 205/206 carry a boolean. Their data must be a
   * Boolean, since null fails on unboxing.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMessageEvent(CleanEvent event) {
    if (event != null) {
      int type = event.getType();
      if (202 == type) {
        cancelNotification(event);
      } else if (203 == type) {
        //重启推送
        restartService();
      } else if (204 == type) {
        stopAllServices();
      } else if (205 == type) {
        Object obj = event.getData();
        setShowBadge((boolean) obj);
      } else if (206 == type) {
        Object obj = event.getData();
        setRunInBackground((boolean) obj);
      }
    }
  }

  private void setRunInBackground(boolean isBackground) {
  }

  private void setShowBadge(boolean isShowBadge) {
  }

  public void startService() {
    // The stop event is posted before the restart event, and the restart handler stops and
    // releases the controller again itself.
    EventCenter.post(new CleanEvent(204));
    EventCenter.post(new CleanEvent(203));
  }

  public void stopService() {
    EventCenter.post(new CleanEvent(204));
  }

  /**
   * Cancels only a notifier already tracked under the group's id; otherwise nothing happens.
   * getItem also stores nInfo in the shared group item.
   */
  public void cancelNotification(NotificationInfo nInfo) {
    if (nInfo == null) {
      return;
    }
    NotificationItem item = getItem(nInfo);
    CheckerNotifier notifier = findPendingItem(item.id);
    if (notifier == null) {
      return;
    }
    notifier.cancel();
  }

  private void cancelNotification(CleanEvent event) {
    // The event data must be a NotificationUiInfo; any other type fails the cast.
    NotificationUiInfo info = (NotificationUiInfo) event.getData();
    if (info == null) {
      return;
    }
    NotificationItem item = getItem(info);
    CheckerNotifier notifier = findPendingItem(item.id);
    if (notifier == null) {
      return;
    }
    notifier.cancel();
  }

  // Maps a notification's priority to one of the four item groups (ids 1024001..1024004); a
  // priority that the config doesn't name goes to the junk group, as CheckerNotifier shows it.
  public NotificationItem getItem(NotificationInfo uiInfo) {
    int type = uiInfo.getPriority();
    int tid = 1024001;
    if (itemMap == null) {
      initItems();
    }
    if (AppConfig.INSTANCE.getConfig().getPriority().junkHundred == type) {
      tid = 1024001;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().junkTen == type) {
      tid = 1024001;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().junkDepenTen == type) {
      tid = 1024001;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().tempetureFortyFive == type) {
      tid = 1024002;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().tempetureThirtyFive
        == type) {
      tid = 1024002;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().consumeAppTen == type) {
      tid = 1024003;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().consumeAppFive == type) {
      tid = 1024003;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().memEightyPercent == type) {
      tid = 1024004;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent == type) {
      tid = 1024004;
    } else if (AppConfig.INSTANCE.getConfig().getPriority().memHundred == type) {
      tid = 1024004;
    }
    // Example: a priority equal to memSixtyPercent sets tid to 1024004, which selects the fourth
    // item built in initItems.
    NotificationItem item = itemMap.get(tid);
    item.info = uiInfo;
    return item;
  }

  private void initItems() {
    if (itemMap == null) {
      itemMap = new ConcurrentHashMap<>(4);
    }

    // A map with zero or one entries is cleared and refilled with four items whose ids are
    // 1024000+i. A map with two or more entries is left unchanged.
    if (itemMap != null && 1 >= itemMap.size()) {
      itemMap.clear();
      for (int i = 1; i <= 4; i++) {
        NotificationItem item = new NotificationItem();
        // Each string field is the decoded text with the group index appended.
        item.text = StringDecoder.decode("") + i;
        item.title = StringDecoder.decode("") + i;
        item.subText = StringDecoder.decode("") + i;
        item.id = 1024000 + i;
        itemMap.put(item.id, item);
      }
    }
  }

  public void addPendingItem(CheckerNotifier notifier) {
    if (pendingItems != null) {
      synchronized (pendingItems) {
        pendingItems.add(notifier);
      }
    }
  }

  /**
   * Linear scan under the list lock; returns null when no notifier has the id.
   */
  public CheckerNotifier findPendingItem(int id) {
    synchronized (pendingItems) {
      Iterator<CheckerNotifier> iterator = pendingItems.iterator();
      while (iterator.hasNext()) {
        CheckerNotifier notifier = iterator.next();
        if (id == notifier.getNotificationId()) {
          return notifier;
        }
      }
      return null;
    }
  }

  public void replaceNotification(NotificationInfo oldInfo, NotificationInfo newInfo) {
    // Both steps run in one Runnable, so the old info is shown before the new one. newInfo may be
    // null, but oldInfo may not.
    handler.post(new Runnable() {
      @Override
      public void run() {
        NotificationItem item = getItem(oldInfo);
        // The item's text becomes the channel id, its title the channel name, and its subText the
        // tag.
        addNotification(item.info, item.text, item.title, item.subText, item.id);
        DialogStats.record(oldInfo.getStatsKey());

        NotificationInfo nInfo = newInfo;
        if (nInfo != null) {
          NotificationItem item2 = getItem(nInfo);
          addNotification(item2.info, item2.text, item2.title, item2.subText, item2.id);
          DialogStats.record(newInfo.getStatsKey());
        }
      }
    });
  }

  public void addNotification(NotificationInfo info, String channelId, String channelName,
      String tag, int id) {
    // Recreates the list if it is missing, so addPendingItem does not skip recording.
    if (pendingItems == null) {
      pendingItems = new ArrayList<>();
    }
    CheckerNotifier.CheckerNotifierBuilder builder = CheckerNotifier.getInstance(context);
    builder.setChannelId3(channelId);
    builder.setId(id);
    builder.setChannelName(channelName);
    builder.setTag(tag);
    CheckerNotifier notifier = builder.build2();

    // The notifier is shown first, then tracked so that cancelNotification can find it by id.
    notifier.show(info);
    addPendingItem(notifier);
  }

  /**
   * Per-group data. info holds the info most recently passed to getItem for this group.
   */
  public static class NotificationItem {
    public String text;
    public String title;
    public String subText;
    public int id;
    public NotificationInfo info;
  }
}
