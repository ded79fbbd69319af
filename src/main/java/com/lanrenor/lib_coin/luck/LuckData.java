package com.lanrenor.lib_coin.luck;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.mvp.MvpView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The luck tab's data as the coin server answers it (/luck/list), and the tab's view. */
public final class LuckData {
    private LuckData() {
    }

    /** The luck tab: told when a load starts and ends, and what it brought. */
    public interface LuckListener extends MvpView {
        void onLoadStart();

        void onLoadEnd();

        void onLoadSucc(LuckDataResult result);

        void onUpdateList(List<LuckItem> list);
    }

    /** Loads an ad into a row; onClose when the ad closes. */
    public interface AdLoader {
        void load(Activity activity, ViewGroup container, Function0<Unit> onClose);
    }

    /** The user's coins, the cards left in this round, the seconds to the next round, the winners. */
    public static final class LuckDataResult {
        @SerializedName("coin")
        private long coin;
        @SerializedName("remain_count")
        private int remainCount;
        @SerializedName("count_down")
        private long countDown;
        @SerializedName("users")
        private List<Entry> users;
        @SerializedName("items")
        private List<PrizeInfo> items;

        public long getCoin() {
            return coin;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public long getCountDown() {
            return countDown;
        }

        public List<Entry> getUsers() {
            return users;
        }

        public List<PrizeInfo> getItems() {
            return items;
        }
    }

    /** A card: status 0 once scratched; type 0 shows the default image. */
    public static final class PrizeInfo {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("type")
        private int type;
        @SerializedName("image")
        private String imageUrl;
        @SerializedName("status")
        private int status;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getDefaultImage() {
            return R.drawable.res_placeholder;
        }

        public int getStatus() {
            return status;
        }
    }

    /** One row of the list: a card, or an ad. */
    public static final class LuckItem {
        private final PrizeInfo prizeInfo;
        private final AdLoader adLoader;

        public LuckItem(PrizeInfo prizeInfo, AdLoader adLoader) {
            this.prizeInfo = prizeInfo;
            this.adLoader = adLoader;
        }

        public PrizeInfo getPrizeInfo() {
            return prizeInfo;
        }

        public AdLoader getAdLoader() {
            return adLoader;
        }
    }

    /** A winner in the ticker. */
    public static final class Entry {
        @SerializedName("name")
        private String name;
        @SerializedName("coin")
        private long coin;

        public String getName() {
            return name;
        }

        public long getCoin() {
            return coin;
        }
    }
}
