package com.lanrenor.lib_coin.luck;

import static com.rallebex.app.crazyvideo.CoinLaunch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.widget.LuckUsersView;
import com.lanrenor.lib_coin.widget.LuckView;
import com.privitro.sdk.IDoRewardAd;
import com.rallebex.app.crazyvideo.CoinLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dl.net.RequestClient;
import dl.user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class LuckCardsTest {

    /** A new device, known to the server by the token of its first request. */
    @Before
    public void newDevice() throws Exception {
        CoinLaunch.loggedOut();
        UserSession.session.update(new Gson().fromJson(call(() -> RequestClient.newRequest().path("/user/info").send()), UserInfo.class));
    }

    @Test
    public void theTabListsTheRoundAndOpensACard() throws Exception {
        com.lanrenor.lib_coin.video.VideoActivity host = Robolectric.buildActivity(com.lanrenor.lib_coin.video.VideoActivity.class).setup().get();
        TabLuckFragment tab = new TabLuckFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        CoinLaunch.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // five cards and an ad row after the second
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(LuckPresenter.AD_AFTER));
        assertEquals("总金币（枚）0", ((TextView) tab.getView().findViewById(R.id.coin)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent card = CoinLaunch.nextStarted();
        assertEquals(LuckDetailActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getLongExtra("id", 0) > 0);
    }

    @Test
    public void bothCardsMustBeScratchedBeforeTheClaim() throws Exception {
        long id = firstCard();
        LuckDetailActivity screen = open(id);
        scratch(screen.findViewById(R.id.luck_view_big));
        idle();
        assertEquals(0, coins());
        // leaving now is held with a reminder
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        scratch(screen.findViewById(R.id.luck_view_small));
        Fragment succ = waitForSuccDialog(screen);
        long won = coins();
        assertTrue(won > 0);
        // no reward ad (its id is hidden): no double is offered, the button just takes the coins
        TextView btn = succ.getView().findViewById(R.id.btn);
        assertEquals("收入囊中", btn.getText().toString());
        btn.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(won, coins());
    }

    @Test
    public void theDoubleIsPaidOnceAndShowsTheAd() throws Exception {
        long id = firstCard();
        LuckDetailActivity screen = open(id);
        scratch(screen.findViewById(R.id.luck_view_big));
        scratch(screen.findViewById(R.id.luck_view_small));
        waitForSuccDialog(screen);
        long claimed = coins();
        boolean[] shown = new boolean[1];
        screen.getPresenter(LuckDetailPresenter.class).requestDouble(screen, new RewardAd(shown));
        CoinLaunch.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckDoubleSuccDialog);
        Dialog doubled = ShadowDialog.getLatestDialog();
        long gain = coins() - claimed;
        assertTrue(gain > 0);
        assertEquals("+" + gain + "金币", ((TextView) doubled.findViewById(R.id.des)).getText().toString());
        doubled.findViewById(R.id.root_view).performClick();
        idle();
        assertTrue(shown[0]);
        assertTrue(screen.isFinishing());

        // a second double is refused and closes the screen
        LuckDetailActivity again = open(id);
        again.getPresenter(LuckDetailPresenter.class).requestDouble(again, new RewardAd(shown));
        CoinLaunch.waitFor(again::isFinishing);
        assertEquals(claimed + gain, coins());
    }

    @Test
    public void aFailedClaimOffersRetryUntilGivenUp() throws Exception {
        long id = firstCard();
        LuckDetailActivity screen = open(id);
        call(() -> RequestClient.newRequest().path("/luck/claim").param("id", id).send());
        long before = coins();
        scratch(screen.findViewById(R.id.luck_view_big));
        scratch(screen.findViewById(R.id.luck_view_small));
        CoinLaunch.waitFor(() -> failedClaimShown(null));
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_ok).performClick();
        CoinLaunch.waitFor(() -> failedClaimShown(failed));
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(before, coins());
    }

    @Test
    public void theWinnersTickerStopsOffTheWindowAndGoesOnBackOnIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        LuckUsersView users = new LuckUsersView(host, null);
        root.addView(users);
        List<LuckData.Entry> winners = new Gson().fromJson("[{\"name\":\"a\",\"coin\":1},{\"name\":\"b\",\"coin\":2}]",
                new TypeToken<List<LuckData.Entry>>() { }.getType());
        users.setData(winners);
        TextView item = (TextView) users.getChildAt(0);
        assertEquals("a 刮中了 1金币", item.getText().toString());
        assertEquals(1, ValueAnimator.getCurrentAnimationsCount());
        // off the window the ticker's animation is cancelled; back on it the next entry shows
        root.removeView(users);
        assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
        root.addView(users);
        assertEquals("b 刮中了 2金币", item.getText().toString());
        root.removeView(users);
    }

    @Test
    public void aFastSwipeCompletesACardOnce() {
        LuckView view = new LuckView(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null);
        view.layout(0, 0, 100, 100);
        int[] completed = new int[1];
        view.setComplete(() -> {
            completed[0]++;
            return kotlin.Unit.INSTANCE;
        });
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // one move event carries the first 60 cells, past the half way mark
        MotionEvent swipe = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 5, 0);
        for (int cell = 1; cell < 60; cell++) {
            swipe.addBatch(t, cell % 10 * 10 + 5, cell / 10 * 10 + 5, 1, 1, 0);
        }
        view.dispatchTouchEvent(swipe);
        assertEquals(1, completed[0]);
    }

    /** A showing "领奖失败" dialog other than the given one is the latest. */
    private static boolean failedClaimShown(Dialog other) {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView title = latest == null || latest == other || !latest.isShowing() ? null : latest.findViewById(R.id.title);
        return title != null && "领奖失败".contentEquals(title.getText());
    }

    private static LuckDetailActivity open(long id) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        LuckDetailActivity screen = Robolectric.buildActivity(LuckDetailActivity.class, intent).setup().get();
        CoinLaunch.waitFor(() -> ((TextView) screen.findViewById(R.id.coins)).length() > 0);
        return screen;
    }

    private static Fragment waitForSuccDialog(LuckDetailActivity screen) throws Exception {
        Fragment[] succ = new Fragment[1];
        CoinLaunch.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof LuckSuccDialog && f.getView() != null) {
                    succ[0] = f;
                }
            }
            return succ[0] != null;
        });
        return succ[0];
    }

    /** Wipes the cover row by row, as a finger does. */
    private static void scratch(LuckView view) {
        long t = SystemClock.uptimeMillis();
        float cellW = view.getWidth() / 10f;
        float cellH = view.getHeight() / 10f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cellW / 2, cellH / 2, 0));
        for (int cell = 0; cell < 100; cell++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    (cell % 10 + 0.5f) * cellW, (cell / 10 + 0.5f) * cellH, 0));
        }
    }

    private static long firstCard() throws Exception {
        JsonObject list = call(() -> RequestClient.newRequest().path("/luck/list").send()).getAsJsonObject();
        return list.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static long coins() throws Exception {
        return call(() -> RequestClient.newRequest().path("/luck/list").send()).getAsJsonObject().get("coin").getAsLong();
    }

    /** The client blocks: it runs off the main thread, as the app runs it. */
    private static <T> T call(Callable<T> request) throws Exception {
        return Executors.newSingleThreadExecutor().submit(request).get();
    }

    private static final class RewardAd implements IDoRewardAd {
        private final boolean[] shown;

        RewardAd(boolean[] shown) {
            this.shown = shown;
        }

        @Override
        public boolean show(android.app.Activity activity) {
            shown[0] = true;
            return true;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public Integer getPrice() {
            return null;
        }
    }
}
