/*
 * Dialog that shows a title, a summary and an action button over a native ad slot, with a circular
 * light image behind it. On view creation it starts an ad load through AdPresenter with the
 * coin-dialog ad id and starts the count. The OK button is disabled and the close icon invisible
 * until an ad callback arrives. Failure, success and show are handled identically, so a failed
 * load unlocks the dialog just as a shown ad does. OK runs the click callback and close runs the
 * cancel callback, and each then dismisses the dialog.
 */
package com.lanrenor.lib_coin.sub_adhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.widget.CircleDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CoinAdDialog extends AbsMvpDialogFragment implements AdCallback {

    private final CharSequence btn;
    private final CharSequence summary;
    private final CharSequence title;
    /**
     * Runs when OK is tapped, before the dialog dismisses itself.
     */
    private final Function0<Unit> click;
    /**
     * Runs when the close icon is tapped, before dismissal.
     */
    private final Function0<Unit> cancel;

    /**
     * All five arguments are required, and a null fails the Kotlin parameter check right away.
     */
    public CoinAdDialog(final CharSequence title,
                        final CharSequence summary,
                        final CharSequence btn,
                        final Function0<Unit> click,
                        final Function0<Unit> cancel) {
        super(R.layout.coin__ad_coin_get_dialog_layout);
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
     * Unlocks the dialog the same way as success: the close icon is shown, OK is enabled, and the
     * button label is reset.
     */
    @Override
    public void onAdCreateFail() {
        ImageView closeView = (ImageView) getView().findViewById(R.id.close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        // tipView is the same btn_ok view looked up again, so this only reapplies the button
        // label.
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdCreateSucc() {
        ImageView closeView = (ImageView) getView().findViewById(R.id.close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdShow() {
        ImageView closeView = (ImageView) getView().findViewById(R.id.close);
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    /**
     * Count ticks are ignored here. The close icon appears only through the three ad callbacks
     * above.
     */
    @Override
    public void onCount(final int i) { }

    @Override
    public void onAdClose() { }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter is registered first so the getPresenter calls below can find it.
        registerPresenters(new AdPresenter[]{new AdPresenter()});

        TextView textDetail = (TextView) getView().findViewById(R.id.text_detail);
        Intrinsics.checkNotNullExpressionValue(textDetail, "text_detail");
        textDetail.setText(title);

        TextView text = (TextView) getView().findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(text, "text");
        text.setText(summary);

        // Without a host activity, nothing is loaded and the count is not started.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdPresenter presenter = (AdPresenter) getPresenter(AdPresenter.class);
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            FrameLayout adContainer = (FrameLayout) getView().findViewById(R.id.ad_container);
            Intrinsics.checkNotNullExpressionValue(adContainer, "ad_container");
            // Arguments as passed: the container, 320, the coin-dialog ad id from config, the
            // "withdraw" tag and 6000L. startCount is called right after the load request.
            presenter.loadAd(activity, adContainer, 320, AdSourceConfig.getInstance().getConfig().getCoinDialogAdId(), "withdraw", 6000L);
            ((AdPresenter) getPresenter(AdPresenter.class)).startCount();
        }

        TextView textOk = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(textOk, "btn_ok");
        textOk.setText(btn);

        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setVisibility(View.VISIBLE);
        TextView okTipView = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(okTipView, "btn_ok");
        // OK is visible but disabled until one of the ad callbacks enables it.
        okTipView.setEnabled(false);

        ImageView closeView5 = (ImageView) getView().findViewById(R.id.close);
        // INVISIBLE keeps the icon's space in the layout, so revealing it later does not shift the
        // other views.
        if (closeView5 != null) closeView5.setVisibility(View.INVISIBLE);

        ((TextView) getView().findViewById(R.id.btn_ok)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still attached.
                CoinAdDialog.this.click.invoke();
                CoinAdDialog.this.dismiss();
            }
        });

        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CoinAdDialog.this.cancel.invoke();
                CoinAdDialog.this.dismiss();
            }
        });

        // Wraps the light icon in a CircleDrawable. With no context or no drawable, the bg image
        // is set to null, which clears it.
        Drawable d;
        CircleDrawable circleDrawable = null;
        Context ctx = getContext();
        if (ctx != null && (d = ContextCompat.getDrawable(ctx, R.drawable.coin__ic_light)) != null) {
            Intrinsics.checkNotNullExpressionValue(d, "d");
            circleDrawable = new CircleDrawable(d);
        }
        ((ImageView) getView().findViewById(R.id.bg)).setImageDrawable(circleDrawable);
    }
}
