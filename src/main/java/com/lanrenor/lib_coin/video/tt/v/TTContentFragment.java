/*
 * Video fragment that loads a child fragment for a given idCode through TtContentPresenter and
 * shows it in R.id.container. onGet swaps in the delivered fragment. onGetFailed shows a reload
 * button, which hides itself and requests the same idCode again.
 */
package com.lanrenor.lib_coin.video.tt.v;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.video.VideoChildFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TTContentFragment extends VideoChildFragment implements TtContentView {

    private Fragment child;
    /**
     * Supplied at construction; it is used for the first load and for every retry.
     */
    private final String idCode;

    public TTContentFragment(String idCode) {
        super(R.layout.coin__video_tt_video_fragment_layout);
        Intrinsics.checkNotNullParameter(idCode, "idCode");
        this.idCode = idCode;
    }

    public void onGet(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.child = fragment;
        // commitAllowingStateLoss lets the swap proceed after state has been saved, but then the
        // transaction is not restored.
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
        TtContentPresenter[] presenters = {new TtContentPresenter()};
        registerPresenters(presenters);
        ((TtContentPresenter) getPresenter(TtContentPresenter.class)).loadFragment(this.idCode);
        ((TextView) getView().findViewById(R.id.reload_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // 8 is View.GONE, so a further failure can show the button again.
                v.setVisibility(8);
                ((TtContentPresenter) getPresenter(TtContentPresenter.class)).loadFragment(idCode);
            }
        });
    }
}
