/*
 * Shows a withdrawal result as a dialog fragment: the amount, held in hundredths, is printed with
 * two decimals after a ￥ sign and kept pulsing, and the title comes from the current withdraw
 * text. The close icon runs the cancel callback and the action text runs the btn callback, each
 * before dismissing. onStart styles the window once the dialog exists, sizing it to its content in
 * the middle of the screen over a heavy dim.
 */
package com.lanrenor.lib_coin.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;

import dl.coin.WithdrawText;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;

import java.util.Arrays;

public final class WithDrawResDialog extends AbsMvpDialogFragment {
   private final long cash;
   /**
    * Run when the action text is tapped, just before the dialog dismisses.
    */
   private final Function0<Unit> btn;
   /**
    * Run when the close icon is tapped, just before the dialog dismisses.
    */
   private final Function0<Unit> cancel;

   private final void shakeAnimation(View target) {
      // Scales both axes together between full size and 90%, so the view shrinks evenly without
      // distortion.
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 0.9F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 0.9F})});
      Intrinsics.checkNotNullExpressionValue(animator, "ObjectAnimator.ofPropert…leY\", 1f, 0.9f)\n        )");
      animator.setDuration(600L);
      // Each 600 ms pass shrinks and the next one grows back, so one full pulse takes 1200 ms.
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setRepeatMode(ValueAnimator.REVERSE);
      animator.start();
   }

   @Override
   public void onStart() {
      super.onStart();
      // The dialog and its window exist by onStart, so attributes are applied here; if either is
      // null the styling is skipped.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            Intrinsics.checkNotNullExpressionValue(window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.9F;
            // -2 is WRAP_CONTENT for both sides and 17 is Gravity.CENTER, so the dialog sizes to
            // its layout and sits mid-screen.
            attributes.width = -2;
            attributes.height = -2;
            attributes.gravity = 17;
            window.setAttributes(attributes);
         }
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((ImageView)this.getView().findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
         final void invokeBtnClick() {
            // The callback runs before dismiss, while the dialog is still attached.
            WithDrawResDialog.this.cancel.invoke();
            WithDrawResDialog.this.dismiss();
         }

         @Override
         public final void onClick(View v) {
            this.invokeBtnClick();
         }
      });
      ((TextView)this.getView().findViewById(R.id.title5)).setOnClickListener(new View.OnClickListener() {
         final void invokeBtnClick() {
            WithDrawResDialog.this.btn.invoke();
            WithDrawResDialog.this.dismiss();
         }

         @Override
         public final void onClick(View v) {
            this.invokeBtnClick();
         }
      });
      TextView textView = (TextView)this.getView().findViewById(R.id.title3);
      Intrinsics.checkNotNullExpressionValue(textView, "title3");
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Dividing by 100.0F gives a float that %.2f rounds to two places: a cash of 1234 yields
      // "12.34" and 5 yields "0.05".
      Object[] formatArgs = new Object[]{this.cash / 100.0F};
      String amount = String.format("%.2f", Arrays.copyOf(formatArgs, 1));
      Intrinsics.checkNotNullExpressionValue(amount, "java.lang.String.format(format, *args)");
      textView.setText("￥" + amount);
      textView = (TextView)this.getView().findViewById(R.id.title);
      Intrinsics.checkNotNullExpressionValue(textView, "title");
      textView.setText(WithdrawText.current.getTitle());
      textView = (TextView)this.getView().findViewById(R.id.title3);
      Intrinsics.checkNotNullExpressionValue(textView, "title3");
      // The amount view starts its endless pulse once all text is set.
      this.shakeAnimation(textView);
   }

   public WithDrawResDialog(long cash, Function0<Unit> btn, Function0<Unit> cancel) {
      super(R.layout.coin__account_withdraw_result);
      Intrinsics.checkNotNullParameter(btn, "btn");
      Intrinsics.checkNotNullParameter(cancel, "cancel");
      this.cash = cash;
      this.btn = btn;
      this.cancel = cancel;
   }
}
