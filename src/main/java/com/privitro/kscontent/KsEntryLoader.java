/*
 * Loads a kwad entry element for a scene, keeps its view, and shows it in a container given by the
 * caller. Callers call load, wait for the listener to report a view, then call show. Clicking the
 * entry opens KsContentSubAdSimpleActivity. Each step logs an event with the activity's simple
 * name and the scene id. The loading flag makes repeated load calls return true without a new
 * request while one is pending.
 */
package com.privitro.kscontent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger;

public class KsEntryLoader {
    /**
     * Set by load and read by show. show does nothing until both container and entryView are set.
     */
    private ViewGroup container;
    KsContentCallback listener;
    /**
     * Keeps the view from the last successful load, so show can display it again.
     */
    View entryView;

    String activityName;

    /**
     * Cleared only in the two SDK callbacks. If neither callback arrives, every later load returns
     * true without loading.
     */
    boolean loading;

    public boolean load(Activity activity, ViewGroup parent, long sceneId, KsContentCallback listener) {
        // Returns true here even though no new request starts.
        if (loading) return true;

        // A null parent is the only case that returns false. It is checked before the flag is set,
        // so the loader stays usable.
        if (parent == null) {
            return false;
        }

        List<String> params = new ArrayList<>();
        // A null activity logs an empty name, but that null activity is still passed to
        // getEntryView in the callback.
        activityName = activity != null ? activity.getClass().getSimpleName() : "";
        params.add(StringDecoder.decode("") + activityName);
        params.add(StringDecoder.decode("") + sceneId);
        Logger.logEvent(StringDecoder.decode(""), params.toArray(new String[0]));
        // Set only after validation and logging, just before the asynchronous request starts.
        loading = true;

        // Each accepted call overwrites the container and listener, so callbacks report to the
        // latest listener.
        this.container = parent;
        this.listener = listener;

        KsScene scene = new KsScene.Builder(sceneId).build();
        KsAdSDK.getLoadManager().loadEntryElement(scene,

                new KsLoadManager.EntryElementListener<KsEntryElement>() {

                    @Override
                    public void onEntryLoad(@Nullable KsEntryElement entryElement) {
                        // Cleared first so a new load can start. A null element then ends
                        // silently, without logging or notifying the listener.
                        loading = false;
                        if (entryElement != null) {
                            List<String> params = new ArrayList<>();
                            params.add(StringDecoder.decode("") + activityName);
                            params.add(StringDecoder.decode("") + sceneId);
                            Logger.logEvent(StringDecoder.decode(""), params.toArray(new String[0]));
                            // This local variable shadows the field and is copied to it below.
                            View entryView = entryElement.getEntryView(activity, new KsEntryElement.OnFeedClickListener() {
                                @Override
                                public void handleFeedClick(int feedType, int position, View view) {
                                    // Every feed click starts the sub-content activity with
                                    // request code 0, passing the original activity and the parent
                                    // container. feedType and position are ignored.
                                    ActivityStarter.AdHost params = new ActivityStarter.AdHost();
                                    params.context = activity;
                                    params.targetClass = KsContentSubAdSimpleActivity.class;
                                    params.container = parent;
                                    ActivityStarter.startActivityForResult(0, params);

                                    List<String> params1 = new ArrayList<>();
                                    params1.add(StringDecoder.decode("") + activityName);
                                    params1.add(StringDecoder.decode("") + sceneId);
                                    Logger.logEvent(StringDecoder.decode(""), params1.toArray(new String[0]));
                                }
                            });
                            KsEntryLoader.this.entryView = entryView;
                            // Only a non-null view reaches the listener. The field is still
                            // overwritten, possibly with null, and a null makes show return false.
                            if (KsEntryLoader.this.listener != null && entryView != null)
                                KsEntryLoader.this.listener.onKsContentLoaded(entryView);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The error message s is logged as a third parameter and passed on to the
                        // listener.
                        loading = false;
                        List<String> params = new ArrayList<>();
                        params.add(StringDecoder.decode("") + activityName);
                        params.add(StringDecoder.decode("") + sceneId);
                        params.add(StringDecoder.decode("") + s);
                        Logger.logEvent(StringDecoder.decode(""), params.toArray(new String[0]));
                        if (KsEntryLoader.this.listener != null)
                            KsEntryLoader.this.listener.onKsContentLoadError(s);
                    }
                });

        // A true result means a request was started, not that it succeeded. The outcome arrives
        // only through the listener.
        return true;
    }

    public boolean show() {
        // Returns false until a load has produced a view.
        if (container != null && entryView != null) {
            container.setVisibility(View.VISIBLE);
            // Clearing first leaves the entry view as the only child even when show is called
            // repeatedly.
            container.removeAllViews();
            container.addView(entryView);
            List<String> params = new ArrayList<>();
            params.add(StringDecoder.decode("") + activityName);
            // The logged scene id comes from AdUtils, not from the id passed to load, so the two
            // can differ.
            params.add(StringDecoder.decode("") + AdUtils.getSceneId());
            Logger.logEvent(StringDecoder.decode(""), params.toArray(new String[0]));
            return true;
        }
        return false;
    }
}
