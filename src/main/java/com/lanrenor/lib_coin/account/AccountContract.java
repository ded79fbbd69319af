package com.lanrenor.lib_coin.account;

import com.google.gson.annotations.SerializedName;
import com.lanrenor.lib_coin.account.model.BannerItem;
import com.lanrenor.lib_coin.account.model.SignStatus;
import com.lanrenor.lib_coin.account.model.TaskGroupData;
import com.lanrenor.lib_coin.core.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import dl.coin.CoinUtils;
import dl.config.ConfigManager;

/** The coin tab's view and the coin server's account answer. */
public interface AccountContract {

    interface AccountView extends MvpView {
        void onLoadStart();

        void onLoadEnd();

        void onLoadSucc(AccountInfo ret);

        void onLoadSucc(BlessingBagInfo ret);

        void onLoadSucc(FloatingCoinInfo ret);

        void onConfigGet(List<ConfigManager.TipsItem> group);

        void onShowTaskSuccDialog(long taskId, String title);

        void onSignSucc(Account.SignResult ret);
    }

    /** The balance, sign-in, tasks and banners; the bag and floating coins come apart. */
    final class AccountInfo {
        @SerializedName("coin") private long coin;
        @SerializedName("today_coin") private long todayCoin;
        @SerializedName("sign") private SignStatus signInfo;
        @SerializedName("banners") private List<AccountConfig.Banner> banners = new ArrayList<>();
        @SerializedName("tasks") private List<TaskGroupData> tasks = new ArrayList<>();
        @SerializedName("bag") BlessingBagInfo bag;
        @SerializedName("floating_coins") FloatingCoinInfo floatingCoins;
        @SerializedName("config") ConfigManager.Config config;

        /** The coin card's cells. */
        public List<BannerItem> getCoin() {
            List<BannerItem> cells = new ArrayList<>();
            cells.add(new BannerItem("我的金币", String.valueOf(coin)));
            cells.add(new BannerItem("今日金币", String.valueOf(todayCoin)));
            return cells;
        }

        public Cash getCash() {
            return new Cash(coin);
        }

        public SignStatus getSignInfo() {
            return signInfo;
        }

        public List<AccountConfig.Banner> getBanners() {
            return banners;
        }

        public List<TaskGroupData> getTasks() {
            return tasks;
        }
    }

    /** The coins' worth, as the coin card's note. */
    final class Cash {
        private final long coin;

        Cash(long coin) {
            this.coin = coin;
        }

        public String getAmount() {
            return "约" + CoinUtils.INSTANCE.toMoneyText(coin) + "元";
        }
    }

    /** The blessing bag: state 0 hides its countdown; the seconds until it opens. */
    final class BlessingBagInfo {
        @SerializedName("state") private int state;
        @SerializedName("time_gap") private long timeGap;

        public int getState() {
            return state;
        }

        public long getTimeGap() {
            return timeGap;
        }

        @Override
        public String toString() {
            return "state=" + state + " gap=" + timeGap;
        }
    }

    /** The floating coins: state 0 hides them; each one's seconds until it can be picked. */
    final class FloatingCoinInfo {
        @SerializedName("state") private int state;
        @SerializedName("count_down_times") private List<Long> countDownTimes = new ArrayList<>();

        public int getState() {
            return state;
        }

        public List<Long> getCountDownTimes() {
            return countDownTimes;
        }

        @Override
        public String toString() {
            return "state=" + state + " times=" + countDownTimes;
        }
    }
}
