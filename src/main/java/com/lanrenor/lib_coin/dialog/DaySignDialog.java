/*
 * Shows the daily sign-in result: the coin count and streak days from the sign result, a close
 * button, a reward button, an ad slot, and a switch that adds or removes a calendar reminder.
 * onViewCreated wires all of it, and when no sign result is given it runs closeEvent and dismisses
 * at once. The switch state is mirrored from CalendarReminder through setSwitchChecked, which
 * detaches checkListener while it sets the state, so only user toggles reach clickCheckBox. The ad
 * presenter reports back through the AdCallback methods, which show or hide the ad container and
 * show a countdown in place of the close icon while the count is above zero.
 */
package com.lanrenor.lib_coin.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.account.Account;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.sub_adhelper.AdCallback;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;
import com.lanrenor.lib_coin.sub_adhelper.AdPresenter;
import com.lanrenor.lib_coin.widget.CircleDrawable;

import dl.calendar.CalendarReminder;
import kotlin.TuplesKt;
import kotlin.Unit;
import app.device.AppLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dl.app.DelayedTask;

import java.util.List;

/**
 * Callers supply the sign result and three callbacks. The dialog only invokes them and leaves
 * rewarding, reminder bookkeeping and follow-up after closing to the caller.
 */
public final class DaySignDialog extends AbsMvpDialogFragment implements AdCallback {
    /**
     * Holds the last shake animation started, so that a new shake cancels the running one before
     * starting.
     */
    private Animator iconAnimator;

    /**
     * May be null, and onViewCreated treats null as nothing to show.
     */
    private final Account.SignResult signResult;
    private final Function0<Unit> reward;
    private final Function1<Boolean, Unit> switcher;
    private final Function0<Unit> closeEvent;
    private final CompoundButton.OnCheckedChangeListener checkListener;

    /**
     * switcher is stored as Function1<Boolean, Unit>; this cast is sound because the wider type it accepts
     * still takes any Boolean. The check listener is built once so setSwitchChecked can detach and
     * reattach the same instance.
     */
    public DaySignDialog(Account.SignResult signResult, Function0<Unit> reward, Function1<? super Boolean, Unit> switcher, Function0<Unit> closeEvent) {
        super(R.layout.coin__account_dialog_sign_layout);
        Intrinsics.checkNotNullParameter(reward, "reward");
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(closeEvent, "closeEvent");
        this.signResult = signResult;
        this.reward = reward;
        this.switcher = (Function1<Boolean, Unit>) switcher;
        this.closeEvent = closeEvent;
        this.checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DaySignDialog.this.clickCheckBox(z);
            }
        };
    }

    /**
     * Reads whether a reminder already exists and shows that on the switch without running
     * clickCheckBox. It returns the value so onViewCreated can decide whether to shake the switch.
     */
    private final boolean checkCheckBox() {
        boolean hasReminder = CalendarReminder.hasReminder();
        setSwitchChecked(hasReminder);
        return hasReminder;
    }

    /**
     * Runs only for user toggles. Turning on first asks for calendar permission, and the switcher
     * callback gets the final outcome while the switch is set to match. For example, if permission
     * is granted but addReminder returns false, the switcher gets false, a toast is shown and the
     * switch is set back to off.
     */
    private final void clickCheckBox(boolean z) {
        if (z) {
            PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.CALENDAR);
            permissionUtils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    Intrinsics.checkNotNullParameter(permissionsGranted, "permissionsGranted");
                    // The reminder is added only after permission is granted, so a switch turned
                    // on without permission never creates one.
                    boolean added = CalendarReminder.addReminder();
                    DaySignDialog.this.getSwitcher().invoke(added);
                    if (added) {
                        DaySignDialog.this.setSwitchChecked(true);
                    } else {
                        // Shows a short toast and then turns the switch off through
                        // setSwitchChecked, so this method is not re-entered.
                        ToastUtils.showShort("\u6dfb\u52a0\u63d0\u9192\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u8bbe\u7f6e",
                                new Object[0]);
                        DaySignDialog.this.setSwitchChecked(false);
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    Intrinsics.checkNotNullParameter(permissionsDeniedForever, "permissionsDeniedForever");
                    Intrinsics.checkNotNullParameter(permissionsDenied, "permissionsDenied");
                    // Covers both a plain denial and a permanent one in the same way: the switcher
                    // gets false, the switch goes off, and analytics records on=2.
                    DaySignDialog.this.getSwitcher().invoke(false);
                    ToastUtils.showShort("\u6dfb\u52a0\u63d0\u9192\u5931\u8d25\uff0c\u8bf7\u5f00\u542f\u65e5\u5386\u6743\u9650",
                            new Object[0]);
                    DaySignDialog.this.setSwitchChecked(false);
                    AnalyticsProvider.getAnalytics().recordEvent("analytics_calendar_reminder", TuplesKt.to("on", Integer.valueOf(2)));
                }
            });
            // The request completes later, so the switch stays in the user's position until one of
            // the callbacks above sets it.
            permissionUtils.request();
        } else {
            // The switcher gets false before removal is tried, so it gets false even if
            // removeReminder throws. A failure only produces a toast, and the switch stays off.
            this.switcher.invoke(false);
            try {
                CalendarReminder.removeReminder();
            } catch (Exception ex) {
                ToastUtils.showShort("\u5173\u95ed\u63d0\u9192\u5931\u8d25\uff0c\u8bf7\u5f00\u542f\u65e5\u5386\u6743\u9650",
                        new Object[0]);
            }
            // Records on=3 for a user turning the reminder off, even when removal failed.
            AnalyticsProvider.getAnalytics().recordEvent("analytics_calendar_reminder", TuplesKt.to("on", Integer.valueOf(3)));
        }
    }

    // bit 1: translucent status bar, bit 2: translucent navigation bar
    private final void expandActivity(int mode, Window window) {
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue((Object) decorView, "w.decorView");
        if ((mode & 1) != 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x400 | 0x100);
            } else {
                window.getAttributes().flags |= 0x4000000;
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(-2080374784);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x500);
        } else {
            window.getAttributes().flags &= 0xfbffffff;
        }
        if ((mode & 2) != 0) {
            window.addFlags(134217728);
        } else {
            window.clearFlags(134217728);
        }
    }

    /**
     * Each step looks the switch up again and skips itself if the switch is absent. It reads
     * getView(), so it is meant to be called only while the fragment's view exists.
     */
    private final void setSwitchChecked(boolean z) {
        // detach the listener so the programmatic change is not handled as a click
        SwitchCompat switchCompat = (SwitchCompat) getView().findViewById(R.id.switch_compat);
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(null);
        }
        SwitchCompat switchCompat2 = (SwitchCompat) getView().findViewById(R.id.switch_compat);
        if (switchCompat2 != null) {
            switchCompat2.setChecked(z);
        }
        SwitchCompat switchCompat3 = (SwitchCompat) getView().findViewById(R.id.switch_compat);
        if (switchCompat3 != null) {
            switchCompat3.setOnCheckedChangeListener(this.checkListener);
        }
    }

    /**
     * Scales the view down to 60% and back around its center over 300 ms, with one RESTART repeat.
     * That gives two pulses, about 600 ms in total.
     */
    private final void shakeAnimation(View view) {
        Animator animator = this.iconAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.6f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.6f, 1.0f));
        Intrinsics.checkNotNullExpressionValue((Object) ofPropertyValuesHolder, "ObjectAnimator.ofPropert…, 1f, 0.6f, 1f)\n        )");
        // The pivot comes from the view's current size, so the scaling is centered only once the
        // view has been laid out.
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        view.setPivotY(((float) view.getHeight()) / 2.0f);
        ofPropertyValuesHolder.setDuration(300);
        ofPropertyValuesHolder.setRepeatCount(1);
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.RESTART);
        ofPropertyValuesHolder.start();
        // Stored so that the next call can cancel it.
        this.iconAnimator = ofPropertyValuesHolder;
    }

    public final Function0<Unit> getCloseEvent() {
        return this.closeEvent;
    }

    public final Account.SignResult getRet() {
        return this.signResult;
    }

    public final Function0<Unit> getReward() {
        return this.reward;
    }

    public final Function1<Boolean, Unit> getSwitcher() {
        return this.switcher;
    }

    @Override // com.lanrenor.lib_coin.sub_adhelper.AdCallback
    public void onAdClose() {
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.ad_container);
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
    }

    @Override // com.lanrenor.lib_coin.sub_adhelper.AdCallback
    public void onAdCreateFail() {
    }

    @Override // com.lanrenor.lib_coin.sub_adhelper.AdCallback
    public void onAdCreateSucc() {
    }

    @Override // com.lanrenor.lib_coin.sub_adhelper.AdCallback
    public void onAdShow() {
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.ad_container);
        if (frameLayout != null) {
            frameLayout.setVisibility(0);
        }
    }

    @Override // com.lanrenor.lib_coin.sub_adhelper.AdCallback
    public void onCount(int i) {
        if (i > 0) {
            TextView textView = (TextView) getView().findViewById(R.id.count_view);
            if (textView != null) {
                textView.setText(String.valueOf(i));
            }
            TextView textView2 = (TextView) getView().findViewById(R.id.count_view);
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
            ImageView imageView = (ImageView) getView().findViewById(R.id.close);
            if (imageView != null) {
                imageView.setVisibility(4);
                return;
            }
            return;
        }
        TextView textView3 = (TextView) getView().findViewById(R.id.count_view);
        if (textView3 != null) {
            textView3.setVisibility(4);
        }
        ImageView imageView2 = (ImageView) getView().findViewById(R.id.close);
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
    }

    /**
     * Logs the dialog's window for debugging, or null when there is no dialog yet.
     */
    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        AppLogger.debug("kitt", String.valueOf(dialog != null ? dialog.getWindow() : null));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Account.SignResult result = this.signResult;
        // With no result nothing else is wired: closeEvent runs and the dialog dismisses.
        if (result == null) {
            this.closeEvent.invoke();
            dismiss();
            return;
        }
        TextView textView = (TextView) getView().findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "text");
        // The format string takes coin first and days second. The result goes through
        // Html.fromHtml, so markup in the string resource is rendered.
        textView.setText(Html.fromHtml(getString(R.string.coin__account_sign_dialog_succ_text, new Object[]{Integer.valueOf(result.getCoin()), Integer.valueOf(result.getDays())})));
        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DaySignDialog.this.getCloseEvent().invoke();
                DaySignDialog.this.dismiss();
            }
        });
        // The light drawable is wrapped in a CircleDrawable. If there is no context or the
        // drawable cannot be loaded, the background image is cleared to null.
        Context context = getContext();
        CircleDrawable circleDrawable = null;
        if (context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.coin__ic_light);
            if (drawable != null) {
                Intrinsics.checkNotNullExpressionValue((Object) drawable, "d");
                circleDrawable = new CircleDrawable(drawable);
            }
        }
        ((ImageView) getView().findViewById(R.id.bg)).setImageDrawable(circleDrawable);
        FragmentActivity activity = getActivity();
        // The ad is set up only while attached to an activity. The presenter must be registered
        // before getPresenter can return it. loadAd gets the container, 320, the configured ad id
        // and the "day_sign_dialog" placement. startCount then drives onCount.
        if (activity != null) {
            registerPresenters(new AdPresenter[]{new AdPresenter()});
            AdPresenter adPresenter = (AdPresenter) getPresenter(AdPresenter.class);
            Intrinsics.checkNotNullExpressionValue((Object) activity, "it");
            FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.ad_container);
            Intrinsics.checkNotNullExpressionValue((Object) frameLayout, "ad_container");
            adPresenter.loadAd(activity, frameLayout, 320, AdSourceConfig.getInstance().getConfig().getAdId(), "day_sign_dialog");
            ((AdPresenter) getPresenter(AdPresenter.class)).startCount();
        }
        TextView textView2 = (TextView) getView().findViewById(R.id.reward_btn);
        Intrinsics.checkNotNullExpressionValue((Object) textView2, "reward_btn");
        // The reward button is GONE when rewards are disabled and VISIBLE otherwise.
        textView2.setVisibility(AdHelper.Companion.isRewardDisabled() ? 8 : 0);
        TextView textView3 = (TextView) getView().findViewById(R.id.reward_btn);
        Intrinsics.checkNotNullExpressionValue((Object) textView3, "reward_btn");
        textView3.setText("金币翻倍");
        ((TextView) getView().findViewById(R.id.reward_btn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The reward runs before closeEvent and dismiss, and the click is recorded last.
                DaySignDialog.this.getReward().invoke();
                DaySignDialog.this.getCloseEvent().invoke();
                DaySignDialog.this.dismiss();
                AnalyticsProvider.getAnalytics().recordEvent("Alert_Guidance_Click", TuplesKt.to("Name", "CheckInDouble"));
            }
        });
        // When no reminder exists yet, the switch is shaken once, 1000 ms later.
        if (!checkCheckBox()) {
            DelayedTask.Companion.post(1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // the dialog may be gone by then (signed or closed within the second)
                    View view = DaySignDialog.this.getView();
                    SwitchCompat switchCompat = view == null ? null : (SwitchCompat) view.findViewById(R.id.switch_compat);
                    if (switchCompat != null) {
                        DaySignDialog.this.shakeAnimation(switchCompat);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        // This show event is reached only when a sign result was present.
        AnalyticsProvider.getAnalytics().recordEvent("Alert_Guidance_Show", TuplesKt.to("Name", "CheckIn"));
    }
}
