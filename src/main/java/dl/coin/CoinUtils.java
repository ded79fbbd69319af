package dl.coin;

import java.util.Locale;

/** The one money format of the coin screens: 10000 coins make 1 yuan. */
public final class CoinUtils {
    public static final CoinUtils INSTANCE = new CoinUtils();
    public static final int COINS_PER_YUAN = 10000;

    private CoinUtils() {
    }

    /** The coins in yuan. */
    public float toMoney(long coins) {
        return coins / (float) COINS_PER_YUAN;
    }

    /** The coins in yuan with two decimals, e.g. "0.35". */
    public String toMoneyText(long coins) {
        return String.format(Locale.US, "%.2f", coins / (double) COINS_PER_YUAN);
    }
}
