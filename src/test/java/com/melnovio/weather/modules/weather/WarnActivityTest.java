package com.melnovio.weather.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.db.AlertDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class WarnActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private static void storeAlert(String locationId, String title) {
        ContentValues values = new ContentValues();
        values.put("location_id", locationId);
        values.put("title", title);
        AlertDatabase.getInstance().getWritableDatabase().insert("alert", null, values);
    }

    @Test
    public void listsTheStoredAlertsOfTheGivenPlaceOnly() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        storeAlert("101", "first");
        storeAlert("202", "other place");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarnActivity.class).putExtra("intent_data", "101");

        WarnActivity activity = Robolectric.buildActivity(WarnActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rv_warn);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
