/*
 * Video tab page that registers a VideoPresenter once its view exists and asks it to load. The
 * presenter answers through the VideoView callbacks. onGet rebuilds a row of title views in
 * title_parent, collects one VideoChildFragment per data item and hands them to a ViewPager
 * through forViewPage. Tapping a title moves the pager to that page, and each page change marks
 * the matching title as selected. On failure a reload button appears, and tapping it hides the
 * button and loads again.
 */
package com.lanrenor.lib_coin.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.tab.TabChildFragment;

import app.device.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class TabVideoFragment extends TabChildFragment implements VideoView {
    /**
     * Keeps the running shake animation so that starting a new one can cancel it first.
     */
    private Animator iconAnimator;

    @Override
    public void onGetFail() {
        // Shows the reload button; its click handler, set up in onViewCreated, hides it again
        // before reloading.
        TextView textView = (TextView) getView().findViewById(R.id.reload_btn);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadingChange(int i, int i2) {
        // Only a first argument of 1 affects the spinner: a positive second value shows
        // progress_bar_layout (0 is VISIBLE), and zero or less hides it (8 is GONE).
        if (i == 1) {
            FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.progress_bar_layout);
            frameLayout.setVisibility(i2 > 0 ? 0 : 8);
        }
    }

    @Override
    public void onGet(List<VideoTabData> list) {
        ((LinearLayout) getView().findViewById(R.id.title_parent)).removeAllViews();
        // An empty list shows the empty text, hides the title row and returns before the pager is
        // touched, so the pager keeps its previous adapter.
        if (list.isEmpty()) {
            TextView textView = (TextView) getView().findViewById(R.id.empty);
            textView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.title_parent);
            linearLayout.setVisibility(View.GONE);
            return;
        }
        TextView textView2 = (TextView) getView().findViewById(R.id.empty);
        textView2.setVisibility(View.GONE);
        // A single tab needs no title row, so the row is hidden; two or more tabs show it.
        if (list.size() == 1) {
            LinearLayout linearLayout2 = (LinearLayout) getView().findViewById(R.id.title_parent);
            linearLayout2.setVisibility(View.GONE);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) getView().findViewById(R.id.title_parent);
            linearLayout3.setVisibility(View.VISIBLE);
        }
        List<VideoChildFragment> arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Context context = getContext();
            // An item is skipped whole when the fragment has no context, so its title and its page
            // are both left out and title index i2 still matches page index.
            if (context != null) {
                // Inflated with the parent so it gets the parent's layout params, but not
                // attached, because it is added after its text is set.
                View inflate = LayoutInflater.from(context).inflate(R.layout.coin__video_child_tab_item, (LinearLayout) getView().findViewById(R.id.title_parent), false);
                View findViewById = inflate.findViewById(R.id.title);
                ((TextView) findViewById).setText(list.get(i).getTitle());
                arrayList.add(list.get(i).getFragment());
                ((LinearLayout) getView().findViewById(R.id.title_parent)).addView(inflate);
                // The first title starts selected to match the pager's first page.
                if (i == 0) {
                    inflate.setSelected(true);
                }
                // A copy of i is captured by the listener, so the third title (i = 2) calls
                // setCurrentItem(2).
                final int position = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewPager viewPager = (ViewPager) TabVideoFragment.this.getView().findViewById(R.id.viewpager);
                        viewPager.setCurrentItem(position);
                    }
                });
            }
        }
        forViewPage(arrayList);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppLogger.debug("kitt", "");
        // The presenter must be registered before either load call, because both look it up with
        // getPresenter(VideoPresenter.class).
        registerPresenters(new VideoPresenter[]{new VideoPresenter()});
        ((TextView) getView().findViewById(R.id.reload_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView reloadButton = (TextView) TabVideoFragment.this.getView().findViewById(R.id.reload_btn);
                reloadButton.setVisibility(View.GONE);
                ((VideoPresenter) TabVideoFragment.this.getPresenter(VideoPresenter.class)).load();
            }
        });
        ((VideoPresenter) getPresenter(VideoPresenter.class)).load();
    }

    private final void forViewPage(final List<? extends VideoChildFragment> list) {
        // Uses the child fragment manager so the pages belong to this fragment; behaviour 1 is
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), 1) {
            @Override
            public int getCount() {
                // Reads the list that forViewPage was given, so the page count equals the number
                // of titles added in onGet.
                return list.size();
            }

            @Override
            public Fragment getItem(int i) {
                return (Fragment) list.get(i);
            }
        };
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ViewPager viewPager2 = (ViewPager) getView().findViewById(R.id.viewpager);
        // Setting the offscreen limit to the page count keeps every page alive once it is created;
        // with 4 pages the limit is 4.
        viewPager2.setOffscreenPageLimit(list.size());
        ((ViewPager) getView().findViewById(R.id.viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                LinearLayout linearLayout = (LinearLayout) TabVideoFragment.this.getView().findViewById(R.id.title_parent);
                int childCount = linearLayout.getChildCount();
                // Selects only the child at the new page index; selecting page 2 of 3 clears
                // children 0 and 1 and selects child 2.
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = ((LinearLayout) TabVideoFragment.this.getView().findViewById(R.id.title_parent)).getChildAt(i2);
                    if (childAt != null) {
                        childAt.setSelected(i == i2);
                    }
                }
                AppLogger.debug("kitt", String.valueOf(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }
        });
    }

    /**
     * ViewPager2 adapter that serves fragments by position from the list it was given; the cast
     * keeps the caller's list object rather than a copy.
     */
    public static final class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragments;

        @Override
        public int getItemCount() {
            return this.mFragments.size();
        }

        @Override
        public Fragment createFragment(int i) {
            return this.mFragments.get(i);
        }

        public MyFragmentPagerAdapter(Fragment fragment, List<? extends Fragment> list) {
            super(fragment);
            this.mFragments = (List<Fragment>) list;
        }
    }

    /**
     * ViewPager2 counterpart of forViewPage: it sets the adapter on the viewpager2 view and keeps
     * title selection in step with the same loop, but it sets no offscreen limit.
     */
    private final void forViewPage2(List<? extends VideoChildFragment> list) {
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(this, list);
        ViewPager2 viewPager2 = (ViewPager2) getView().findViewById(R.id.viewpager2);
        viewPager2.setAdapter(myFragmentPagerAdapter);
        ((ViewPager2) getView().findViewById(R.id.viewpager2)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                LinearLayout linearLayout = (LinearLayout) TabVideoFragment.this.getView().findViewById(R.id.title_parent);
                int childCount = linearLayout.getChildCount();
                int i2 = 0;
                while (i2 < childCount) {
                    View childAt = ((LinearLayout) TabVideoFragment.this.getView().findViewById(R.id.title_parent)).getChildAt(i2);
                    if (childAt != null) {
                        childAt.setSelected(i == i2);
                    }
                    i2++;
                }
                AppLogger.debug("kitt", String.valueOf(i));
            }
        });
    }

    public TabVideoFragment() {
        // The layout resource goes to AbsMvpFragment, which the onGet and callback lookups of
        // viewpager, title_parent and reload_btn rely on.
        super(R.layout.coin__video_fragment_layout);
    }

    /**
     * Shrinks the view to 60% and back over 300 ms, and repeat count 1 runs it twice for 600 ms in
     * all. The pivot is at the horizontal centre and two thirds down, so a 90 px high view scales
     * about y = 60.
     */
    private final void shakeAnimation(View view) {
        Animator animator = this.iconAnimator;
        if (animator != null) {
            // Cancels the previous animation so that two animators do not drive the same scale
            // values at once.
            animator.cancel();
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.6f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.6f, 1.0f));
        view.getRotationY();
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        view.setPivotY(((float) (view.getHeight() * 2)) / 3.0f);
        ofPropertyValuesHolder.setDuration(300L);
        ofPropertyValuesHolder.setRepeatCount(1);
        ofPropertyValuesHolder.setRepeatMode(ValueAnimator.RESTART);
        ofPropertyValuesHolder.start();
        this.iconAnimator = (Animator) ofPropertyValuesHolder;
    }
}
