/*
 * Serializes ad creation so that each queue id loads one ad at a time. enqueue wraps a request in
 * an AdLoadTask and appends it to the list that a static map holds for this queue's id. loadNext
 * takes the head task only when no load is running, and it gives that task a finish callback that
 * clears the busy flag and pulls the next task. A task asks its AdLoadProvider for a loader, a
 * scene and an ad, then ends through a failure (a bad status code or an error callback) or through
 * the prepared callback, and the first ending releases the queue. The static sdkIniter must be
 * assigned before any task starts.
 */
package com.privitro.sdk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.privitro.new1.AdController;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.analytics.Logger;

class AdLoadQueue<LOADER, SCENE, IAD extends IDoAd> {
    /**
     * Every instance built with the same id uses the same list, because getQueue always looks the
     * list up by id.
     */
    private static HashMap<Integer, LinkedList<AdLoadTask<?, ?, ?>>> queuesById = new HashMap<>();
    public static SdkIniter sdkIniter = null;
    private int queueId;
    public AdLoadQueue(int queueId) {
        this.queueId = queueId;
        // put replaces any list already held for this id, so tasks still pending under an earlier
        // instance with that id are dropped from the map.
        queuesById.put(queueId, new LinkedList<>());
    }

    @SuppressWarnings("unchecked")
    private LinkedList<AdLoadTask<LOADER, SCENE, IAD>> getQueue() {
        // The raw cast bridges the wildcard element type of the static map to this instance's type
        // parameters; it is unchecked, so every instance that shares an id must use matching
        // types.
        return (LinkedList<AdLoadTask<LOADER, SCENE, IAD>>) (LinkedList) queuesById.get(queueId);
    }

    protected void enqueue(String placeId, String pageId, DoAdCreateListenerAdapter<IAD> listener, AdLoadProvider<LOADER, SCENE, IAD> loaderProvider) {
        AdLoadTask<LOADER, SCENE, IAD> task = new AdLoadTask<>(placeId, pageId, listener, loaderProvider);
        getQueue().add(task);
        loadNext();
    }

    /**
     * True from the moment a task starts until its finish callback runs; the flag belongs to this
     * instance, not to the shared list.
     */
    private boolean loading = false;
    private void loadNext() {
        if (loading) {
            return;
        }
        LinkedList<AdLoadTask<LOADER, SCENE, IAD>> list = getQueue();
        if (list.isEmpty()) {
            return;
        }

        // The head is removed before start, so a finish callback that fires synchronously inside
        // start sees only the remaining tasks.
        AdLoadTask<LOADER, SCENE, IAD> loadTask = this.getQueue().removeFirst();
        WeakReference<AdLoadTask<LOADER, SCENE, IAD>> itemWeakReference = new WeakReference<>(loadTask);
        loading = true;
        // When a task fails synchronously inside createAdInstance, onFinished runs before start
        // returns, so loadNext recurses and the next task starts on the same call stack.
        loadTask.start(new LoadFinishedListener() {
            @Override
            public void onFinished() {
                loading = false;
                if (getQueue().isEmpty()) {
                    return;
                }
                loadNext();
            }
        });
    }

    private interface LoadFinishedListener {
        void onFinished();
    }

    public interface AdLoadProvider<LOADER, SCENE, IAD extends IDoAd> {
        LOADER createLoader();

        /**
         * The scene receives the task's listener wrapper, which is how load results flow back into
         * AdLoadTask.
         */
        SCENE createScene(LOADER loader, AdListenerWrapper<IAD> listener);

        IAD createAd(LOADER loader, SCENE scene);

        /**
         * createAdInstance treats 10000 as the only success status; any other code ends the task
         * as failed.
         */
        int getStatusCode(LOADER loader, SCENE scene);
    }

    private static class AdLoadTask<LOADER, SCENE, IAD extends IDoAd> {
        String placeId;
        String pageId;
        private AdLoadProvider<LOADER, SCENE, IAD> provider;
        private AdListenerWrapper<IAD> listenerWrapper;
        private boolean started = false;
        private boolean failed = false;
        private boolean succeeded = false;
        private IAD ad;
        private LoadFinishedListener finishListener = null;

        public AdLoadTask(String placeId, String pageId, DoAdCreateListenerAdapter<IAD> listener, AdLoadProvider<LOADER, SCENE, IAD> provider) {
            this.placeId = placeId;
            this.pageId = pageId;
            this.provider = provider;
            this.listenerWrapper = new AdListenerWrapper<IAD>(placeId, pageId, listener) {
                @Override
                public void onAdFailed(int adErrorCode, @Nullable Object extra) {
                    // The failure is recorded first, so the task reports onAdCreateFailed and
                    // releases the queue before the wrapper's own failure handling runs.
                    onFailed(adErrorCode, extra);
                    super.onAdFailed(adErrorCode, extra);
                }

                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();
                    // ad is assigned only after provider.createAd returns, so a prepared callback
                    // fired synchronously during createScene or createAd finds it null and takes
                    // the failure branch.
                    if (ad != null) {
                        onSucceeded();
                    } else {
                        try {
                            List<String> fields = new ArrayList<>();
                            fields.add(StringDecoder.decode("") + (listenerWrapper != null));
                            fields.add(StringDecoder.decode("") + (finishListener != null));
                            fields.add(StringDecoder.decode("") + started);
                            fields.add(StringDecoder.decode("") + failed);
                            fields.add(StringDecoder.decode("") + succeeded);
                            fields.add(StringDecoder.decode("") + placeId);
                            fields.add(StringDecoder.decode("") + pageId);
                            fields.add(StringDecoder.decode("") + Thread.currentThread().getName());
                            Logger.logEvent(StringDecoder.decode(""), fields.toArray(new String[0]));
                        } catch (Exception ex) {}
                        // -2 marks a prepared callback that arrived without an ad instance; the
                        // state snapshot is logged first, and any error while logging is
                        // swallowed.
                        onFailed(-2, null);
                    }
                }
            };
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.placeId + '\'' +
                    StringDecoder.decode("") + this.pageId + '\'' +
                    StringDecoder.decode("") + this.hashCode() + '\'' +
                    '}';
        }

        /**
         * Calls the provider in a fixed order: the loader, then a scene built on that loader with
         * the listener wrapper, then the ad from both, then the status code, which is read after
         * the ad exists.
         */
        private void createAdInstance() {
            LOADER loader = this.provider.createLoader();
            SCENE scene = this.provider.createScene(loader, this.listenerWrapper);
            this.ad = this.provider.createAd(loader, scene);
            int code = this.provider.getStatusCode(loader, scene);
            // On any code other than 10000 the ad is destroyed and the task fails at once with
            // that code; on 10000 nothing ends here, and the result waits for the wrapper's
            // prepared or failed callback.
            if (10000 != code) {
                this.ad.onDestroy();
                this.onFailed(code, null);
            }
        }

        public void start(LoadFinishedListener listener) {
            // A task runs once; a second start, or a null wrapper or finish listener, only logs
            // the current state.
            if (!started && null != listenerWrapper && null != listener) {
                // finishListener is set before createAdInstance runs so that a failure raised
                // during creation can call it.
                this.finishListener = listener;
                this.started = true;
                this.listenerWrapper.onAdCreateStart();
                // The static sdkIniter is dereferenced here, so it has to be assigned before the
                // first task starts.
                sdkIniter.runDeferredInit();
                createAdInstance();
            } else {
                try {
                    List<String> fields = new ArrayList<>();
                    fields.add(StringDecoder.decode("") + (listenerWrapper != null));
                    fields.add(StringDecoder.decode("") + (listener != null));
                    fields.add(StringDecoder.decode("") + started);
                    fields.add(StringDecoder.decode("") + failed);
                    fields.add(StringDecoder.decode("") + succeeded);
                    fields.add(StringDecoder.decode("") + placeId);
                    fields.add(StringDecoder.decode("") + pageId);
                    fields.add(StringDecoder.decode("") + Thread.currentThread().getName());
                    Logger.logEvent(StringDecoder.decode(""), fields.toArray(new String[0]));
                } catch (Exception ex) {}
            }
        }

        public void onFailed(int adErrorCode, Object extra) {
            // Ignored before start and after a first failure, so the several failure paths (status
            // code, error callback, missing ad) report and release the queue only once between
            // them.
            if (this.started && !this.failed) {
                this.failed = true;
                this.listenerWrapper.onAdCreateFailed(adErrorCode, extra);
                this.finishListener.onFinished();
            }
        }

        public void onSucceeded() {
            if (null != listenerWrapper && null != finishListener) {
                // A success after a failure, a repeated success, or one before start is not
                // forwarded; it is logged with the task's state instead.
                if (started && !failed && !succeeded) {
                    succeeded = true;
                    listenerWrapper.onAdCreateSucc(ad);
                    finishListener.onFinished();
                    return;
                }
                try {
                    List<String> fields = new ArrayList<>();
                    fields.add(StringDecoder.decode("") + (listenerWrapper != null));
                    fields.add(StringDecoder.decode("") + (finishListener != null));
                    fields.add(StringDecoder.decode("") + started);
                    fields.add(StringDecoder.decode("") + failed);
                    fields.add(StringDecoder.decode("") + succeeded);
                    fields.add(StringDecoder.decode("") + placeId);
                    fields.add(StringDecoder.decode("") + pageId);
                    fields.add(StringDecoder.decode("") + Thread.currentThread().getName());
                    Logger.logEvent(StringDecoder.decode(""), fields.toArray(new String[0]));
                } catch (Exception ex) {}
            }
        }
    }

    protected Integer getIdFromAd(AdController item) {
        if (null == item) {
            return null;
        }
        String name = item.getItemBean().getName();
        return parseId(name);
    }

    private Integer parseId(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Only the text after the last occurrence of the separator is parsed, so a name that ends
        // in the separator followed by 12 yields 12.
        int separatorIndex = name.lastIndexOf(StringDecoder.decode(""));
        if (separatorIndex < 0) {
            return null;
        }
        try {
            String id = name.substring(separatorIndex + 1);
            // A parseInt failure on an empty, non-numeric or out-of-range suffix is caught and
            // becomes null, the same result as an empty name or a missing separator.
            return Integer.parseInt(id);
        } catch (Exception exception) {
            return null;
        }
    }
}
