/*
 * Variant of the coin dialog that can reuse an ad already loaded elsewhere. With no IDoNativeAd it
 * loads one through AdPresenter under the "scenecoin" tag. With one, it shows that ad in the
 * container, calls onAdShow itself, and starts the count. The ad callbacks here only enable OK and
 * reset its label. The close icon and countdown text are driven by onCount instead. Both buttons
 * run the single dialogClose callback and dismiss. A preloaded ad is destroyed in onDetach.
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

import com.privitro.sdk.IDoNativeAd;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.widget.CircleDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SceneCoinAdDialog extends AbsMvpDialogFragment implements AdCallback {

    private final CharSequence btn;
    private final CharSequence summary;
    private final CharSequence title;
    /**
     * One callback shared by the OK button and the close icon.
     */
    private final Function0<Unit> dialogClose;
    /**
     * Optional and not null-checked. Null selects the presenter load path in onViewCreated, and a
     * non-null ad is destroyed in onDetach.
     */
    private final IDoNativeAd iDoNativeAd;

    public SceneCoinAdDialog(final CharSequence title,
                             final CharSequence summary,
                             final CharSequence btn,
                             final Function0<Unit> dialogClose,
                             final IDoNativeAd iDoNativeAd) {
        super(R.layout.coin__ad_coin_get_dialog_layout);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(btn, "btn");
        Intrinsics.checkNotNullParameter(dialogClose, "dialogClose");
        this.title = title;
        this.summary = summary;
        this.btn = btn;
        this.dialogClose = dialogClose;
        this.iDoNativeAd = iDoNativeAd;
    }

    /**
     * Unlike the other dialogs, the close icon is left alone here. Only onCount reveals it.
     */
    @Override
    public void onAdCreateFail() {
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdCreateSucc() {
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    @Override
    public void onAdShow() {
        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setEnabled(true);
        TextView tipView = (TextView) getView().findViewById(R.id.btn_ok);
        if (tipView != null) tipView.setText(btn);
    }

    /**
     * Example: i = 3 shows "3" and hides the close icon, while i = 0 hides the countdown and shows
     * the close icon. The text is still set to "0" while hidden.
     */
    @Override
    public void onCount(final int i) {
        ImageView countCloseView = (ImageView) getView().findViewById(R.id.close);
        TextView coinDownView = (TextView) getView().findViewById(R.id.count_down);
        if (coinDownView != null)
            coinDownView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        if (countCloseView != null)
            countCloseView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        if (coinDownView != null)
            coinDownView.setText(String.valueOf(i));
    }

    @Override
    public void onAdClose() { }

    /**
     * Only the preloaded ad is destroyed here. An ad loaded through the presenter is not touched
     * by this method.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (this.iDoNativeAd != null)
            this.iDoNativeAd.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        registerPresenters(new AdPresenter[]{new AdPresenter()});

        TextView textDetail = (TextView) getView().findViewById(R.id.text_detail);
        Intrinsics.checkNotNullExpressionValue(textDetail, "text_detail");
        textDetail.setText(title);

        TextView text = (TextView) getView().findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(text, "text");
        text.setText(summary);

        TextView textOk = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(textOk, "btn_ok");
        textOk.setText(btn);

        TextView okView = (TextView) getView().findViewById(R.id.btn_ok);
        if (okView != null) okView.setVisibility(View.VISIBLE);
        TextView okTipView = (TextView) getView().findViewById(R.id.btn_ok);
        Intrinsics.checkNotNullExpressionValue(okTipView, "btn_ok");
        okTipView.setEnabled(false);

        ImageView closeView = (ImageView) getView().findViewById(R.id.close);
        // GONE rather than INVISIBLE, because onCount reveals the icon when the count reaches
        // zero.
        if (closeView != null) closeView.setVisibility(View.GONE);

        TextView coinDownView = (TextView) getView().findViewById(R.id.count_down);
        Intrinsics.checkNotNullExpressionValue(coinDownView, "count_down");
        // The countdown stays hidden until the first onCount tick makes it visible.
        coinDownView.setVisibility(View.GONE);

        ((TextView) getView().findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // OK and close behave the same: run dialogClose, then dismiss.
                dialogClose.invoke();
                dismiss();
            }
        });

        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialogClose.invoke();
                dismiss();
            }
        });

        Drawable d;
        CircleDrawable circleDrawable = null;
        Context ctx = getContext();
        if (ctx != null && (d = ContextCompat.getDrawable(ctx, R.drawable.coin__ic_light)) != null) {
            Intrinsics.checkNotNullExpressionValue(d, "d");
            circleDrawable = new CircleDrawable(d);
        }
        ((ImageView) getView().findViewById(R.id.bg)).setImageDrawable(circleDrawable);

        // A missing preloaded ad means this dialog loads its own ad, which needs a host activity.
        if (this.iDoNativeAd == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AdPresenter presenter = (AdPresenter) getPresenter(AdPresenter.class);
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                FrameLayout adContainer = (FrameLayout) getView().findViewById(R.id.ad_container);
                Intrinsics.checkNotNullExpressionValue(adContainer, "ad_container");
                presenter.loadAd(activity, adContainer, 320, AdSourceConfig.getInstance().getConfig().getCoinDialogAdId(), "scenecoin", 6000L);
                ((AdPresenter) getPresenter(AdPresenter.class)).startCount();
            }
        } else {
            IDoNativeAd iDoNativeAd = this.iDoNativeAd;
            if (iDoNativeAd != null) {
                FragmentActivity activity = getActivity();
                // Showing the preloaded ad needs a host activity. Without one, throwNpe throws
                // rather than skipping the ad.
                if (activity != null) {
                    iDoNativeAd.show(activity, (FrameLayout) getView().findViewById(R.id.ad_container));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // This path bypasses the presenter's load, so onAdShow is called directly to enable
            // OK. The count is still started because onCount is what reveals the close icon here.
            onAdShow();
            ((AdPresenter) getPresenter(AdPresenter.class)).startCount();
        }
    }
}
