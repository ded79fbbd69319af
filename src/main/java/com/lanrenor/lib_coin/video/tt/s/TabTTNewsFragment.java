/*
 * Tab fragment that asks TtNewsPresenter for a child fragment and shows it in R.id.container. A
 * successful load arrives through onGet, which swaps the fragment in. A failure arrives through
 * onGetFailed, which reveals a reload button. The button hides itself and asks the presenter
 * again, so each later failure shows it once more. onViewCreated also pads the container's top so
 * the content sits below the status bar.
 */
package com.lanrenor.lib_coin.video.tt.s;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.tab.TabChildFragment;

import kotlin.jvm.internal.Intrinsics;
import com.privitro.utils.DimenUtils;

public final class TabTTNewsFragment extends TabChildFragment implements TtNewsView {
    /**
     * Holds the last fragment delivered by the presenter; it is only assigned here.
     */
    private Fragment child;

    public TabTTNewsFragment() {
        super(R.layout.coin__video_tt_s_fragment_layout);
    }

    public boolean lightStatusBarTheme() {
        return true;
    }

    public void onGet(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.child = fragment;
        // commitAllowingStateLoss lets the swap run even if state has already been saved, at the
        // cost of it not being restored.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void onGetFailed() {
        TextView textView = (TextView) getView().findViewById(R.id.reload_btn);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "reload_btn");
        // 0 is View.VISIBLE.
        textView.setVisibility(0);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TtNewsPresenter[] presenters = {new TtNewsPresenter()};
        registerPresenters(presenters);
        ((TtNewsPresenter) getPresenter(TtNewsPresenter.class)).loadFragment();
        // Pad the container by the status bar height, or by 30dp if it already has more top padding
        try {
            Activity activity = getActivity();
            if (activity != null) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    // If the platform has no "status_bar_height" dimen, getIdentifier returns 0
                    // and getDimensionPixelSize throws. The catch below then swallows the error
                    // and the layout's own padding stays.
                    int dimensionPixelSize = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
                    FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.container);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "container");
                    // For example, a 72px status bar and a layout top padding of 100px give a 30dp
                    // padding. A 72px status bar and 0px layout padding give 72px.
                    if (dimensionPixelSize < frameLayout.getPaddingTop()) {
                        ((FrameLayout) getView().findViewById(R.id.container)).setPadding(0, DimenUtils.dp2px(AppProxy.getContext(), 30.0f), 0, 0);
                    } else {
                        ((FrameLayout) getView().findViewById(R.id.container)).setPadding(0, dimensionPixelSize, 0, 0);
                    }
                }
            }
        } catch (Exception unused) {
        }
        ((TextView) getView().findViewById(R.id.reload_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // 8 is View.GONE. Hiding the button before the reload lets onGetFailed show it
                // again if the retry also fails.
                v.setVisibility(8);
                ((TtNewsPresenter) getPresenter(TtNewsPresenter.class)).loadFragment();
            }
        });
    }
}
