package com.mf.mainfunctions.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.common.util.AutoAgreeHelper;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.storage2.StoreRegistry;
import app.storage3.PrefsStore;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.router.ActionRouter;
import zw.weather.WeatherPresenter;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(CleanEvent<?> event) {
            types.add(event.getType());
        }
    }

    @After
    public void consentNotGivenYet() {
        StoreRegistry.getProcessStore().putBoolean("privacy_agreed", false);
    }

    @Test
    public void weatherRouteOpensScreenThatAsksForLocationAndEndsWithNoData() {
        Application app = RuntimeEnvironment.getApplication();
        AutoAgreeHelper.markAgreed();
        // the weather action's suffixes are hidden, so it is the package name itself
        ActionRouter.dispatch(app, app.getPackageName(), new Intent(app.getPackageName()));
        Intent weather;
        do { // Home opens under it
            weather = shadowOf(app).getNextStartedActivity();
        } while (!WeatherActivity.class.getName().equals(weather.getComponent().getClassName()));

        Events events = new Events();
        EventCenter.register(events);
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class, weather).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherActivity activity = controller.get();
        TextView loading = activity.findViewById(R.id.tv_loading);

        assertTrue(events.types.contains(914));
        assertEquals(activity.getString(R.string.update_data), loading.getText().toString());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_content).getVisibility());
        controller.stop();
        EventCenter.unregister(events);
    }

    @Test
    public void storedLiveWeatherStaysShownWhenTheNewLocationFails() {
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class).setup();
        WeatherActivity activity = controller.get();
        // the store key is hidden and shared, so the answer is stored after the screen's start wrote there
        PrefsStore.putString(StringDecoder.decode(""), "{\"lives\":[{\"city\":\"C\",\"weather\":\"W\",\"humidity\":\"40\"}]}");
        WeatherPresenter presenter = new WeatherPresenter(activity);
        presenter.attachView(activity);
        presenter.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.onStop();

        assertEquals("C", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());
        controller.stop();
        PrefsStore.putString(StringDecoder.decode(""), "");
    }
}
