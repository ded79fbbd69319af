/*
 * Builds and re-posts one custom notification (id 10101) whose RemoteViews layout shows either the
 * current weather or one of five rotating tool slots, plus two shortcut buttons picked from a
 * small list of ToggleItem entries. A lazily created singleton holds the application context, the
 * system NotificationManager, that item list and the current slot number. refresh runs a throttled
 * runnable that, when its preference and timing checks pass, advances the slot, calls
 * buildNotification and reschedules itself on the main looper. buildNotification resets item state
 * when TimeUtils reports the stored timestamp expired, makes sure the channel exists, and hands
 * view binding to bindViews. Every click target is a PendingIntent sent to CoreService on the
 * O-and-later path and to ToggleReceiver otherwise.
 */
package toggle.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseLongArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.app.common.util.AutoAgreeHelper;
import com.app.common.util.ChannelUtil;
import com.app.common.util.DeviceUtil;
import com.app.common.util.DeviceUtils;
import com.app.common.util.DisplayUtil;
import com.app.common.util.SingletonHolder;
import com.app.common.util.TimeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cc.receiver.ToggleReceiver;
import com.cc.service.CoreService;
import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.clean.CleanConfigHelper;
import app.cleaner.cache.AppSettings;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.WeatherItem;
import app.navigation.PermissionHelper;
import app.navigation.WeatherIconMapper;
import zw.reporting.UsageReporter;
import app.storage3.PrefsStore;
import zw.toggle.ToggleItem;
import app.tracker.ActionTracker;
import zw.weather.manager.WeatherManager;

public class ToggleNotificationManager {
    static {
        // decoded values are not kept
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Used both by ensureChannel and by each builder, so the posted notification lands in the
     * channel created there.
     */
    private static final String channelId = StringDecoder.decode("");
    /**
     * Both builder branches put the notification in this same group.
     */
    private static final String groupKey = StringDecoder.decode("");
    private static final CharSequence channelName = StringDecoder.decode("");
    /**
     * Filled with four default items in the constructor; pickDisplayItems reads indexes 0 and 1
     * directly, so the list must keep at least two entries.
     */
    private List<ToggleItem> toggleItems;

    /**
     * Keyed by slot number 1 to 5. This class only reads it. SparseLongArray.get returns 0 for a
     * missing key, so a slot with no entry counts as more than two hours old in nextAvailableSlot.
     */
    public static final SparseLongArray lastUsedTimes = new SparseLongArray();

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * 0 selects the weather layout in bindViews and 1 to 5 select the tool layouts. It starts at 0
     * and changes only in refreshRunnable.
     */
    private int currentSlot;

    /**
     * The instance is created on the first getInstance call through SingletonHolder.create.
     */
    private static final SingletonHolder<ToggleNotificationManager> instanceHolder =
            new SingletonHolder<ToggleNotificationManager>() {
                @Override
                protected ToggleNotificationManager create() {
                    return new ToggleNotificationManager();
                }
            };

    public static ToggleNotificationManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Takes the application from AppProxy rather than a caller's context. The default items are
     * added once, here.
     */
    private ToggleNotificationManager() {
        context = AppProxy.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        toggleItems = Collections.synchronizedList(new ArrayList<>());
        fillDefaultItems(toggleItems);
    }

    /**
     * Runs the same runnable that the handler reposts, so a direct call is subject to the same
     * 5-second throttle and checks. The passed context is not used; the stored application context
     * is.
     */
    public void refresh(Context context) {
        refreshRunnable.run();
    }

    /**
     * Stops CoreService, then stores the current time under a decoded preference key.
     */
    public void stop() {
        Intent stopIntent = new Intent(context, CoreService.class);
        context.stopService(stopIntent);
        PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

    @SuppressLint("ResourceType")
    public Notification buildNotification() {
        // Runs before any view binding so that items reset here are already reset when
        // pickDisplayItems reads isAvailable.
        checkAndRefresh();

        ForestWeatherData forecastWeather = WeatherManager.getInstance().getForecastWeather();
        // On the O-and-later path the channel must exist before notify is called with this channel
        // id.
        ensureChannel();

        // Falls back to the launcher icon and switches to the mapped icon of the first forecast
        // item when the forecast has at least one item.
        int weatherIconResId = R.mipmap.ic_launcher;
        if (forecastWeather != null && forecastWeather.items != null && forecastWeather.items.size() > 0) {
            weatherIconResId = WeatherIconMapper.iconFor(forecastWeather.items.get(0).weather);
        }

        Notification notification;
        // Pre-O path: no channel is involved, and priority is set on the notification itself.
        if (!useService()) {
            notification = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle("")
                    .setContentText("")
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContent(buildRemoteViews(context, forecastWeather))
                    .setGroup(groupKey)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        } else {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            context.getResources().openRawResource(weatherIconResId, value);
            options.inTargetDensity = value.density;
            options.inScaled = false;

            // O-and-later path: cancels itself when tapped, names the channel explicitly, stamps
            // the current time, and passes a one-element vibration pattern of 0 ms.
            notification = new NotificationCompat.Builder(context, channelId)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentTitle("")
                    .setContentText("")
                    .setVibrate(new long[]{0L})
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setGroup(groupKey)
                    .setContent(buildRemoteViews(context, forecastWeather))
                    .build();
        }
        return notification;
    }

    /**
     * True when DeviceUtil.isAtLeastO returns true. This choice drives the channel creation and
     * the choice between service and broadcast PendingIntents.
     */
    private boolean useService() {
        return DeviceUtil.isAtLeastO();
    }

    /**
     * Creates the channel only when the lookup returns null. An existing channel is left as it is,
     * so changes to these settings do not reach devices where the channel already exists.
     */
    private void ensureChannel() {
        if (!useService()) return;
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private RemoteViews buildRemoteViews(Context context, ForestWeatherData weather) {
        // A fresh RemoteViews is built on every call, so nothing bound by an earlier build carries
        // over.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_tools_toggle_hw);
        bindViews(views, weather);
        return views;
    }

    private void bindViews(RemoteViews views, ForestWeatherData weather) {
        // names of the view methods invoked through setInt
        String resourceSetter = StringDecoder.decode("");
        String colorSetter = StringDecoder.decode("");
        // Hidden first. Only the default weather branch shows the unit again, so the tool slots
        // never display it.
        views.setViewVisibility(R.id.toggle_tv_unit, View.GONE);
        // Example: a screen 720 px wide gives 19 - 1 = 18, and 1080 px gives 22 - 1 = 21. Slot 1
        // then uses textSize - 2, slot 2 uses -1, slot 3 uses +1, and slots 4 and 5 use it
        // unchanged. Unit 2 passed below is TypedValue.COMPLEX_UNIT_SP.
        int textSize = (ScreenUtils.getScreenWidth() <= 750 ? 19 : 22) - 1;
        switch (currentSlot) {
            case 1: {
                // For the one brand matched here, the parent gets a solid color and the inner view
                // carries the drawable. On other brands the parent gets the drawable and the inner
                // view is made transparent.
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, colorSetter, Color.parseColor(StringDecoder.decode("")));
                    views.setInt(R.id.background, resourceSetter, R.drawable.ic_weather_notification_background_0);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.ic_weather_notification_background_0);
                    views.setInt(R.id.background, resourceSetter, R.color.transparent);
                }
                views.setImageViewResource(R.id.toggle_notification_checker_icon, R.drawable.toggle_notification_checker_icon_0);
                // nextInt(30) gives 0 to 29, so the number placed between the two decoded strings
                // is 50 to 79 and changes on every rebuild.
                views.setTextViewText(R.id.toggle_notification_checker_title, StringDecoder.decode("") + (new Random().nextInt(30) + 50) + StringDecoder.decode(""));
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, textSize - 2);
                views.setTextViewText(R.id.toggle_notification_checker_content, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, createWeatherIntent(weather));
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, createWeatherIntent(weather));
                // Request code 2000 + 101 = 2101, with the current slot added as an extra. Both
                // click areas get this intent.
                PendingIntent actionIntent = createActionIntentWithExtra(StringDecoder.decode(""), 101, currentSlot);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, actionIntent);
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, actionIntent);
            }
            break;

            case 2: {
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, colorSetter, Color.parseColor(StringDecoder.decode("")));
                    views.setInt(R.id.background, resourceSetter, R.drawable.ic_weather_notification_background_1);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.ic_weather_notification_background_1);
                    views.setInt(R.id.background, resourceSetter, R.color.transparent);
                }
                views.setImageViewResource(R.id.toggle_notification_checker_icon, R.drawable.toggle_notification_checker_icon_1);
                views.setTextViewText(R.id.toggle_notification_checker_title, StringDecoder.decode("") + (new Random().nextInt(30) + 50) + StringDecoder.decode(""));
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, textSize - 1);
                views.setTextViewText(R.id.toggle_notification_checker_content, StringDecoder.decode(""));
                // Request code 2102. The slot extra lets the receiver tell which layout was
                // tapped.
                PendingIntent actionIntent = createActionIntentWithExtra(StringDecoder.decode(""), 102, currentSlot);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, actionIntent);
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, actionIntent);
            }
            break;
            case 3: {
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, colorSetter, Color.parseColor(StringDecoder.decode("")));
                    views.setInt(R.id.background, resourceSetter, R.drawable.ic_weather_notification_background_2);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.ic_weather_notification_background_2);
                    views.setInt(R.id.background, resourceSetter, R.color.transparent);
                }
                views.setImageViewResource(R.id.toggle_notification_checker_icon, R.drawable.toggle_notification_checker_icon_2);
                views.setTextViewText(R.id.toggle_notification_checker_title, StringDecoder.decode(""));
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, textSize + 1);
                views.setTextViewText(R.id.toggle_notification_checker_content, StringDecoder.decode(""));
                // Request code 2103.
                PendingIntent actionIntent = createActionIntentWithExtra(StringDecoder.decode(""), 103, currentSlot);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, actionIntent);
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, actionIntent);
            }
            break;
            case 4: {
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, colorSetter, Color.parseColor(StringDecoder.decode("")));
                    views.setInt(R.id.background, resourceSetter, R.drawable.ic_weather_notification_background_0);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.ic_weather_notification_background_0);
                    views.setInt(R.id.background, resourceSetter, R.color.transparent);
                }
                views.setImageViewResource(R.id.toggle_notification_checker_icon, R.drawable.toggle_notification_checker_icon_0);
                views.setTextViewText(R.id.toggle_notification_checker_title, StringDecoder.decode(""));
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, textSize);
                views.setTextViewText(R.id.toggle_notification_checker_content, StringDecoder.decode(""));
                // Uses id 106, which gives request code 2106.
                PendingIntent actionIntent = createActionIntentWithExtra(StringDecoder.decode(""), 106, currentSlot);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, actionIntent);
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, actionIntent);
            }
            break;
            case 5: {
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, colorSetter, Color.parseColor(StringDecoder.decode("")));
                    views.setInt(R.id.background, resourceSetter, R.drawable.ic_weather_notification_background_3);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.ic_weather_notification_background_3);
                    views.setInt(R.id.background, resourceSetter, R.color.transparent);
                }
                views.setImageViewResource(R.id.toggle_notification_checker_icon, R.drawable.toggle_notification_checker_icon_3);
                views.setTextViewText(R.id.toggle_notification_checker_title, StringDecoder.decode(""));
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, textSize);
                views.setTextViewText(R.id.toggle_notification_checker_content, StringDecoder.decode(""));
                // Uses id 105, which gives request code 2105. Each slot has its own code, so
                // FLAG_UPDATE_CURRENT on one slot's intent does not rewrite another slot's extras
                // unless the actions also match.
                PendingIntent actionIntent = createActionIntentWithExtra(StringDecoder.decode(""), 105, currentSlot);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, actionIntent);
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, actionIntent);
            }
            break;
            default: {
                // no tool slot selected: show the current weather
                if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(""))) {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.color.main_blue);
                } else {
                    views.setInt(R.id.backgroundParent, resourceSetter, R.drawable.shape_toggle_background);
                }
                views.setInt(R.id.background, resourceSetter, R.color.transparent);
                // Returning here with no forecast skips all binding below, so the shortcut
                // buttons, close button and their icons keep the layout's defaults on this build.
                if (weather == null) {
                    views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, 18.0F);
                    return;
                }
                List<WeatherItem> weatherItems = weather.items;
                if (weatherItems == null || weatherItems.size() <= 0) {
                    views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, 18.0F);
                    return;
                }
                // Only the first forecast item is shown.
                WeatherItem firstItem = weather.items.get(0);
                String unitText = StringDecoder.decode("");
                String title = firstItem.temperature;
                String combined = weather.city + StringDecoder.decode("") + firstItem.weather;
                // Example: a weather text of 5 or more characters, such as "Sunny", is shown on
                // its own. A 4-character text such as "Rain" is shown as city, decoded separator,
                // then "Rain".
                String content = firstItem.weather.length() >= 5 ? firstItem.weather : combined;
                views.setImageViewResource(R.id.toggle_notification_checker_icon, WeatherIconMapper.iconFor(firstItem.weather));
                views.setTextViewText(R.id.toggle_notification_checker_title, title);
                // A fixed 20 sp that does not depend on the screen-width textSize.
                views.setTextViewTextSize(R.id.toggle_notification_checker_title, 2, 20.0F);
                views.setTextViewText(R.id.toggle_notification_checker_content, content);
                views.setTextViewText(R.id.toggle_tv_unit, unitText);
                views.setViewVisibility(R.id.toggle_tv_unit, View.VISIBLE);
                views.setOnClickPendingIntent(R.id.toggle_rl_content_wrapper, createWeatherIntent(weather));
                views.setOnClickPendingIntent(R.id.toggle_notification_checker_icon, createWeatherIntent(weather));
            }
        }

        // Always holds exactly two items, so the get(0) and get(1) calls below cannot go out of
        // range.
        List<ToggleItem> displayItems = pickDisplayItems();

        // Each button's request code is 2000 plus its item id, for example 2102 for id 102. The
        // extra marks these as button clicks and carries no slot.
        views.setOnClickPendingIntent(R.id.toggle_fl_btn_1, createActionIntent(displayItems.get(0).getType(), displayItems.get(0).getId()));
        views.setOnClickPendingIntent(R.id.toggle_fl_btn_2, createActionIntent(displayItems.get(1).getType(), displayItems.get(1).getId()));

        // When ChannelUtil.readChannel returns a value, the close view is hidden but still
        // receives a click intent.
        if (ChannelUtil.readChannel(AppProxy.getApplication()) != null) {
            views.setViewVisibility(R.id.toggle_fl_close, View.GONE);
            views.setOnClickPendingIntent(R.id.toggle_fl_close, buildCloseIntent());
        }

        views.setTextViewText(R.id.toggle_tv_text_1, displayItems.get(0).getTitle());
        views.setTextViewText(R.id.toggle_tv_text_2, displayItems.get(1).getTitle());

        // For the decoded type matched here, a drawn arc replaces the icon and the percent text
        // shows AppSettings.requestCode plus a decoded suffix. Otherwise the percent text is
        // hidden.
        if (StringDecoder.decode("").equals(displayItems.get(0).getType())) {
            views.setImageViewBitmap(R.id.toggle_iv_icon_1, buildArcIcon());

            views.setViewVisibility(R.id.toggle_tv_boost_percent_1, View.VISIBLE);
            views.setTextViewText(R.id.toggle_tv_boost_percent_1, AppSettings.requestCode + StringDecoder.decode(""));
        } else {
            views.setImageViewResource(R.id.toggle_iv_icon_1, iconForType(displayItems.get(0).getType()));
            views.setViewVisibility(R.id.toggle_tv_boost_percent_1, View.GONE);
        }

        if (StringDecoder.decode("").equals(displayItems.get(1).getType())) {
            views.setImageViewBitmap(R.id.toggle_iv_icon_2, buildArcIcon());
            views.setViewVisibility(R.id.toggle_tv_boost_percent_2, View.VISIBLE);
            views.setTextViewText(R.id.toggle_tv_boost_percent_2, AppSettings.requestCode + StringDecoder.decode(""));
        } else {
            views.setImageViewResource(R.id.toggle_iv_icon_2, iconForType(displayItems.get(1).getType()));
            views.setViewVisibility(R.id.toggle_tv_boost_percent_2, View.GONE);
        }

        // White once the tracker has recorded the item's index, otherwise the light accent color.
        views.setTextColor(R.id.toggle_tv_text_1, getTypeColor(displayItems.get(0).getType()));
        views.setTextColor(R.id.toggle_tv_text_2, getTypeColor(displayItems.get(1).getType()));

    }

    /**
     * Three decoded types map to an icon pair. The white variant is used once ActionTracker has
     * recorded that type's index from indexOfType. Any other type, including the inserted weather
     * item, gets the generic notification icon.
     */
    private int iconForType(final String type) {
        if (type.equals(StringDecoder.decode(""))) {
            return ActionTracker.isRecorded(indexOfType(type)) ? R.drawable.icon_toggle_battery_white : R.drawable.icon_toggle_battery;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return ActionTracker.isRecorded(indexOfType(type)) ? R.drawable.icon_toggle_clean_white : R.drawable.icon_toggle_clean;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return ActionTracker.isRecorded(indexOfType(type)) ? R.drawable.icon_toggle_cpu_white : R.drawable.icon_toggle_cpu;
        }
        return R.drawable.icon_toggle_notification;
    }

    /**
     * A button intent: no slot extra is added, since def is true.
     */
    private PendingIntent createActionIntent(final String type, final int id) {
        return buildActionIntent(type, id, true, -1);
    }

    /**
     * A slot-layout intent: the slot number is added as an extra.
     */
    private PendingIntent createActionIntentWithExtra(final String type, final int id, final int slot) {
        return buildActionIntent(type, id, false, slot);
    }

    /**
     * The action suffix comes from a string resource when forecast items exist and from a decoded
     * fallback otherwise. It shares request code 10020 with buildCloseIntent. The two stay
     * separate PendingIntents only while their actions differ, since Android matches on request
     * code plus action and component, not extras.
     */
    private PendingIntent createWeatherIntent(ForestWeatherData weather) {
        String action;
        if (weather == null || weather.items == null || weather.items.size() <= 0) {
            action = StringDecoder.decode("");
        } else {
            action = context.getString(R.string.toggle_weather_string);
        }
        // Actions are always the package name, a decoded separator, and a suffix, so receivers can
        // tell this app's actions apart.
        Intent actionIntent = new Intent(AppProxy.getApplication().getPackageName() + StringDecoder.decode("") + action);
        actionIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        PendingIntent pendingIntent;
        if (useService()) {
            actionIntent.setClass(context, CoreService.class);
            pendingIntent = PendingIntent.getService(context, 10020, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            actionIntent.setClass(context, ToggleReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, 10020, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private PendingIntent buildActionIntent(final String type, final int id, boolean def, final int slot) {
        // Example: id 103 gives 2103. The ids in use, 100 to 106, give 2100 to 2106, which stay
        // clear of the 10020 code used for the weather and close intents.
        final int code = 2000 + id;
        final Intent intent = new Intent(AppProxy.getApplication().getPackageName() + StringDecoder.decode("") + type);
        // The same extra key carries one of two decoded values, depending on whether this is a
        // button click (def) or a slot click.
        intent.putExtra(StringDecoder.decode(""), def ? StringDecoder.decode("") : StringDecoder.decode(""));
        if (!def) {
            intent.putExtra(StringDecoder.decode(""), slot);
        }
        PendingIntent pendingIntent;
        if (useService()) {
            intent.setClass(context, CoreService.class);
            // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent already held
            // by the system with the ones set here.
            pendingIntent = PendingIntent.getService(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent.setClass(context, ToggleReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * A stored value of 0 is treated as "never set": the current time is written and read back.
     * Once TimeUtils.isExpired reports that time expired, every item is reset and the timer
     * restarts from now.
     */
    private void checkAndRefresh() {
        long originTime = PrefsStore.getLong(StringDecoder.decode(""));
        if (originTime == 0) {
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            originTime = PrefsStore.getLong(StringDecoder.decode(""));
        }
        if (TimeUtils.isExpired(originTime)) {
            for (ToggleItem item : toggleItems) item.reset();
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    /**
     * Candidates are items whose isAvailable returns false. With two or more, the two lowest ids
     * are chosen. With none, the first two default items are used. With exactly one, it is paired
     * with index 1 or index 0 depending on its type.
     */
    private List<ToggleItem> pickDisplayItems() {
        List<ToggleItem> candidates = new ArrayList<>();
        List<ToggleItem> source = new ArrayList<>();
        for (ToggleItem item : toggleItems) {
            if (!item.isAvailable()) source.add(item);
        }

        if (source.size() >= 2) {
            // Ascending by id. Subtraction cannot overflow for the ids used here, 101 to 104.
            Collections.sort(source, new Comparator<ToggleItem>() {
                @Override
                public int compare(ToggleItem o1, ToggleItem o2) {
                    return o1.getId() - o2.getId();
                }
            });
            candidates.add(source.get(0));
            candidates.add(source.get(1));
        } else {
            if (source.size() == 0) {
                candidates.add(toggleItems.get(0));
                candidates.add(toggleItems.get(1));
            } else {
                candidates.add(source.get(0));
                // A lone candidate of the decoded type matched here is paired with index 1 rather
                // than index 0.
                if (StringDecoder.decode("").equals(source.get(0).getType())) {
                    candidates.add(toggleItems.get(1));
                } else {
                    candidates.add(toggleItems.get(0));
                }
            }
        }

        // While the decoded preference key is absent and DeviceUtils does not report the device as
        // restricted, a new item with id 100 takes the first place. The old first candidate moves
        // to second and the old second is dropped. Example: [102, 103] becomes [100, 102].
        if (!PrefsStore.contains(StringDecoder.decode(""))
                && !DeviceUtils.isDeviceRestricted(context)) {
            ToggleItem weatherItem = new ToggleItem();
            weatherItem.setType(StringDecoder.decode(""));
            weatherItem.setTitle(StringDecoder.decode(""));
            weatherItem.setId(100);
            ToggleItem tmp = candidates.get(0);
            candidates.clear();
            candidates.add(weatherItem);
            candidates.add(tmp);
        }
        return candidates;
    }

    /**
     * Maps three decoded types to ActionTracker indexes 3, 1 and 4. Every other type maps to 2.
     * iconForType and getTypeColor both rely on this mapping.
     */
    private int indexOfType(String type) {
        if (type.equals(StringDecoder.decode(""))) {
            return 3;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 1;
        }
        if (type.equals(StringDecoder.decode(""))) {
            return 4;
        }
        return 2;
    }

    private int getTypeColor(String type) {
        if (ActionTracker.isRecorded(indexOfType(type))) {
            return Color.WHITE;
        } else {
            return ContextCompat.getColor(context, R.color.color_fff5a0);
        }
    }

    /**
     * Carries no extras. It uses the same 10020 code and target class as the weather intent, so
     * only the action keeps the two apart.
     */
    private PendingIntent buildCloseIntent() {
        final Intent intent = new Intent(AppProxy.getApplication().getPackageName() + StringDecoder.decode("") + StringDecoder.decode(""));
        PendingIntent pendingIntent;
        if (useService()) {
            intent.setClass(context, CoreService.class);
            pendingIntent = PendingIntent.getService(context, 10020, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            intent.setClass(context, ToggleReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, 10020, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * Bound to the main looper, so reposted runs of refreshRunnable execute on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    Runnable refreshRunnable = new Runnable() {
        // Kept per runnable instance. It is updated before the later checks, so a run that stops
        // at a check still blocks any call for the next 5 s.
        long lastRunTime = 0;

        @Override
        public void run() {

            if (System.currentTimeMillis() - lastRunTime < 5000) return;
            lastRunTime = System.currentTimeMillis();

            // Continues only while UsageReporter reports active or AutoAgreeHelper says agreement
            // is needed. After that, a decoded boolean preference that defaults to true must still
            // be set.
            if (UsageReporter.getInstance().isActive() || AutoAgreeHelper.needsAgreement()) {
                if (PrefsStore.getBoolean(StringDecoder.decode(""), true)) {
                    // Returns without rescheduling when fewer than notifyStartHours hours have
                    // passed since the stored time. Example: 2 hours is 7,200,000 ms. The loop
                    // then stays stopped until refresh is called again.
                    if (System.currentTimeMillis() - PrefsStore.getLong(StringDecoder.decode("")) <
                            TimeUnit.HOURS.toMillis(CleanConfigHelper.getCleanConfig().getRulesMatch().notifyStartHours)) return;

                    // Clears any pending post first, so a refresh call while a run is already
                    // scheduled does not leave two loops running.
                    handler.removeCallbacks(this);
                    // Must come before buildNotification, because bindViews reads currentSlot to
                    // choose the layout.
                    currentSlot = nextAvailableSlot(currentSlot);
                    // A fixed id, so each post replaces the previous notification instead of
                    // adding another.
                    notificationManager.notify(10101, buildNotification());
                    // 560,000 ms is 9 minutes 20 seconds between reposts.
                    handler.postDelayed(this, 560000);
                }
            }

        }
    };

    /**
     * Draws a 30 dp square ring inset to 3..27 dp, with a 10 px stroke. Example: requestCode 40
     * gives a sweep of 40 / 100 * 360 = 144 degrees, starting from 270 (the top) in the main
     * color. The faint track then starts at 144 - 90 = 54 degrees, which is where 270 + 144 ends,
     * and sweeps the remaining 216 degrees.
     */
    private Bitmap buildArcIcon() {
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtil.dpToPx(context, 30), DisplayUtil.dpToPx(context, 30), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Dark mode draws the progress arc in red, otherwise in white. The track arc below is the
        // same in both modes.
        if (AppSettings.isDarkMode) {
            paint.setColor(context.getResources().getColor(R.color.color_f03325));
        } else {
            paint.setColor(context.getResources().getColor(com.mbridge.msdk.R.color.white));
        }
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF(DisplayUtil.dpToPx(context, 3), DisplayUtil.dpToPx(context, 3), DisplayUtil.dpToPx(context, 27), DisplayUtil.dpToPx(context, 27));
        float percent = (float) (AppSettings.requestCode / 100d * 360);
        canvas.drawArc(rect, 270, (float) percent, false, paint);
        paint.setColor(context.getResources().getColor(R.color.color_20_white));
        canvas.drawArc(rect, (float) (percent - 90), 360 - (float) percent, false, paint);
        return bitmap;
    }

    /**
     * Steps forward from the given slot and returns the first slot that qualifies. Stepping past 5
     * wraps to 0, and 0 hits the default case, so the weather layout shows after the last
     * qualifying tool slot. Each slot needs its lastUsedTimes entry to be at least 2 hours old and
     * its ActionTracker index unrecorded. Slot 1 also needs PermissionHelper's permission pair.
     * Example: from 0, if slot 1 fails and slot 2 passes, the result is 2.
     */
    private int nextAvailableSlot(int current) {
        while (true) {
            current++;
            if (current > 5) current = 0;
            if (current == currentSlot) return 0;
            switch (current) {
                case 1: {
                    if (PermissionHelper.hasPermissions(context, PermissionHelper.permissionPair)
                            && !ActionTracker.isRecorded(1)
                            && System.currentTimeMillis() - lastUsedTimes.get(current) >= TimeUnit.HOURS.toMillis(2)) {
                        return current;
                    }
                    break;
                }
                case 2: {
                    // Slot 2 has no return of its own. When tracker index 2 is unrecorded and its
                    // own 2 hours have passed, it falls into the slot 3 case, which checks index 4
                    // and the same slot-2 timestamp before returning 2.
                    if (ActionTracker.isRecorded(2)
                            || System.currentTimeMillis() - lastUsedTimes.get(current) < TimeUnit.HOURS.toMillis(2)) {
                        break;
                    }
                    // otherwise also has to pass the check of slot 3
                }
                case 3: {
                    if (!ActionTracker.isRecorded(4)
                            && System.currentTimeMillis() - lastUsedTimes.get(current) >= TimeUnit.HOURS.toMillis(2)) {
                        return current;
                    }
                    break;
                }
                case 4: {
                    if (!ActionTracker.isRecorded(22)
                            && System.currentTimeMillis() - lastUsedTimes.get(current) >= TimeUnit.HOURS.toMillis(2)) {
                        return current;
                    }
                    break;
                }
                case 5: {
                    if (!ActionTracker.isRecorded(19)
                            && System.currentTimeMillis() - lastUsedTimes.get(current) >= TimeUnit.HOURS.toMillis(2)) {
                        return current;
                    }
                    break;
                }
                default:
                    return 0;
            }
        }
    }

    /**
     * Adds four items with ids 101 to 104 and priorities 2, 3, 3, 2. Their order matters, because
     * pickDisplayItems falls back to indexes 0 and 1, that is ids 101 and 102.
     */
    private void fillDefaultItems(List<ToggleItem> items) {
        ToggleItem weather = new ToggleItem();
        weather.setId(101);
        weather.setPriority(2);
        weather.setTitle(StringDecoder.decode(""));
        weather.setType(StringDecoder.decode(""));
        items.add(weather);

        ToggleItem boost = new ToggleItem();
        boost.setId(102);
        boost.setType(StringDecoder.decode(""));
        boost.setPriority(3);
        boost.setTitle(StringDecoder.decode(""));
        items.add(boost);

        ToggleItem clean = new ToggleItem();
        clean.setId(103);
        clean.setType(StringDecoder.decode(""));
        clean.setPriority(3);
        clean.setTitle(StringDecoder.decode(""));
        items.add(clean);

        ToggleItem save = new ToggleItem();
        save.setId(104);
        save.setType(StringDecoder.decode(""));
        save.setPriority(2);
        save.setTitle(StringDecoder.decode(""));
        items.add(save);
    }
}
