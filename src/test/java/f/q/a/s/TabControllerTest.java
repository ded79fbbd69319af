package f.q.a.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.rallebex.app.crazyvideo.browser.BrowserInputActivity;
import com.rallebex.app.crazyvideo.browser.TabHomeFragment;
import com.rallebex.app.crazyvideo.weather.TabWeatherFragment;
import com.rallebex.app.crazyvideo.widget.MainTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import f.q.a.m.e.c_2;

@RunWith(RobolectricTestRunner.class)
public class TabControllerTest {

    @Test
    public void tabsComeFromTheConfigAndSwitchWithTheirHooks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LinearLayout root = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setId(android.R.id.custom);
        MainTabBar bar = new MainTabBar(activity, null);
        root.addView(content);
        root.addView(bar);
        activity.setContentView(root);

        c_2.i_3.update(JsonParser.parseString("{\"tabs\":[{\"name\":\"home\",\"title\":\"首页\"},"
                + "{\"name\":\"weather\",\"title\":\"天气\"}],\"default_tab\":\"coin\"}"));
        List<String> taps = new ArrayList<>();
        bar.a(c_2.i_3.d(), name -> {
            taps.add(name);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(2, bar.getChildCount());
        assertEquals("home", bar.getDefaultTab());
        assertFalse(bar.a("coin"));
        bar.getChildAt(1).performClick();
        assertEquals("weather", taps.get(0));

        a controller = new a(activity.getSupportFragmentManager(), bar, content,
                new a.b("home", TabHomeFragment.class), new a.b("weather", TabWeatherFragment.class));
        List<String> changes = new ArrayList<>();
        controller.a(new a.c_2() {
            @Override
            public void a(boolean s) {
            }

            @Override
            public void a(String icon, String s, long l) {
                changes.add(icon + ">" + s);
            }

            @Override
            public void a(Boolean isLight) {
            }
        });
        controller.a("home");
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home.isResumed());
        home.getView().findViewById(com.rallebex.app.crazyvideo.R.id.text_layout).performClick();
        assertEquals(BrowserInputActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.a("weather");
        assertFalse(home.isResumed());
        assertTrue(home.isHidden());
        controller.a("video");
        assertEquals("weather", controller.a());
        assertEquals(List.of("null>home", "home>weather"), changes);
        assertFalse(controller.b());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("video"));
    }
}
