package com.valsatia.tetjah;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import com.b.common.bean.CleanConfig;
import com.express.cicada.weather.clear.R;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.bdmix.BdMixFragment;
import com.page.PageController;
import com.page.impl.PageADFeedsFragment;
import com.page.impl.PageBdFeedsWithAdFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.clean.CleanConfigHelper;
import zw.event.CleanEvent;
import zw.event.EventCenter;

@RunWith(RobolectricTestRunner.class)
public class LockPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(CleanEvent event) {
            types.add(event.getType());
        }
    }

    @After
    public void reset() {
        CleanConfigHelper.getBdAdConfig().newsType = CleanConfig.TYPE_BAI_DU;
        PageController.release();
    }

    private RuqvajaqncActivity openPage() {
        RuqvajaqncActivity page = Robolectric.buildActivity(RuqvajaqncActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Fragment feedOf(RuqvajaqncActivity page) {
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return shown.getChildFragmentManager().findFragmentById(R.id.page_content);
    }

    @Test
    public void showsThePageOfTheNewsTypeWithItsFeedAndPostsItsEvents() {
        Events events = new Events();
        EventCenter.register(events);
        RuqvajaqncActivity page = openPage();
        EventCenter.unregister(events);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PageBdFeedsWithAdFragment);
        assertTrue(feedOf(page) instanceof BdFeedsNativeFragment);
        assertTrue(events.types.containsAll(List.of(903, 902, 912)));
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());

        CleanConfigHelper.getBdAdConfig().newsType = CleanConfig.TYPE_MIX_DIY;
        page = openPage();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PageADFeedsFragment);
        assertTrue(feedOf(page) instanceof BdMixFragment);
    }

    @Test
    public void finishesDuringAPhoneCall() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(openPage().isFinishing());
    }

    @Test
    public void screenEventOpensThePageAsAPoolClassOnceTheScreenIsOff() throws Exception {
        PageController.init();
        EventCenter.post(new CleanEvent(103));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        EventCenter.post(new CleanEvent(102));
        Intent opened = shadowOf(app).getNextStartedActivity();
        Class<?> pool = Class.forName(opened.getComponent().getClassName());
        assertTrue(RuqvajaqncActivity.class.isAssignableFrom(pool));
        assertNotEquals(RuqvajaqncActivity.class, pool);

        PageController.setCleanType(String.valueOf(CleanConfig.TYPE_BAI_DU));
        EventCenter.post(new CleanEvent(103));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
