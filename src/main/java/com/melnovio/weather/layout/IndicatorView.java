/*
 * Shows a horizontal row of indicator dots that mirrors a ViewPager's pages. setupWithViewPager
 * moves a page-change listener and an adapter observer onto the given pager. When the adapter
 * reports a change, the observer rebuilds one inflated dot per page, and the page listener moves
 * the selected state from one dot to the next. Both callbacks share viewPager and
 * selectedIndicator. Each child's index is taken to be its page index, and the dot inside it is
 * found by the item_indicator id.
 */
package com.melnovio.weather.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnovio.weather.R;

public class IndicatorView extends LinearLayout {
    private ViewPager viewPager;
    private PagerAdapter registeredAdapter;
    private View selectedIndicator;

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Dots are built only here, so they appear only once the adapter reports a change after
     * registration. With fewer than two pages it returns early and leaves the current children
     * untouched. Otherwise it replaces every child with a fresh dot per page.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            int count = viewPager.getAdapter().getCount();
            if (count < 2)
                return;
            removeAllViews();
            for (int i = 0; i < count; i++) {
                View indicator = createIndicator(i);
                addView(indicator);
            }
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * Inflates with the row as parent but unattached, so layout params come from this LinearLayout
     * while the caller does addView. The dot for the current page is marked selected and
     * remembered, so onPageSelected can clear it later.
     */
    private View createIndicator(int position) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View indicatorView = inflater.inflate(R.layout.sw_view_indicator, this, false);
        if (position == viewPager.getCurrentItem()) {
            selectedIndicator = findIndicatorView(indicatorView);
            selectedIndicator.setSelected(true);
        }
        return indicatorView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (selectedIndicator != null) {
                selectedIndicator.setSelected(false);
            }
            // Relies on child index matching page position; with no child at that index the lookup
            // yields null and no dot is selected.
            selectedIndicator = findIndicatorView(getChildAt(position));
            if (selectedIndicator != null) {
                selectedIndicator.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Expects a pager whose adapter is already set. The listener and observer are first detached
     * from the previous pager and adapter, so repeated calls leave them registered only on the
     * newest pager.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(dataSetObserver);
            registeredAdapter = null;
        }
        this.viewPager = viewPager;
        if (pageChangeListener != null) {
            // Removing before adding keeps a single registration when the same pager is passed
            // again.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        registeredAdapter = viewPager.getAdapter();
        registeredAdapter.registerDataSetObserver(dataSetObserver);
    }

    private View findIndicatorView(View parent) {
        return parent == null ? null : parent.findViewById(R.id.item_indicator);
    }
}
