/*
 * Dialog shown after a luck reward, listing the coins won and the new total. Its main button
 * reports through onBtn whether the doubling path applies, and its close control calls ondis. When
 * an activity is present, an AdPresenter loads an ad into the dialog and starts a countdown. The
 * presenter, as this dialog's AdCallback, drives onCount, which keeps the close button hidden
 * until the count runs out. onStart sizes the window to wrap its content, centres it and dims what
 * lies behind it.
 */
package com.lanrenor.lib_coin.luck;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.sub_adhelper.AdCallback;
import com.lanrenor.lib_coin.sub_adhelper.AdPresenter;
import com.lanrenor.lib_coin.widget.CircleDrawable;

import dl.coin.CoinUtils;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LuckSuccDialog extends AbsMvpDialogFragment implements AdCallback {

  /**
   * res supplies the double-coin amount and the total, and ret supplies the coins just won; if
   * either is null the dialog dismisses itself at once.
   */
  private final LuckResult res;
  private final LuckReward ret;
  /**
   * Combined with res.getDoubleCoin() > 0, this decides both the button label and the argument
   * passed to onBtn.
   */
  private final boolean getRewardAdSuc;
  /**
   * Invoked only from the close button, before the dialog dismisses.
   */
  private final kotlin.jvm.functions.Function0<Unit> ondis;
  /**
   * Receives true only when the double-coin amount is positive and the reward ad succeeded.
   */
  private final Function1<? super Boolean, Unit> onBtn;

  public LuckSuccDialog(LuckResult res, LuckReward ret, boolean getRewardAdSuc,
      kotlin.jvm.functions.Function0<Unit> ondis, Function1<? super Boolean, Unit> onBtn) {
    super(R.layout.coin__luck_dialog_succ_layout);
    this.res = res;
    this.ret = ret;
    this.getRewardAdSuc = getRewardAdSuc;
    this.ondis = ondis;
    this.onBtn = onBtn;
  }

  /**
   * The show, close and create ad callbacks change nothing, and only onCount touches the view.
   */
  @Override
  public void onAdShow() {

  }

  @Override
  public void onAdClose() {

  }

  @Override
  public void onAdCreateSucc() {
  }

  @Override
  public void onAdCreateFail() {
  }

  // While counting down, the count is shown and the close button is hidden.
  @Override
  public void onCount(int count) {
    // At count 3, for example, "3" is shown and close becomes INVISIBLE, which keeps its layout
    // space. At 0 or below, the count hides and close appears.
    if (count > 0) {
      TextView view = getView().findViewById(R.id.count_view);
      if (view != null) {
        view.setText(String.valueOf(count));
      }
      view = getView().findViewById(R.id.count_view);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
      ImageView close = getView().findViewById(R.id.close);
      if (close != null) {
        close.setVisibility(View.INVISIBLE);
      }
    } else {
      TextView view = getView().findViewById(R.id.count_view);
      if (view != null) {
        view.setVisibility(View.INVISIBLE);
      }
      ImageView close = getView().findViewById(R.id.close);
      if (close != null) {
        close.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        // A dim of 0.9 darkens the screen behind the dialog almost fully.
        dialogParams.dimAmount = 0.9f;
        dialogParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogParams.gravity = Gravity.CENTER;
        window.setAttributes(dialogParams);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This check runs before any listener or text is set, so a dialog with nothing to show never
    // reads null results.
    if (res == null || ret == null) {
      dismiss();
      return;
    }

    // The click records the event, then passes the same condition used for the label to onBtn,
    // then dismisses.
    getView().findViewById(R.id.btn).setOnClickListener(v -> {
      AnalyticsProvider.getAnalytics().recordEvent("Retain_Pop_Click", TuplesKt.to("Name", "ScratchyCard"));
      onBtn.invoke(res.getDoubleCoin() > 0 && getRewardAdSuc);
      dismiss();
    });

    // The label uses the doubling condition, so it matches what onBtn receives. With a double-coin
    // amount of 0, the condition is false and the second label is used.
    TextView btn = getView().findViewById(R.id.btn);

    (btn).setText(res.getDoubleCoin() > 0 && getRewardAdSuc ? "试试手气视频，可以翻倍哦" : "收入囊中");

    AnalyticsProvider.getAnalytics().recordEvent("Retain_Pop_Show", TuplesKt.to("Name", "ScratchyCard"));

    TextView text = getView().findViewById(R.id.text);
    // The string resource is formatted with the coins won and then parsed as HTML, so markup in
    // the resource styles the amount.
    text.setText(Html.fromHtml(getString(R.string.luck_succ_dialog_tip_text, ret.getCoin())));

    TextView myCoin = getView().findViewById(R.id.my_coin);
    // The total is inserted twice: as a raw coin count and as money text converted by CoinUtils.
    myCoin.setText(
        Html.fromHtml(getString(R.string.luck_succ_dialog_tip_my_text, res.getTotalCoin(),
            CoinUtils.INSTANCE.toMoneyText(res.getTotalCoin()))));

    getView().findViewById(R.id.close).setOnClickListener(v -> {
      ondis.invoke();
      dismiss();
    });

    // The light drawable is wrapped in a CircleDrawable. If the context or the drawable is
    // missing, the background image is cleared instead.
    Context context = getContext();
    Drawable d;
    if (context != null && (d = ContextCompat.getDrawable(context, R.drawable.coin__ic_light))
        != null) {
      CircleDrawable cD = new CircleDrawable(d);
      ((ImageView) getView().findViewById(R.id.bg)).setImageDrawable(cD);
    } else {
      ((ImageView) getView().findViewById(R.id.bg)).setImageDrawable(null);
    }

    // The presenter is registered before getPresenter is called on it. Without an activity, no
    // presenter exists, so no ad or countdown starts.
    FragmentActivity it = getActivity();
    if (it != null) {
      registerPresenters(new AdPresenter());
      getPresenter(AdPresenter.class).loadAd(it, getView().findViewById(R.id.ad_container),
          320,
          AdSourceConfig.getInstance().getConfig().getDialogAdId(), "luck_succ_dialog");

      // The countdown starts after loadAd, and its ticks come back through onCount.
      getPresenter(AdPresenter.class).startCount();
    }
  }
}
