/*
 * Luck tab screen showing a prize list, a coin and money header, a users view, a countdown and a
 * banner ad. On every onResume, LuckPresenter loads data and reports back through the LuckListener
 * methods. onLoadSucc fills the header and countdown, and onUpdateList refills the adapter. The
 * banner loads on each onStart and on onResume(objectID) with a non-null id, and BannerAdListener
 * places it using this fragment's view. Tapping an item whose prize info has a non-zero status
 * asks the presenter to open that prize.
 */
package com.lanrenor.lib_coin.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.DimenUtils;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.account.withdraw.WithdrawActivity;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.tab.TabChildFragment;
import com.lanrenor.lib_coin.widget.CountLayout;
import com.lanrenor.lib_coin.widget.LuckUsersView;

import dl.coin.CoinUtils;
import kotlin.Unit;
import app.device.AppLogger;

import java.util.List;

public final class TabLuckFragment extends TabChildFragment implements LuckData.LuckListener {

  public TabLuckFragment() {
    super(R.layout.coin__luck_fragment_layout);
  }

  /**
   * Requests a native ad with a width from DimenUtils and height 64, and delivers the result to
   * BannerAdListener. The request is skipped while the fragment has no activity.
   */
  private void bannerAd() {
    FragmentActivity f = getActivity();
    if (f != null) {
      PriviTroSdk.loadNative(f,
          AdSourceConfig.getInstance().getConfig().getBannerAdId(),
          "luck",
          DimenUtils.getAdWidthDp(0),
          64, 0, 0,
          new BannerAdListener(f, this));
    }
  }

  /**
   * Created with the fragment, so the same adapter is reattached if the view is recreated.
   */
  private final LuckAdapter adapter = new LuckAdapter();

  @Override
  public void onStart() {
    super.onStart();
    bannerAd();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewCreated runs before onResume, so the presenter is already registered when onResume and
    // item clicks look it up.
    registerPresenters(new LuckPresenter());
    ((RecyclerView)getView().findViewById(R.id.recycler_view)).setAdapter(adapter);
    ((RecyclerView)getView().findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    getView().findViewById(R.id.withdraw).setOnClickListener(v ->
        startActivity(new Intent(getContext(), WithdrawActivity.class)));
    adapter.setOnItemClickListener(new LuckAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(LuckData.LuckItem data) {
        Context context = getContext();
        // Clicks are ignored once the fragment is detached from its context.
        if (context == null) {
          return;
        }
        LuckData.PrizeInfo p = data.getPrizeInfo();
        // Items with no prize info, or with status 0, do nothing when tapped.
        if (p != null && p.getStatus() != 0) {
          getPresenter(LuckPresenter.class).openPrize(getActivity(), p);
        }
      }
    });
  }

  @Override
  public void onLoadStart() {
    // Load start and end only write a log entry and leave the view unchanged.
    AppLogger.debug("kitt", "");
  }

  @Override
  public void onLoadEnd() {
    AppLogger.debug("kitt", "");
  }

  @Override
  public void onLoadSucc(LuckData.LuckDataResult ret) {
    // Coins are converted to money by CoinUtils. A non-positive result is shown as the literal "0"
    // rather than float text such as "0.0".
    float money = CoinUtils.INSTANCE.toMoney(ret.getCoin());

    if (money > 0) {
      TextView view = getView().findViewById(R.id.money);
      view.setText(String.valueOf(money));
    } else {
      TextView view = getView().findViewById(R.id.money);
      view.setText("0");
    }
    TextView coin = getView().findViewById(R.id.coin);
    coin.setText("总金币（枚）" + ret.getCoin());

    // A non-zero remaining count hides the countdown. At zero, CountLayout counts down
    // ret.getCountDown() and then reloads with loadData(true).
    if (ret.getRemainCount() != 0) {
      getView().findViewById(R.id.count_layout).setVisibility(View.GONE);
    } else {
      getView().findViewById(R.id.count_layout).setVisibility(View.VISIBLE);
      // Reload once the countdown has finished.
      ((CountLayout)getView().findViewById(R.id.count_layout)).start(ret.getCountDown(), () -> {
        getPresenter(LuckPresenter.class).loadData(true);
        return Unit.INSTANCE;
      });
    }
    ((LuckUsersView)getView().findViewById(R.id.users_view)).setData(ret.getUsers());
    AppLogger.debug("kitt", "");
  }

  @Override
  public void onUpdateList(List<LuckData.LuckItem> list) {
    // Replaces the adapter's list with the loaded items.
    adapter.setList(list);
  }

  /**
   * The banner is reloaded here only when objectID is non-null.
   */
  @Override
  protected void onResume(String objectID) {
    super.onResume(objectID);
    if (objectID !=  null) {
      bannerAd();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reloads with loadData(false), while the countdown's reload passes true.
    getPresenter(LuckPresenter.class).loadData(false);
  }
}
