package com.lanrenor.lib_coin.video;

import static com.rallebex.app.crazyvideo.CoinLaunch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwad.sdk.api.KsContentPage;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.video.ks.KSContentFragment;
import com.lanrenor.lib_coin.video.tt.v.TTContentFragment;
import com.rallebex.app.crazyvideo.CoinLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TabVideoFragmentTest {
    private TabVideoFragment tab;

    @Before
    public void openTheTab() throws Exception {
        CoinLaunch.loggedOut();
        VideoActivity host = Robolectric.buildActivity(VideoActivity.class).setup().get();
        tab = new TabVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        CoinLaunch.waitFor(() -> ((LinearLayout) tab.getView().findViewById(R.id.title_parent)).getChildCount() > 0);
    }

    @Test
    public void theServersTabsBecomeTitledPages() throws Exception {
        LinearLayout titles = tab.getView().findViewById(R.id.title_parent);
        assertEquals(2, titles.getChildCount());
        assertEquals("推荐", ((TextView) titles.getChildAt(0).findViewById(R.id.title)).getText().toString());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(0) instanceof KSContentFragment);
        assertTrue(page(1) instanceof TTContentFragment);

        titles.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(titles.getChildAt(1).isSelected());
        assertFalse(titles.getChildAt(0).isSelected());
        // the Toutiao SDK gives no content here: its page offers a reload
        View reload = page(1).getView().findViewById(R.id.reload_btn);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(View.VISIBLE, reload.getVisibility());
    }

    @Test
    public void theKuaishouPageReportsFirstPlaysOnly() throws Exception {
        KSContentFragment ks = (KSContentFragment) page(0);
        CoinLaunch.waitFor(() -> ks.getChildFragmentManager().findFragmentById(R.id.container) != null);
        KsContentPage.VideoListener player = videoListener(ks.getChildFragmentManager().findFragmentById(R.id.container));
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.id = "v1";

        player.onVideoPlayStart(item);
        assertTrue(ks.running());
        player.onVideoPlayPaused(item);
        assertFalse(ks.running());
        player.onVideoPlayResume(item);
        assertTrue(ks.running());
        player.onVideoPlayCompleted(item);
        assertFalse(ks.running());
        // a video seen to its end counts as a replay
        player.onVideoPlayStart(item);
        assertFalse(ks.running());
        KsContentPage.ContentItem next = new KsContentPage.ContentItem();
        next.id = "v2";
        player.onVideoPlayStart(next);
        assertTrue(ks.running());
        player.onVideoPlayError(next, 1, 2);
        assertFalse(ks.running());
    }

    private Fragment page(int index) {
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static KsContentPage.VideoListener videoListener(Fragment sdkFragment) throws Exception {
        Field page = sdkFragment.getClass().getDeclaredField("page");
        page.setAccessible(true);
        Field listener = KsContentPage.class.getDeclaredField("videoListener");
        listener.setAccessible(true);
        return (KsContentPage.VideoListener) listener.get(page.get(sdkFragment));
    }
}
