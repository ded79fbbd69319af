/*
 * Hosts a kwad content page. The activity inflates an empty container layout and places
 * KsContentSubAdFragment in it. Once its view exists, the fragment loads the page for the scene id
 * from AdUtils and puts the SDK's own fragment into that container. If the scene id is not
 * positive, nothing is loaded and the container stays empty.
 */
package com.privitro.kscontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privitro.R;
import com.privitro.utils.AdUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class KsContentSubAdSimpleActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.container, because both this transaction and the fragment's
        // later one target that id.
        setContentView(R.layout.activity_emptycontainer);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new KsContentSubAdFragment()).commit();
    }

    public static class KsContentSubAdFragment extends Fragment {
        private KsContentPage mContentPage;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loading waits until the view exists, so the fragment is attached before its
            // replacement transaction runs.
            init();
        }

        private void init() {
            long sceneId = AdUtils.getSceneId();
            // A zero or negative scene id means no page is requested at all.
            if (sceneId <= 0) return;
            KsScene scene = new KsScene.Builder(sceneId).build();
            mContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

            mContentPage.setAddSubEnable(true);
            // All three callbacks are empty, so a load error leaves a blank screen with no report.
            mContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                @Override
                public void onLoadError(KsContentPage ksContentPage, String s) {
                }

                @Override
                public void onLoadStart(KsContentPage ksContentPage, int i) {
                }

                @Override
                public void onLoadFinish(KsContentPage ksContentPage, int i) {
                }
            });
            // This uses the manager that added this fragment, so the SDK fragment takes this
            // fragment's place in the activity's container. commitAllowingStateLoss lets the
            // commit run even after state was saved, at the risk of losing it on restore.
            getFragmentManager().beginTransaction().replace(R.id.container, mContentPage.getFragment()).commitAllowingStateLoss();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The placeholder view reuses the empty container layout and is replaced once init
            // commits the content page.
            View mainView = View.inflate(getContext(), R.layout.activity_emptycontainer, null);
            return mainView;
        }
    }
}
