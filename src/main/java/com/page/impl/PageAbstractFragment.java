package com.page.impl;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

/**
 * A page shown over the lock screen; its host hands it the back key and hears from it through
 * {@link Callback}.
 */
public abstract class PageAbstractFragment extends Fragment {
    protected Callback callback;

    public PageAbstractFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Back leaves the page: the host unlocks. */
    public void onBackPressed() {
        if (callback != null) {
            callback.unlock();
        }
    }

    /** A long back press keeps the page. */
    public void onBackLongPressed() {
    }

    public interface Callback {
        void unlock();

        void changeBackground(@ColorInt int color);
    }
}
