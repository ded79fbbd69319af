/*
 * Clickable text region that, when tapped, asks the shared CoinNavigator instance to open the
 * privacy policy; its package-private constructor limits creation to this package.
 */
package com.lanrenor.lib_coin.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrenor.lib_coin.CoinNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicySpan extends ClickableSpan {
   PrivacyPolicySpan() {
   }

   @Override
   public void onClick(View widget) {
      Intrinsics.checkNotNullParameter(widget, "widget");
      CoinNavigator.Companion.getInstance().openPrivacyPolicy();
   }
}
