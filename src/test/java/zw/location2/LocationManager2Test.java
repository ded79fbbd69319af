package zw.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zw.event.CleanEvent;
import zw.event.EventCenter;

@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {

    public static class Failures {
        final List<CleanEvent<?>> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CleanEvent<?> event) {
            if (event.getType() == 914) {
                events.add(event);
            }
        }
    }

    private final Failures failures = new Failures();

    @Before
    public void listen() {
        EventCenter.register(failures);
    }

    @After
    public void stopListening() {
        EventCenter.unregister(failures);
    }

    @Test
    public void withoutPermissionOnlyTheIpLookupIsAskedAndItsMissingUrlPostsFailure() {
        LocationManager2.getInstance().requestLocation();

        assertEquals(1, failures.events.size());
        assertNull(failures.events.get(0).getData());
    }

    @Test
    public void withPermissionAmapIsAskedFirstAndItsErrorFallsBackToIpLookup() {
        // the permission names are hidden: grant the name the check asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
        LocationManager2.getInstance().requestLocation();
        assertTrue(failures.events.isEmpty());

        shadowOf(Looper.getMainLooper()).idle(); // AMap answers its error
        assertEquals(1, failures.events.size());
        LocationResult amapResult = (LocationResult) failures.events.get(0).getData();
        assertEquals(102, amapResult.code);
        assertEquals(102, amapResult.status);
    }
}
