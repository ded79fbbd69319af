/*
 * Shows the withdraw screen: a three-column grid of withdraw options, a coin and cash summary, and
 * links to history and reporting. WithdrawPresenter does the loading and reports back through the
 * WithdrawView callbacks, where onLoadStart and onLoadEnd drive the pull-to-refresh spinner and
 * onLoadSucc fills the views and wires the click handlers. Each successful load also finds the
 * highest-value withdrawable item. On a VIP user's first load, that item's dialog opens at once;
 * otherwise a tip popup points at it. Tapping an item leads to login, a withdraw confirmation, or
 * a dialog listing the item's conditions, and ads are loaded as an interstitial in onCreate and a
 * native banner in onStart.
 */
package com.lanrenor.lib_coin.account.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.sdk.IDoInterstitialAd;
import com.privitro.sdk.IDoNativeAd;
import com.privitro.utils.DimenUtils;
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.CoinNavigator;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.account.login.LoginFragment;
import com.lanrenor.lib_coin.account.report.ReportDialog;
import com.lanrenor.lib_coin.account.withdraw.history.WithdrawHistoryActivity;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.sub_adhelper.TipAdDialog;
import com.lanrenor.lib_coin.widget.TipView;
import com.lanrenor.lib_coin.widget.WillDrawMyCoinView;

import dl.config.ConfigManager;
import dl.app.DelayedTask;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import app.device.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class WithdrawActivity extends AbsMvpActivity implements WithdrawView {
    /**
     * Created once with the activity and reused; each successful load replaces its list rather
     * than creating a new adapter.
     */
    private final WithdrawAdapter adapter = new WithdrawAdapter();
    /**
     * Stays true only until the first onLoadSucc finishes, so the VIP auto-open in onLoadSucc can
     * happen at most once per activity instance.
     */
    private boolean firstGet = true;
    /**
     * The TipView is built on the first showPopView call and the same instance is reused for every
     * later popup.
     */
    private final Lazy tipViewLazy = LazyKt.lazy(TipViewFactory.INSTANCE);

    public WithdrawActivity() {
        super(R.layout.coin__account_activity_withdraw);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        ((ImageView) findViewById(R.id.pic_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WithdrawActivity.this.finish();
            }
        });
        TextView name = (TextView) findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(name, "name");
        name.setText(getTitle());
        // The presenter must be registered before any getPresenter(WithdrawPresenter.class) call,
        // including the initial load just below and later refresh gestures.
        registerPresenters(new WithdrawPresenter());
        ((SwipeRefreshLayout) findViewById(R.id.refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ((WithdrawPresenter) WithdrawActivity.this.getPresenter(WithdrawPresenter.class)).load(false);
            }
        });
        ((WithdrawPresenter) getPresenter(WithdrawPresenter.class)).load(false);
        expandActivity(1);
        RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recycler_view, "recycler_view");
        recycler_view.setAdapter(this.adapter);
        RecyclerView recycler_view2 = (RecyclerView) findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recycler_view2, "recycler_view");
        // Three columns, so items fill rows left to right, e.g. five items give a full row of
        // three and a second row of two.
        recycler_view2.setLayoutManager(new GridLayoutManager(this, 3));
        final int gap = DimenUtils.dp2px((Context) this, 7.0f);
        ((RecyclerView) findViewById(R.id.recycler_view)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                // The same gap goes on every side of every cell, so adjacent cells end up 14dp
                // apart while cells at the grid edge are inset by 7dp.
                int i = gap;
                outRect.set(i, i, i, i);
            }
        });
        // The interstitial is only requested for logged-in users; logged-out users see no
        // interstitial on this screen.
        if (UserSession.Companion.isLoggedIn()) {
            PriviTroSdk.loadInterstitial(this, AdSourceConfig.getInstance().getConfig().getWithdrawInterstitialId(), "withdraw", new DoAdCreateListenerAdapter<IDoInterstitialAd>() {
                @Override
                public void onAdCreateSucc(IDoInterstitialAd iDoInterstitialAd) {
                    Intrinsics.checkNotNullParameter(iDoInterstitialAd, "iDoInterstitialAd");
                    super.onAdCreateSucc(iDoInterstitialAd);
                    // The ad arrives asynchronously and may come after the user has left, so it is
                    // only shown while the activity is not finishing.
                    if (!WithdrawActivity.this.isFinishing()) {
                        iDoInterstitialAd.show(WithdrawActivity.this, (ViewGroup) WithdrawActivity.this.findViewById(R.id.home_ad_container));
                    }
                }
            });
        }
        ((TextView) findViewById(R.id.report)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AbsMvpDialogFragment dialog = new ReportDialog();
                FragmentManager supportFragmentManager = WithdrawActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager);
            }
        });
    }

    @Override
    public void onLoadEnd() {
        // Clears the spinner whether it was started by onLoadStart or by the user's pull gesture.
        final SwipeRefreshLayout refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(refresh_layout, "refresh_layout");
        refresh_layout.setRefreshing(false);
    }

    @Override
    public void onLoadStart() {
        final SwipeRefreshLayout refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(refresh_layout, "refresh_layout");
        refresh_layout.setRefreshing(true);
    }

    @Override
    public void onLoadSucc(WithdrawInfo withdrawInfo) {
        Intrinsics.checkNotNullParameter(withdrawInfo, "ret");
        String withDrawSummery = withdrawInfo.getSummary();
        // The item list's own summary wins; the app config summary is only a fallback when the
        // loaded one is null.
        if (withDrawSummery == null) {
            withDrawSummery = ConfigManager.instance.getConfig().getWithdrawSummary();
        }
        // If both sources are null the summary view keeps its previous text; otherwise the text is
        // wrapped in parentheses, e.g. "abc" becomes "(abc)".
        if (withDrawSummery != null) {
            TextView summery = (TextView) findViewById(R.id.summery);
            Intrinsics.checkNotNullExpressionValue(summery, "summery");
            summery.setText("(" + withDrawSummery + ")");
        }
        ConstraintLayout group = (ConstraintLayout) findViewById(R.id.group);
        Intrinsics.checkNotNullExpressionValue(group, "group");
        // The content group is made visible here, so it first appears once a load has succeeded.
        group.setVisibility(0);
        ((WillDrawMyCoinView) findViewById(R.id.mycoin_view)).setData(withdrawInfo.getCoin(), withdrawInfo.getCash());
        // The listener is replaced on every successful load and captures this load's withdrawInfo,
        // so positions are looked up in the latest list; getOrNull returns null for an
        // out-of-range position and the tap is then ignored.
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> i, View view, int position) {
                Intrinsics.checkNotNullParameter(i, "i");
                Intrinsics.checkNotNullParameter(view, "a");
                WithdrawItem item = CollectionsKt.getOrNull(withdrawInfo.getItems(), position);
                if (item != null) {
                    // Logs the tapped item's status, id, name and res before the dialog logic in
                    // clickItem runs.
                    AnalyticsProvider.getAnalytics().recordEvent("withdraw_create_item_click", TuplesKt.to("int_status", Integer.valueOf(item.getStatus())), TuplesKt.to("id", Integer.valueOf(item.getId())), TuplesKt.to("name", item.getName()), TuplesKt.to("res", item.getRes()));
                    WithdrawActivity.this.clickItem(item);
                }
            }
        });
        this.adapter.setList(withdrawInfo.getItems());
        ((TextView) findViewById(R.id.withdraw_history)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CoinNavigator navigator = CoinNavigator.Companion.getInstance();
                WithdrawActivity withdrawActivity = WithdrawActivity.this;
                withdrawActivity.startActivity(new Intent(withdrawActivity, WithdrawHistoryActivity.class));
            }
        });
        ((WillDrawMyCoinView) findViewById(R.id.mycoin_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CoinNavigator navigator = CoinNavigator.Companion.getInstance();
                WithdrawActivity withdrawActivity = WithdrawActivity.this;
                withdrawActivity.startActivity(new Intent(withdrawActivity, WithdrawHistoryActivity.class));
            }
        });
        // Find the highest-value item that is currently withdrawable.
        Ref.LongRef maxAmount = new Ref.LongRef();
        // Starting at 0 means only items with money above 0 can be picked; if none qualify,
        // findIndex and withdrawItem stay null.
        maxAmount.element = 0L;
        Integer findIndex = null;
        WithdrawItem withdrawItem = null;
        for (IndexedValue indexedItem : CollectionsKt.withIndex(withdrawInfo.getItems())) {
            // Only status 1 items count, and the strict comparison keeps the first of equal
            // amounts. For example, statuses [1, 0, 1] with money [100, 500, 300] pick index 2,
            // because the 500 item has status 0.
            if (((WithdrawItem) indexedItem.getValue()).getStatus() == 1 && ((WithdrawItem) indexedItem.getValue()).getMoney() > maxAmount.element) {
                findIndex = Integer.valueOf(indexedItem.getIndex());
                maxAmount.element = ((WithdrawItem) indexedItem.getValue()).getMoney();
                withdrawItem = (WithdrawItem) indexedItem.getValue();
            }
        }
        // The popup path runs on every load except the first one in VIP mode. That first VIP load
        // opens the best item's dialog directly instead, and does nothing if no item qualified.
        if (!this.firstGet || !UserSession.Companion.isVipMode()) {
            if (findIndex != null) {
                final int findIndex2 = findIndex.intValue();
                // The 1.5 second delay gives the RecyclerView time to lay out the list just set,
                // so the target cell's view holder can exist when the task runs.
                DelayedTask.Companion.post(1500L, new Function0() {
                    @Override
                    public Object invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke_2() {
                        RecyclerView recycler_view = (RecyclerView) WithdrawActivity.this.findViewById(R.id.recycler_view);
                        if (recycler_view != null) {
                            // This returns null when the cell is not laid out, for example when it
                            // is scrolled off screen, and then no popup is shown.
                            RecyclerView.ViewHolder viewByPosition = recycler_view.findViewHolderForLayoutPosition(findIndex2);
                            View view = viewByPosition != null ? viewByPosition.itemView : null;
                            if (view == null) {
                                return;
                            }
                            AppLogger.debug("kitt", "show pop " + maxAmount.element);
                            WithdrawActivity withdrawActivity = WithdrawActivity.this;
                            Intrinsics.checkNotNullExpressionValue(view, "view");
                            withdrawActivity.showPopView(view, "点击立即提现");
                        }
                    }
                });
            }
        } else if (withdrawItem != null) {
            // This calls the same routine as a tap, so the user still sees the confirmation dialog
            // before any withdraw request is sent.
            clickItem(withdrawItem);
        }
        // This is cleared after the branch above so that only the very first successful load can
        // take the VIP auto-open path.
        this.firstGet = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new native ad is requested on every onStart, so returning to the screen loads a fresh
        // banner; the container stays hidden until an impression is reported.
        PriviTroSdk.loadNative(this, AdSourceConfig.getInstance().getConfig().getLuckNativeId(), "luck", DimenUtils.getAdWidthDp(0), 64, 0, 0, new DoAdCreateListenerAdapter<IDoNativeAd>() {
            @Override
            public void onAdCreateSucc(IDoNativeAd t) {
                Intrinsics.checkNotNullParameter(t, "t");
                super.onAdCreateSucc(t);
                FrameLayout banner_container = (FrameLayout) WithdrawActivity.this.findViewById(R.id.banner_container);
                // If the ad cannot be shown in the container, the container is collapsed (GONE) so
                // no empty space remains.
                if (banner_container != null && !t.show(WithdrawActivity.this, banner_container)) {
                    banner_container.setVisibility(8);
                }
            }

            @Override
            public void onAdClosed() {
                // Once the user closes the ad, its container is collapsed as well.
                super.onAdClosed();
                FrameLayout banner_container = (FrameLayout) WithdrawActivity.this.findViewById(R.id.banner_container);
                if (banner_container != null) {
                    banner_container.setVisibility(8);
                }
            }

            @Override
            public void onAdCreateFailed(int i, Object obj) {
                super.onAdCreateFailed(i, obj);
            }

            @Override
            public void onAdImpressed() {
                // The container is only made visible once the ad reports an impression, not when
                // it is created.
                super.onAdImpressed();
                FrameLayout banner_container = (FrameLayout) WithdrawActivity.this.findViewById(R.id.banner_container);
                if (banner_container != null) {
                    banner_container.setVisibility(0);
                }
            }
        });
    }

    @Override
    public void onWithDrawSucc(WithdrawItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    /**
     * Routes a tapped or auto-selected item. Logged-out users get the login dialog. A status 1
     * item gets a confirmation whose positive button asks the presenter to withdraw. Any other
     * status gets a dialog of the item's remarks whose button opens the item's link.
     */
    private final void clickItem(WithdrawItem item) {
        if (!UserSession.Companion.isLoggedIn()) {
            AbsMvpDialogFragment dialog = new LoginFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            dialog.show(supportFragmentManager);
            AppLogger.debug("kitt", "abort wechat");
        } else if (item.getStatus() == 1) {
            // Category 6 items get the HTML message with an extra red line; every other category
            // uses the plain message.
            CharSequence wxInputString = item.getCategory() == 6 ? Html.fromHtml("点击\"立即提现\"微信零钱秒到账<br/><font color=\"#ff0000\">该商品提现成功签到会重新记录哦</font>") : "点击\"立即提现\"微信零钱秒到账";
            Intrinsics.checkNotNullExpressionValue(wxInputString, "if (item.category == 6) …信零钱秒到账\"\n                }");
            // Nothing is withdrawn until the dialog's positive action runs; the second callback
            // only logs the cancellation.
            AbsMvpDialogFragment dialog2 = new TipAdDialog("恭喜您满足提现要求", wxInputString, "立即提现", new Function0() {
                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    ((WithdrawPresenter) WithdrawActivity.this.getPresenter(WithdrawPresenter.class)).withdraw(WithdrawActivity.this, item);
                }
            }, new Function0() {
                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    AppLogger.debug("kitt", "cancel  " + item);
                }
            });
            AppLogger.debug("kitt", "show d  " + item);
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
            dialog2.show(supportFragmentManager2);
        } else {
            // For items that are not withdrawable, the dialog body is built from the item's
            // remarks.
            List<String> remarks = item.getRemarks();
            String exp_name;
            if (!remarks.isEmpty()) {
                if (remarks.size() > 1) {
                    // Join all remarks line by line.
                    StringBuilder builder = new StringBuilder();
                    int size = item.getRemarks().size();
                    // Remarks are joined with newlines and none after the last one, e.g. ["a",
                    // "b", "c"] becomes "a\nb\nc"; a single remark is used as is and an empty list
                    // gives "".
                    for (int index = 0; index < size; index++) {
                        builder.append((String) item.getRemarks().get(index));
                        if (index != item.getRemarks().size() - 1) {
                            builder.append("\n");
                        }
                    }
                    exp_name = builder.toString();
                } else {
                    exp_name = remarks.get(0);
                }
            } else {
                exp_name = "";
            }
            Intrinsics.checkNotNullExpressionValue(exp_name, "if (remarks.isNotEmpty()…         \"\"\n            }");
            String str = item.getButtonText();
            // A null or empty button text falls back to the fixed label, so the dialog always has
            // a button caption.
            String str2 = (str == null || str.length() == 0) ? "朕知道了" : item.getButtonText();
            AbsMvpDialogFragment dialog3 = new TipAdDialog("仔细阅读条件哦~", exp_name, str2, new Function0() {
                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    // The positive action hands the item's link to CoinNavigator, which decides
                    // where to take the user.
                    CoinNavigator.Companion.getInstance().open(item.getLink());
                    AppLogger.debug("kitt", "go  " + item.getLink());
                }
            }, new Function0() {
                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    AppLogger.debug("kitt", "cancel  " + item);
                }
            });
            AppLogger.debug("kitt", "show d2  " + item);
            FragmentManager supportFragmentManager3 = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "supportFragmentManager");
            dialog3.show(supportFragmentManager3);
        }
    }

    /**
     * Shows the lazily built TipView anchored to the given cell with the given text, passing a
     * fixed 5000L to show.
     */
    final void showPopView(View anchor, String txt) {
        getTipView().show(this, anchor, txt, 5000L);
    }

    private final TipView getTipView() {
        return (TipView) this.tipViewLazy.getValue();
    }

    private static final class WithdrawAdapter extends BaseQuickAdapter<WithdrawItem, BaseViewHolder> {
        /**
         * This is read once when the adapter is constructed, so a VIP mode change while the
         * activity is alive does not change how items are rendered.
         */
        private final boolean vipMode = UserSession.Companion.isVipMode();

        public WithdrawAdapter() {
            super(R.layout.coin__account_withdraw_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, WithdrawItem item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.title, item.getName());
            // The stored money is divided by 100 as a float, e.g. 150 shows as "1.5" and 100 as
            // "1.0".
            holder.setText(R.id.money, String.valueOf(((float) item.getMoney()) / 100.0f));
            boolean actEnable = true;
            // In VIP mode only status 1 items look active. Otherwise an item looks inactive only
            // when lockState is exactly 1, and a null lockState counts as active.
            if (this.vipMode) {
                if (item.getStatus() != 1) {
                    actEnable = false;
                }
            } else {
                Integer lockState = item.getLockState();
                if (lockState != null && lockState.intValue() == 1) {
                    actEnable = false;
                }
            }
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // The selected state carries the active flag, so layout drawables keyed on selection
            // can render active and inactive cells differently.
            view.setSelected(actEnable);
            View view2 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            // The bound item is attached to the cell view as its tag.
            view2.setTag(item);
            if (!actEnable) {
                holder.setBackgroundResource(R.id.title, R.drawable.coin__account_withdraw_item_title_disable_bg);
            } else {
                holder.setBackgroundResource(R.id.title, R.drawable.coin__account_withdraw_item_title_bg);
            }
        }
    }
}
