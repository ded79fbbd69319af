/*
 * Shows a consent dialog over an activity that cannot be cancelled. It has a description with two
 * inline links that open WebActivity, and an HTML permissions text. onCreate inflates
 * dialog_welcome, looks up the views, shows the two-button row, hides the single agree button and
 * builds the styled description. Either agree button logs an event, records agreement, initializes
 * CleanerService and dismisses, and on API 23 and later it also opens HomeActivity. Disagree logs
 * an event and finishes the host activity.
 */
package app.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.WebActivity;
import com.vallelia.cleaner.service.CleanerService;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.app.common.util.AutoAgreeHelper;
import app.analytics.Logger;

public class WelcomeDialog extends Dialog implements View.OnClickListener {
    private LinearLayout btnWrapper;

    private TextView disagreeView;
    private Button doubleAgreeButton;
    private Button singleAgreeButton;

    private TextView descView;
    private TextView permsView;

    private Activity activity;

    public WelcomeDialog(@NonNull Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    private void initViews() {
        btnWrapper = findViewById(R.id.ll_btn_wrapper);
        disagreeView = findViewById(R.id.btn_disagree);
        doubleAgreeButton = findViewById(R.id.btn_double_agree);
        singleAgreeButton = findViewById(R.id.btn_single_agree);

        descView = findViewById(R.id.tv_desc);
        permsView = findViewById(R.id.tv_perms);

    }

    private SpannableString buildDescText() {
        // Link offsets are shifted by the app name's length, so welcome_desc must place both links
        // that far in and be at least that length plus 25 characters long, or setSpan throws. With
        // a 6-character name, the first link covers 22 to 26 and the second 27 to 31.
        int appNameLength = AppProxy.getApp().getString(com.qq.e.R.string.app_name).length();
        // 第一个可点击链接的范围
        int[] P1 = new int[]{appNameLength + 16, appNameLength + 20};

        // 第二个可点击链接的范围
        int[] P2 = new int[]{appNameLength + 21, appNameLength + 25};


        String t = activity.getString(R.string.welcome_desc);
        SpannableString r = new SpannableString(t);

        UnderlineSpan us = new UnderlineSpan();

        r.setSpan(us, P1[0], P1[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        r.setSpan(us, P2[0], P2[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Each link span starts WebActivity from the dialog's context with one extra. The
                // two spans differ only in the range they are attached to.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                getContext().startActivity(intent);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                getContext().startActivity(intent);
            }
        };

        ForegroundColorSpan fc1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_blue));
        ForegroundColorSpan fc2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_blue));

        // These spans react to taps only because onCreate sets LinkMovementMethod on descView.
        r.setSpan(cs1, P1[0], P1[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        r.setSpan(cs2, P2[0], P2[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        r.setSpan(fc1, P1[0], P1[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        r.setSpan(fc2, P2[0], P2[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return r;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_double_agree:
            // Both agree buttons share one path, so the visible double button and the hidden
            // single button behave the same.
            case R.id.btn_single_agree: {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                // Agreement is recorded before the service starts, so it is already saved if init
                // or the navigation below throws.
                AutoAgreeHelper.markAgreed();
                // On API 23 and later, the host activity also launches HomeActivity. Below that
                // the dialog only dismisses and leaves the host activity in front.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CleanerService.getInstance().init();
                    WelcomeDialog.this.dismiss();

                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                } else {
                    CleanerService.getInstance().init();
                    dismiss();
                }
                break;
            }
            case R.id.btn_disagree: {
                Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                // Finishing the host activity is the only way out besides agreeing, because
                // setCancelable(false) blocks back presses and outside taps.
                activity.finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welcome);

        initViews();

        // The two-button row is shown and the single agree button hidden, though the single button
        // still gets the click listener below.
        btnWrapper.setVisibility(View.VISIBLE);
        singleAgreeButton.setVisibility(View.GONE);

        disagreeView.setOnClickListener(this);
        doubleAgreeButton.setOnClickListener(this);
        singleAgreeButton.setOnClickListener(this);

        permsView.setText(Html.fromHtml(activity.getString(R.string.welcome_perms)));
        descView.setText(buildDescText());
        // LinkMovementMethod sends taps to the ClickableSpans. A highlight color of 0 is fully
        // transparent, so tapped links show no highlight.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        descView.setHighlightColor(0);
        setCancelable(false);
    }
}
