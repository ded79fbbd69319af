/*
 * Builds the non-cancelable consent dialog shown over an activity: it inflates the welcome layout,
 * wires a disagree button that finishes the host activity and an agree button that stores consent
 * and dismisses, and fills the description view with text whose two link ranges carry underline,
 * color and click spans. The app label and the styled description are each computed lazily and
 * cached, and the description reads the label, so both lazies must be assigned before the text is
 * applied. The window is then lightly dimmed, anchored to the bottom and given the bottom
 * animation style.
 */
package com.lanrenor.lib_coin.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.BaseDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.storage3.PrefsStore;

public final class WelComeDialog extends BaseDialog {
   /**
    * Host activity; the disagree button finishes it, so declining closes the screen behind the
    * dialog as well.
    */
   private final Activity context;
   private final Lazy appNameLazy;
   private final Lazy descriptionLazy;

   private final CharSequence getAppName() {
      return (CharSequence)this.appNameLazy.getValue();
   }

   private final SpannableString getDescription() {
      return (SpannableString)this.descriptionLazy.getValue();
   }

   public WelComeDialog(Activity context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // Resolved on first use from the package manager and cached, so the label lookup runs once
      // even though the description inserts it twice.
      this.appNameLazy = LazyKt.lazy(new Function0<CharSequence>() {
         @Override
         public final CharSequence invoke() {
            return WelComeDialog.this.context.getPackageManager().getApplicationLabel(WelComeDialog.this.context.getApplicationInfo());
         }
      });
      this.descriptionLazy = LazyKt.lazy(new Function0<SpannableString>() {
         @Override
         public final SpannableString invoke() {
            String desc = "感谢您使用" + WelComeDialog.this.getAppName() + "！我们非常重视对您的个人信息保护，我们依据最新法律，向您说明" + WelComeDialog.this.getAppName() + "的隐私政策和用户协议。我们将可能申请并使用到如下权限：";
            // Link ranges are counted back from the fixed end of the text
            int[] userAgreementRange = new int[]{desc.length() - 21, desc.length() - 17};
            // Each range is four characters wide; for a text of length 100 the agreement link
            // covers 79 to 83 and the policy link 74 to 78, so any edit to the fixed trailing
            // sentence shifts both links.
            int[] privacyPolicyRange = new int[]{desc.length() - 26, desc.length() - 22};
            SpannableString text = new SpannableString(desc);
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; each range gets its own underline,
            // click span and color span.
            text.setSpan(new UnderlineSpan(), userAgreementRange[0], userAgreementRange[1], 18);
            text.setSpan(new UnderlineSpan(), privacyPolicyRange[0], privacyPolicyRange[1], 18);
            text.setSpan(new UserAgreementSpan(), userAgreementRange[0], userAgreementRange[1], 18);
            text.setSpan(new PrivacyPolicySpan(), privacyPolicyRange[0], privacyPolicyRange[1], 18);
            ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(0xFFFE4065);
            ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(0xFFFE4065);
            text.setSpan(userAgreementColor, userAgreementRange[0], userAgreementRange[1], 18);
            text.setSpan(privacyPolicyColor, privacyPolicyRange[0], privacyPolicyRange[1], 18);
            return text;
         }
      });
      this.setContentView(R.layout.coin__account_dialog_welcome);
      TextView disagreeButton = (TextView)this.findViewById(R.id.btn_disagree);
      disagreeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            WelComeDialog.this.context.finish();
            AnalyticsProvider.getAnalytics().recordEvent("launch_disagree");
         }
      });
      Button agreeButton = (Button)this.findViewById(R.id.btn_double_agree);
      agreeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Stores the flag under the key "agree" before closing; since the dialog is not
            // cancelable, this is the only path that closes it without finishing the activity.
            PrefsStore.putBoolean("agree", true);
            WelComeDialog.this.dismiss();
            AnalyticsProvider.getAnalytics().recordEvent("launch_agree");
         }
      });
      TextView descView = (TextView)this.findViewById(R.id.tv_desc);
      Intrinsics.checkNotNullExpressionValue(descView, "tv_desc");
      descView.setText(this.getDescription());
      descView = (TextView)this.findViewById(R.id.tv_desc);
      Intrinsics.checkNotNullExpressionValue(descView, "tv_desc");
      // LinkMovementMethod routes taps to the click spans; without it the links are drawn but do
      // nothing.
      descView.setMovementMethod(LinkMovementMethod.getInstance());
      descView = (TextView)this.findViewById(R.id.tv_desc);
      Intrinsics.checkNotNullExpressionValue(descView, "tv_desc");
      // A transparent highlight keeps a tapped link from flashing a background color.
      descView.setHighlightColor(0);
      // Back presses and outside touches are ignored, leaving the two buttons as the only way out.
      this.setCancelable(false);
      Window window = this.getWindow();
      if (window != null) {
         window.setDimAmount(0.2F);
      }

      window = this.getWindow();
      if (window != null) {
         // 81 is Gravity.BOTTOM combined with Gravity.CENTER_HORIZONTAL.
         window.setGravity(81);
      }

      Window animWindow = this.getWindow();
      if (animWindow != null) {
         animWindow.setWindowAnimations(R.style.BottomAnimationDialog);
      }

   }
}
