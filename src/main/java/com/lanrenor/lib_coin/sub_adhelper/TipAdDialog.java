/*
 * Tip dialog with a title, content text and action button over a native ad slot. It has its own
 * layout, uses the tip-dialog ad id, and draws no circular background. On view creation it starts
 * an AdPresenter load with the "withdraw" tag and starts the count. OK starts disabled and the
 * close icon invisible. Any of the ad-failure, ad-created or ad-shown callbacks re-enables OK,
 * resets its label and shows the close icon. OK runs the click callback and close runs the cancel
 * callback, each followed by dismiss.
 */
package com.lanrenor.lib_coin.sub_adhelper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TipAdDialog extends AbsMvpDialogFragment implements AdCallback {

    private final CharSequence btn;
    private final CharSequence summary;
    private final CharSequence title;
    /**
     * Runs on an OK tap, before the dialog dismisses.
     */
    private final Function0<Unit> click;
    /**
     * Runs on a close-icon tap, before the dialog dismisses.
     */
    private final Function0<Unit> cancel;

    /**
     * Every argument is required, and a null fails the Kotlin parameter check right away.
     */
    public TipAdDialog(final CharSequence title,
                       final CharSequence summary,
                       final CharSequence btn,
                       final Function0<Unit> click,
                       final Function0<Unit> cancel) {
        super(R.layout.coin__ad_tip_dialog_layout);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(btn, "btn");
        Intrinsics.checkNotNullParameter(click, "click");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        this.title = title;
        this.summary = summary;
        this.btn = btn;
        this.click = click;
        this.cancel = cancel;
    }

    /**
     * A failed load unlocks the dialog exactly like a successful one, so the user can still
     * proceed or close.
     */
    @Override
    public void onAdCreateFail() {
        ImageView closeView = (AppCompatImageView) getView().findViewById(R.id.iv_close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        // Same btn_ok view looked up again, which reapplies the button label.
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdCreateSucc() {
        ImageView closeView = (AppCompatImageView) getView().findViewById(R.id.iv_close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdShow() {
        ImageView closeView = (AppCompatImageView) getView().findViewById(R.id.iv_close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    /**
     * Count ticks are ignored. Only the ad callbacks reveal the close icon.
     */
    @Override
    public void onCount(final int i) { }

    @Override
    public void onAdClose() { }

    /**
     * Only checks the argument and delegates, adding no dismissal behaviour of its own.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered before the getPresenter lookups further down.
        registerPresenters(new AdPresenter[]{new AdPresenter()});
        TextView dialogTitleView = (TextView) getView().findViewById(R.id.dialog_title);
        Intrinsics.checkNotNullExpressionValue(dialogTitleView, "dialog_title");
        dialogTitleView.setText(title);

        TextView contentView = (TextView) getView().findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentView, "content");
        contentView.setText(summary);

        // With no host activity, no ad is requested and the count never starts.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdPresenter presenter = (AdPresenter) getPresenter(AdPresenter.class);
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            FrameLayout adContainer = (FrameLayout) getView().findViewById(R.id.ad_container);
            Intrinsics.checkNotNullExpressionValue(adContainer, "ad_container");
            // Same call shape as the coin dialog, but with the tip-dialog ad id from config.
            presenter.loadAd(activity, adContainer, 320, AdSourceConfig.getInstance().getConfig().getTipDialogAdId(), "withdraw", 6000L);
            ((AdPresenter) getPresenter(AdPresenter.class)).startCount();
        }

        TextView textOk = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(textOk, "btn_ok");
        textOk.setText(btn);

        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setVisibility(View.VISIBLE);
        TextView okTipView = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(okTipView, "btn_ok");
        // OK is shown but disabled, waiting for an ad callback.
        okTipView.setEnabled(false);

        ImageView closeView5 = (AppCompatImageView) getView().findViewById(R.id.iv_close);
        // INVISIBLE keeps the icon's layout space reserved until an ad callback shows it.
        if (closeView5 != null) closeView5.setVisibility(View.INVISIBLE);

        ((TextView) getView().findViewById(R.id.btn_ok)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TipAdDialog.this.click.invoke();
                TipAdDialog.this.dismiss();
            }
        });

        ((AppCompatImageView) getView().findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The cancel callback runs before dismiss, while the dialog is still attached.
                TipAdDialog.this.cancel.invoke();
                TipAdDialog.this.dismiss();
            }
        });
    }
}
