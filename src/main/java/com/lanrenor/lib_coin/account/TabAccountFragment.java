/*
 * Builds the account tab. It registers an account presenter and an ad-helper presenter, then
 * renders what arrives through the view callbacks: balances, daily sign-in, promo banners, task
 * and tips cards, and two reward widgets. Refreshes are requested on start, on becoming visible,
 * on resume after a task navigation, after ad reports, after a sign-in and after binding changes,
 * so every render method overwrites the previous state. Task and tips layouts only grow, and
 * surplus cards are hidden for later reuse. The login listener lives from onViewCreated to
 * onDestroyView, and a native banner ad loads on start and on resumes that name a caller.
 */
package com.lanrenor.lib_coin.account;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.DimenUtils;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.CoinNavigator;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.account.adapter.AdBannerAdapter;
import com.lanrenor.lib_coin.account.withdraw.WithdrawActivity;
import com.lanrenor.lib_coin.dialog.DaySignDialog;
import com.lanrenor.lib_coin.dialogscene.DialogSceneAdActivity;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;
import com.lanrenor.lib_coin.sub_adhelper.AdHelperListener;
import com.lanrenor.lib_coin.sub_adhelper.AdHelperPresenterImpl;
import com.lanrenor.lib_coin.sub_adhelper.AdReportResult;
import com.lanrenor.lib_coin.tab.TabChildFragment;
import com.lanrenor.lib_coin.widget.BlessingBagGroupView;
import com.lanrenor.lib_coin.widget.DaySignView;
import com.lanrenor.lib_coin.widget.FloatingCoinViewGroup;
import com.lanrenor.lib_coin.widget.MyCoinBannerView;
import com.lanrenor.lib_coin.widget.TaskGroup;
import com.lanrenor.lib_coin.widget.TaskSuccessToast;
import com.lanrenor.lib_coin.widget.TipsCardView;
import com.lanrenor.lib_coin.account.model.TaskData;
import com.lanrenor.lib_coin.account.model.TaskGroupData;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import dl.calendar.CalendarReminder;
import kotlin.collections.CollectionsKt;
import dl.config.ConfigManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.TuplesKt;
import kotlin.Unit;
import app.device.AppLogger;
import dl.user.UserInfo;

import java.util.List;

public class TabAccountFragment extends TabChildFragment implements AccountContract.AccountView, AdHelperListener, UserSession.LoginEventListener {

    /**
     * Set when a task or task group navigates away. onResume uses it to refresh once on return and
     * then clears it, so later plain resumes do not refresh again.
     */
    private boolean toOther = false;

    /**
     * Card styling values in pixels, converted once from dp in the constructor and applied to
     * every task and tips card created later.
     */
    private final float cardCornerRadius;
    private final float cardElevation;
    /**
     * Used for the left, right and bottom margins of each added card. For example, 7 dp at density
     * 3 gives 21 px, and the int cast drops any fraction.
     */
    private final int marTopAndH;

    /**
     * Passes the layout to the base fragment and precomputes card sizes with the application
     * context, because the fragment is not attached to a context during construction.
     */
    public TabAccountFragment() {
        super(R.layout.coin__account_fragment_account);
        this.marTopAndH = (int) DimenUtils.dp2px(AppProxy.getApp(), 7);
        this.cardCornerRadius = DimenUtils.dp2px(AppProxy.getApp(), 10);
        this.cardElevation = DimenUtils.dp2px(AppProxy.getApp(), 4);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.settings).setOnClickListener(SettingsClickListener.INSTANCE);

        // Both presenters must be registered before any getPresenter call, including the loadData
        // call at the end of this method and every later refresh.
        registerPresenters(new AccountPresenter(), new AdHelperPresenterImpl());

        ((Banner) getView().findViewById(R.id.ad_banner)).addBannerLifecycleObserver(getViewLifecycleOwner());

        ((MyCoinBannerView) getView().findViewById(R.id.mycoin_view)).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), WithdrawActivity.class));
        });

        // The header is drawn from the current session before subscribing, so the correct state
        // shows even if no login event ever fires.
        updateUser();
        // Subscribed once per view and removed again in onDestroyView.
        UserSession.session.addLoginListener(this);

        // Avatar and name share the login action. updateUser disables both once logged in, so taps
        // only act while logged out.
        getView().findViewById(R.id.pic_view).setOnClickListener(AvatarClickListener.INSTANCE);
        getView().findViewById(R.id.name).setOnClickListener(NameClickListener.INSTANCE);

        // The ad helper alone decides whether the tips list is visible; onConfigGet fills the list
        // regardless of this flag.
        if (AdHelper.adHelper.shouldHideTips()) {
            getView().findViewById(R.id.tips_group).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.tips_group).setVisibility(View.VISIBLE);
        }

        ((AccountPresenter) getPresenter(AccountPresenter.class)).loadData();
    }

    /**
     * Logged in: shows the nickname, or an empty name if user info is null, and disables both
     * login tap targets. Logged out: shows the login prompt and enables them.
     */
    private void updateUser() {
        if (UserSession.session.isLogin()) {
            ((TextView) getView().findViewById(R.id.name)).setText(UserSession.session.userInfo() == null ? "" : UserSession.session.userInfo().getNickname());
            getView().findViewById(R.id.name).setEnabled(false);
            getView().findViewById(R.id.pic_view).setEnabled(false);
        } else {
            ((TextView) getView().findViewById(R.id.name)).setText("点击登录");
            getView().findViewById(R.id.name).setEnabled(true);
            getView().findViewById(R.id.pic_view).setEnabled(true);
        }
        // The avatar stays empty when logged out, when user info is null or when its URL is null.
        // Glide then ends on the default avatar through its error or fallback drawable. Real
        // avatars are cropped to a circle.
        String avatar = "";
        if (UserSession.session.isLogin()) {
            UserInfo userInfo = UserSession.session.userInfo();
            String avatarUrl = userInfo == null ? null : userInfo.getAvatarUrl();
            if (avatarUrl != null) {
                avatar = avatarUrl;
            }
        }
        Glide.with(this)
                .load(avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.coin__default_avatar)
                .error(R.mipmap.coin__default_avatar)
                .fallback(R.mipmap.coin__default_avatar)
                .into((ImageView) getView().findViewById(R.id.pic_view));
    }

    @Override
    public void onRewardClose(boolean rewardOk) {
    }

    /**
     * Both report outcomes reload account data so the balances follow the ad result. On success
     * the result is also told it was reported, after the refresh request.
     */
    @Override
    public void onReportSucc(AdReportResult ret) {
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
        ret.onReported();
    }

    @Override
    public void onReportFailed() {
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
    }

    /**
     * A non-null caller always refreshes and also requests a new banner ad. A null caller
     * refreshes only when toOther shows the user is returning from a task navigation.
     */
    @Override
    protected void onResume(String caller) {
        super.onResume(caller);
        if (caller != null || this.toOther) {
            ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
            toOther = false;
        }

        if (caller != null) {
            bannerAd();
        }
    }

    /**
     * Requests a native ad for the configured placement, using the account scene key and the SDK's
     * ad width. It is skipped while detached because the load needs an activity.
     */
    private void bannerAd() {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            // A fresh listener is created for each request and holds this fragment, so it can find
            // the banner container whenever the ad events arrive.
            PriviTroSdk.loadNative(activity, AdSourceConfig.instance.getConfig().getNativeAd().getPlacementId(),
                    "account",
                    DimenUtils.getAdWidthDp(0),
                    64,
                    0,
                    0,
                    new BannerAdLoadListener(activity, this)
            );
        }
    }

    /**
     * Renders one full account load: reveals the content group, then fills coins and cash, the
     * day-sign view, the promo carousel and the task cards. Each refresh overwrites what the
     * previous load showed.
     */
    @Override
    public void onLoadSucc(AccountContract.AccountInfo ret) {
        AppLogger.debug("alex", "");

        final ConstraintLayout group = getView().findViewById(R.id.group);
        group.setVisibility(View.VISIBLE);

        ((MyCoinBannerView) getView().findViewById(R.id.mycoin_view)).setData(ret.getCoin(), ret.getCash().getAmount());

        ((DaySignView) getView().findViewById(R.id.day_task)).setData(ret.getSignInfo(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                // The two sign callbacks both go through signByStatus, which chooses between a
                // plain and a doubled sign-in.
                signByStatus(integer);
                return Unit.INSTANCE;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                signByStatus(integer);
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The reminder checkbox goes to clickCheckBox, which handles the calendar
                // permission and storing the reminder setting.
                clickCheckBox(aBoolean);
                return Unit.INSTANCE;
            }
        });

        // With no banners the carousel is hidden. A single banner shows without auto-looping, and
        // two or more loop every 3000 ms.
        if (ret.getBanners() == null || ret.getBanners().isEmpty()) {
            getView().findViewById(R.id.ad_banner).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.ad_banner).setVisibility(View.VISIBLE);
            ((Banner) getView().findViewById(R.id.ad_banner))
                    .setAdapter(new AdBannerAdapter(ret.getBanners()))
                    .setIndicator(new CircleIndicator(AppProxy.getApp()))
                    .isAutoLoop(ret.getBanners().size() > 1)
                    .setLoopTime(3 * 1000)
                    .start();
        }


        ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();

        reloadTaskGroup(ret.getTasks(), new Function1<TaskData, Unit>() {
            @Override
            public Unit invoke(TaskData taskAction) {
                // Type 1 opens the task URL and sets toOther so onResume refreshes on return. Type
                // 2 is handled through the presenter, and any other type is ignored.
                switch (taskAction.getType()) {
                    case 1: {
                        // An empty URL or a detached fragment skips navigation and leaves toOther
                        // unchanged.
                        if (!taskAction.getUrl().isEmpty() && getContext() != null) {
                            CoinNavigator.Companion.getInstance().navigate(taskAction.getUrl());
                            toOther = true;
                        }
                        break;
                    }
                    case 2: {
                        ((AccountPresenter) getPresenter(AccountPresenter.class)).handleTask(taskAction);
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<TaskGroupData, Unit>() {
            @Override
            public Unit invoke(TaskGroupData taskItem) {
                // Tapping the group header follows the same rule as a type 1 task: navigate only
                // with a non-empty URL while attached, then set toOther.
                if (!taskItem.getUrl().isEmpty() && getContext() != null) {
                    CoinNavigator.Companion.getInstance().navigate(taskItem.getUrl());
                    toOther = true;
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Checking the box asks for calendar permission, and the result arrives in the callback.
     * Unchecking stores false with the presenter first, so the stored flag is off even if removing
     * the reminder fails.
     */
    private void clickCheckBox(boolean checked) {
        if (checked) {
            PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.CALENDAR);
            permissionUtils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // addReminder reports success as a boolean. Either outcome is stored with the
                    // presenter and the switch is resynced, with a toast on failure.
                    boolean success = CalendarReminder.addReminder();
                    ((AccountPresenter) getPresenter(AccountPresenter.class)).setCalendarReminder(success);

                    if (success) {
                        ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();
                    } else {
                        ToastUtils.showShort("添加提醒失败，请检查系统设置");
                        ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();
                    }
                }

                // Permission denied, whether once or forever, stores false, shows a toast, resyncs
                // the switch and records analytics value 2.
                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    ((AccountPresenter) getPresenter(AccountPresenter.class)).setCalendarReminder(false);

                    ToastUtils.showShort("添加提醒失败，请开启日历权限");
                    ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();
                    AnalyticsProvider.getAnalytics().recordEvent("analytics_calendar_reminder",
                            TuplesKt.to(
                                    "on", 2));
                }
            });
            // Nothing is requested until this call; the result arrives later through the callback
            // above.
            permissionUtils.request();
        } else {
            ((AccountPresenter) getPresenter(AccountPresenter.class)).setCalendarReminder(false);
            // Only the failure path resyncs the switch. Analytics value 3 is recorded whether
            // removal succeeded or not.
            try {
                CalendarReminder.removeReminder();
            } catch (Exception e) {
                ToastUtils.showShort("关闭提醒失败，请开启日历权限");
                ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();
            }

            AnalyticsProvider.getAnalytics().recordEvent(
                    "analytics_calendar_reminder",
                    TuplesKt.to("on", 3));
        }
    }

    /**
     * Status 1 signs in through the presenter with the current activity. Status 2 asks for the
     * doubled sign-in, and any other status does nothing.
     */
    private void signByStatus(int status) {
        switch (status) {
            case 1: {
                ((AccountPresenter) getPresenter(AccountPresenter.class)).signIn(getActivity(), true);
                break;
            }
            case 2:
                signDouble();
                break;
        }
    }

    /**
     * Needs a live activity, so it does nothing while detached. The sign-success dialog also calls
     * it.
     */
    private void signDouble() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((AccountPresenter) getPresenter(AccountPresenter.class)).doubleSign(activity);
        }
    }

    /**
     * Reuses TaskGroup cards in the task layout. It first appends cards until there are at least
     * as many cards as groups, then binds each card to the group at its index. For example, 3
     * cards and 5 groups adds 2 cards. With 5 cards and 3 groups, remain is -2, so nothing is
     * added and the last two cards are hidden.
     */
    private void reloadTaskGroup(List<TaskGroupData> list, Function1<? super TaskData, Unit> action, Function1<? super TaskGroupData, Unit> itemAction) {
        Context context = getContext();
        if (null != context) {
            int size = list.size();
            // Add cards until there is one per task
            int remain = size - ((LinearLayout) getView().findViewById(R.id.task_group)).getChildCount();
            for (int i = 0; i < remain; ++i) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TaskGroup view = new TaskGroup(context);
                view.setRadius(cardCornerRadius);
                // Elevation exists only from API 21; older devices keep only the corner radius.
                if (Build.VERSION.SDK_INT >= 21) {
                    view.setElevation(cardElevation);
                }
                lp.leftMargin = lp.rightMargin = lp.bottomMargin = marTopAndH;
                ((LinearLayout) getView().findViewById(R.id.task_group)).addView(view, lp);
            }

            // canTake is true until the first card that setData leaves visible, so only that card
            // gets true. setData returning true hides the card without using up the flag.
            boolean canTake = true;
            int child = ((LinearLayout) getView().findViewById(R.id.task_group)).getChildCount();
            for (int i = 0; i < child; ++i) {
                // getOrNull gives null past the end of the list, which sends surplus cards to the
                // hide branch.
                final TaskGroupData task = CollectionsKt.getOrNull(list, i);
                final View itemView = ((LinearLayout) getView().findViewById(R.id.task_group)).getChildAt(i);
                if (task != null && itemView instanceof TaskGroup) {
                    TaskGroup taskView = (TaskGroup) itemView;
                    if (taskView.setData(canTake, task, action, itemAction)) {
                        taskView.setVisibility(View.GONE);
                    } else {
                        taskView.setVisibility(View.VISIBLE);
                        canTake = false;
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binding and unbinding both change the header and the balances, so each one redraws the user
     * block and reloads account data.
     */
    @Override
    public void onBindWeChat(long openId) {
        updateUser();
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
    }

    @Override
    public void onUnBindWeChat(long openId) {
        updateUser();
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onLoadStart() {
    }

    /**
     * Same grow-and-reuse scheme as reloadTaskGroup, but every card with an item is shown. For
     * example, with 4 cards and 2 items, cards 3 and 4 are hidden.
     */
    @Override
    public void onConfigGet(List<ConfigManager.TipsItem> group) {
        Context context = getContext();
        if (null != context) {
            int size = group.size();
            int remain = size - ((LinearLayout) getView().findViewById(R.id.tips_group)).getChildCount();
            for (int i = 0; i < remain; ++i) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TipsCardView view = new TipsCardView(context, null);
                view.setRadius(cardCornerRadius);
                if (Build.VERSION.SDK_INT >= 21) {
                    view.setElevation(cardElevation);
                }
                lp.leftMargin = lp.rightMargin = lp.bottomMargin = marTopAndH;
                ((LinearLayout) getView().findViewById(R.id.tips_group)).addView(view, lp);
            }

            int child = ((LinearLayout) getView().findViewById(R.id.tips_group)).getChildCount();
            for (int i = 0; i < child; ++i) {
                final ConfigManager.TipsItem task = CollectionsKt.getOrNull(group, i);
                final View itemView = ((LinearLayout) getView().findViewById(R.id.tips_group)).getChildAt(i);
                // Any child that is not a TipsCardView, or that has no matching item, is hidden
                // rather than removed.
                if (task != null && itemView instanceof TipsCardView) {
                    TipsCardView tipsView = (TipsCardView) itemView;
                    tipsView.setData(task);
                    tipsView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoadEnd() {
    }

    /**
     * State 0 hides the countdown area. Any other state shows it and sets the gap plus one, so 59
     * becomes 60. A quick click then opens the ad dialog activity with the cornucopia scene key.
     */
    @Override
    public void onLoadSucc(AccountContract.BlessingBagInfo ret) {
        AppLogger.debug("sam", "聚宝盆 " + ret);

        if (ret.getState() == 0) {
            ((BlessingBagGroupView) getView().findViewById(R.id.blessing_bag_group_view)).hideCountLayout();
        } else {
            ((BlessingBagGroupView) getView().findViewById(R.id.blessing_bag_group_view)).showCountLayout();
            ((BlessingBagGroupView) getView().findViewById(R.id.blessing_bag_group_view)).setTimeGap(ret.getTimeGap() + 1L);
            ((BlessingBagGroupView) getView().findViewById(R.id.blessing_bag_group_view)).setQuickClickListener(new BlessingBagGroupView.OnQuickClickListener() {
                @Override
                public void onQuickClick() {
                    Context context = getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    DialogSceneAdActivity.Companion.launch(context, "scene_cornucopia");
                }
            });
        }
    }

    /**
     * State 0 hides the floating coins completely. Otherwise they show with the given countdown
     * values, and a tap on any item opens the ad dialog with the suspend-ball scene key, whatever
     * index was tapped.
     */
    @Override
    public void onLoadSucc(AccountContract.FloatingCoinInfo ret) {
        AppLogger.debug("sam", "捡金币 " + ret);

        if (ret.getState() == 0) {
            ((FloatingCoinViewGroup) getView().findViewById(R.id.floating_coin_group_view)).setVisibility(View.GONE);
        } else {
            ((FloatingCoinViewGroup) getView().findViewById(R.id.floating_coin_group_view)).setVisibility(View.VISIBLE);
            ((FloatingCoinViewGroup) getView().findViewById(R.id.floating_coin_group_view)).setCountDownTimes(ret.getCountDownTimes());
            ((FloatingCoinViewGroup) getView().findViewById(R.id.floating_coin_group_view)).setItemClickListener(new FloatingCoinViewGroup.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    Context context = getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    DialogSceneAdActivity.Companion.launch(context, "scene_suspend_ball");
                }
            });
        }
    }

    /**
     * The toast shows only while attached to an activity. Its text is the task title plus a fixed
     * suffix, tagged with the task id and the task source key.
     */
    @Override
    public void onShowTaskSuccDialog(long taskId, String title) {
        FragmentActivity context = getActivity();
        if (context != null) {
            TaskSuccessToast.instance.show(
                    title + "获得金币",
                    taskId,
                    "task"
            );
        }
    }

    /**
     * Refreshes account data, then shows the sign result dialog. Its callbacks start the doubled
     * sign-in, store the chosen reminder setting and resync the switch. The child fragment manager
     * ties the dialog to this fragment.
     */
    @Override
    public void onSignSucc(Account.SignResult ret) {
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();
        DaySignDialog dialog = new DaySignDialog(ret, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                signDouble();
                return Unit.INSTANCE;
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                ((AccountPresenter) getPresenter(AccountPresenter.class)).setCalendarReminder(aBoolean);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((DaySignView) getView().findViewById(R.id.day_task)).updateSwitch();
                return Unit.INSTANCE;
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Refreshes on every start, then picks the header from remote scene config. Unless
     * showAccountScene is exactly 1 (a missing config or value counts as off), the blessing bag is
     * hidden and the plain header background is used. With 1, the bag and the toolbar image show,
     * and the presenter gets false for both of its visibility flags. A banner ad is requested
     * last.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AccountPresenter) getPresenter(AccountPresenter.class)).refresh();

        if (ConfigManager.instance.getConfig().getSceneConfig() == null
                || ConfigManager.instance.getConfig().getSceneConfig().getShowAccountScene() == null
                || ConfigManager.instance.getConfig().getSceneConfig().getShowAccountScene() != 1) {
            AppLogger.debug("sam", "showAccountScene 未配置 ｜ 配置为0");
            getView().findViewById(R.id.blessing_bag).setVisibility(View.GONE);
            ((ImageView) getView().findViewById(R.id.account_head_bg)).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.coin__header_bg, null));
        } else {
            AppLogger.debug("sam", "showAccountScene " + ConfigManager.instance.getConfig().getSceneConfig().getShowAccountScene());
            getView().findViewById(R.id.blessing_bag).setVisibility(View.VISIBLE);
            ((ImageView) getView().findViewById(R.id.account_head_bg)).setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.coin__account_account_toolbar_bg, null));

            ((AccountPresenter) getPresenter(AccountPresenter.class)).setBlessingBagVisible(false);
            ((AccountPresenter) getPresenter(AccountPresenter.class)).setAccountHeaderVisible(false);
        }

        bannerAd();
    }

    /**
     * Unsubscribes here rather than in onDestroy because the subscription was made per view in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserSession.session.removeLoginListener(this);
    }

    /**
     * The presenter can be absent if this runs before registration; the null check skips the
     * refresh then. Otherwise the tab refreshes each time it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AccountPresenter accountPresenter = ((AccountPresenter) getPresenter(AccountPresenter.class));
            if (null != accountPresenter) {
                accountPresenter.refresh();
            }
        }
    }

    /**
     * Login events are received but not handled. In this class the header is redrawn only in
     * onViewCreated and the two binding callbacks.
     */
    @Override
    public void onLogin(long openId, boolean create, boolean newLogin) {
    }

    @Override
    public void onLogout(long openId) {
    }

}
