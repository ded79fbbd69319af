/*
 * Lays out up to four floating coin views in a root layout and reports which one was tapped.
 * setCountDownTimes clears the old coins, then calls addCoinView once per time. addCoinView picks
 * each coin's side and margins from how many coins already exist and from the leftCount/rightCount
 * tallies, which it updates. Each coin's click is forwarded to the item listener with the index of
 * its time. Views inside the inflated layout are looked up through a small id-to-view cache.
 */
package com.lanrenor.lib_coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privitro.utils.DimenUtils;
import com.lanrenor.lib_coin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device.AppLogger;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class FloatingCoinViewGroup extends RelativeLayout{

    /**
     * Number of coins placed against the left and right edges; setCountDownTimes resets both
     * before a new batch, and addCoinView reads them to choose sides.
     */
    private int leftCount;
    private int rightCount;
    /**
     * Gap between a coin and its parent edge: 25dp converted to pixels.
     */
    private int margin = (int) DimenUtils.dp2px(getContext(),25);

    private OnItemClickListener itemClickListener;

    /**
     * Coin size, 49dp in pixels, is computed on first use; only the width feeds the inner-coin
     * offset.
     */
    private final Lazy<Integer> coinWidth$delegate;

    private final Lazy<Integer> coinHeight$delegate;

    /**
     * Id-to-view cache filled by _$_findCachedViewById, created on first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Inflates the coin layout into this group, which provides the root_view container the coins
     * are added to.
     */
    public FloatingCoinViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        coinWidth$delegate = LazyKt.lazy(() -> DimenUtils.dp2px(context, 49.0F));
        coinHeight$delegate = LazyKt.lazy(() -> DimenUtils.dp2px(context, 49.0F));
        View.inflate(context, R.layout.coin__account_account_floating_coin_layout, this);
    }

    /**
     * Rebuilds all coins from the given times: one coin per entry, with the entry's index as the
     * position reported on click.
     */
    public final void setCountDownTimes(List<Long> countDownTimes) {
        // Old coin views are removed from the container, so repeated calls do not stack coins.
        if (_$_findCachedViewById(R.id.root_view) != null) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.root_view);
            if (relativeLayout.getChildCount() > 0) {
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).removeAllViews();
            }
        }
        int count = countDownTimes.size();
        ArrayList<CoinView> floatingCoinViewList = getFloatingCoinViewList();
        // The list is emptied too, because addCoinView chooses placement from its size and would
        // otherwise treat the new batch as a continuation.
        if (floatingCoinViewList != null) {
            floatingCoinViewList.clear();
        }
        leftCount = 0;
        rightCount = 0;
        for (int i = 0; i < count; i++) {
            addCoinView();
            // A copy of the loop index for the click callback, which can only capture an
            // effectively final local.
            int position = i;
            // The coin gets one more than the given time, e.g. 9 becomes 10; a coin is read back
            // by index i, so it must be the one addCoinView just appended.
            getFloatingCoinViewList().get(i).setTimeGap(countDownTimes.get(i) + 1);
            getFloatingCoinViewList().get(i).setOnCoinClickListener(new CoinView.OnCoinClickListener() {
                @Override
                public void onCoinClick() {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Appends one coin, choosing its side and margins from the current list size: the first two
     * coins go on opposite edges at the outer margin, and the third and fourth are set further in,
     * ending with two coins per side.
     */
    private final void addCoinView() {
        if (getFloatingCoinViewList().size() == 0) {
            // The first coin's side is random, with even odds.
            if (Math.random() > 0.5) {
                // 首次添加，
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                leftCount++;
                // The top margin is random between 30dp and 60dp, e.g. a draw of 0.5 gives 45dp;
                // every branch does this so the coins sit at uneven heights.
                layoutParams.setMargins(
                        margin,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        0,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);


            } else {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                rightCount++;
                layoutParams.setMargins(
                        0,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        margin,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            }
        } else if (getFloatingCoinViewList().size() == 1) {
            // leftCount is 0 only when the first coin went right, so the second coin always takes
            // the free edge.
            if (leftCount == 0) { // 表示没有在左边显示任何金币图案
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                leftCount++;
                layoutParams.setMargins(
                        margin,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        0,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            } else {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                rightCount++;
                layoutParams.setMargins(
                        0,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        margin,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            }
        } else if (getFloatingCoinViewList().size() == 2) {
            // The third coin picks a side at random; each side already holds one coin.
            if (Math.random() > 0.5) {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                leftCount++;
                // leftCount is at least 1 here, so the offset is always two margins plus one coin
                // width: 25 + 25 + 49 = 99dp, which puts this coin inside the one already on that
                // edge.
                int leftMargin = leftCount > 0 ? margin * 2 + getCoinWidth() : margin;
                layoutParams.setMargins(
                        leftMargin,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        0,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            } else {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                rightCount++;
                // leftCount is also at least 1 at this size, so the right-hand inner coin gets the
                // same 99dp offset.
                int rightMargin = leftCount > 0 ? margin * 2 + getCoinWidth() : margin;
                layoutParams.setMargins(
                        0,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        rightMargin,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            }
        } else if (getFloatingCoinViewList().size() == 3) {
            // leftCount is 1 only if the third coin went right, so the fourth fills the side still
            // holding one coin, giving two per side.
            if (leftCount == 1) {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                leftCount++;
                int leftMargin = leftCount > 0 ? margin * 2 + getCoinWidth() : margin;
                layoutParams.setMargins(
                        leftMargin,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        0,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            } else {
                CoinView coinView = new CoinView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                rightCount++;
                int rightMargin = leftCount > 0 ? margin * 2 + getCoinWidth() : margin;
                layoutParams.setMargins(
                        0,
                        DimenUtils.dp2px(getContext(), (float) (30 + Math.random() * 30)),
                        rightMargin,
                        0
                );
                coinView.setLayoutParams(layoutParams);
                ((RelativeLayout) _$_findCachedViewById(R.id.root_view)).addView(coinView);
                getFloatingCoinViewList().add(coinView);
            }
        } else {
            // No coin is added once four exist; only four slots are laid out.
            AppLogger.debug("cherry", "只能放四个哦");
        }
    }

    /**
     * Backing list of live coins, in the same order as the times passed to setCountDownTimes.
     */
    private final Lazy<ArrayList<CoinView>> coinViewList$delegate = LazyKt.lazy(() -> new ArrayList<CoinView>());

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private final int getCoinHeight() {
        return coinHeight$delegate.getValue();
    }

    private final int getCoinWidth() {
        return coinWidth$delegate.getValue();
    }

    private final ArrayList<CoinView> getFloatingCoinViewList() {
        return coinViewList$delegate.getValue();
    }

    /**
     * Returns a view by id, calling findViewById only on a cache miss; a null result is stored but
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
