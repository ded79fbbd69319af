package com.lanrenor.lib_coin.account.withdraw;

import static com.rallebex.app.crazyvideo.CoinLaunch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.UserSession;
import com.lanrenor.lib_coin.account.login.LoginFragment;
import com.lanrenor.lib_coin.dialog.WithDrawResDialog;
import com.lanrenor.lib_coin.sub_adhelper.TipAdDialog;
import com.rallebex.app.crazyvideo.CoinLaunch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import dl.net.RequestClient;
import dl.user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private WithdrawActivity screen;

    @Before
    public void launch() throws Exception {
        CoinLaunch.loggedOut();
        session(RequestClient.newRequest().path("/launch").send().getAsJsonObject());
    }

    @After
    public void loggedOut() {
        CoinLaunch.loggedOut();
    }

    private static void session(JsonObject user) {
        UserSession.session.update(new Gson().fromJson(user, UserInfo.class));
    }

    /** Binds WeChat: the new user's 3000 coins come with it. */
    private static JsonObject bound() throws Exception {
        JsonObject user = RequestClient.newRequest().path("/user/bind_wechat").param("code", "c").send().getAsJsonObject();
        session(user);
        return user;
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // the screen's other parts leave the grid no height here: it is laid out on its own
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    private void tap(int position) {
        // the adapter's own tap needs a newer RecyclerView than the build has: its listener is called
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, grid.getChildAt(position), position);
        CoinLaunch.idle();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String title(TipAdDialog dialog) {
        return ((android.widget.TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString();
    }

    private static long coins() throws Exception {
        return RequestClient.newRequest().path("/account/summary").send().getAsJsonObject().get("coin").getAsLong();
    }

    @Test
    public void loggedOutATapAsksForLogin() throws Exception {
        open();
        tap(0);
        assertNotNull(shown(LoginFragment.class));
        assertEquals(null, shown(TipAdDialog.class));
    }

    @Test
    public void aWithdrawableItemDeductsItsCoinsOnce() throws Exception {
        bound();
        open();
        tap(0);
        TipAdDialog confirm = shown(TipAdDialog.class);
        assertEquals("恭喜您满足提现要求", title(confirm));
        // OK opens once the dialog's ad has answered, or its time is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(confirm.getView().findViewById(R.id.btn_ok).isEnabled());
        confirm.getView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shown(WithDrawResDialog.class) != null);
        assertEquals(0, coins());
    }

    @Test
    public void lockedItemsLookDisabledAndTooFewCoinsShowTheConditions() throws Exception {
        bound();
        open();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertTrue(grid.getChildAt(0).isSelected());
        assertTrue(grid.getChildAt(1).isSelected());
        assertFalse(grid.getChildAt(2).isSelected());
        tap(1);
        assertEquals("仔细阅读条件哦~", title(shown(TipAdDialog.class)));
        assertEquals(3000, coins());
    }

    @Test
    public void aVipSeesOnlyWhatCanBeWithdrawnAndTheBestOpensByItself() throws Exception {
        JsonObject user = bound();
        user.addProperty("vip", true);
        session(user);
        open();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertTrue(grid.getChildAt(0).isSelected());
        assertFalse(grid.getChildAt(1).isSelected());
        assertNotNull(shown(TipAdDialog.class));
    }
}
