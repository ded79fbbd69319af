package zw.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventCenterTest {

    public static class Subscriber {
        final List<CleanEvent<?>> received = new ArrayList<>();

        @Subscribe
        public void onEvent(CleanEvent<?> event) {
            received.add(event);
        }
    }

    @Test
    public void postedEventReachesRegisteredSubscriberOnceAndStopsAfterUnregister() {
        Subscriber subscriber = new Subscriber();
        EventCenter.register(subscriber);
        EventCenter.register(subscriber);

        EventCenter.post(new CleanEvent<>(105, "com.example.app"));
        assertEquals(1, subscriber.received.size());
        assertEquals(105, subscriber.received.get(0).getType());
        assertEquals("com.example.app", subscriber.received.get(0).getData());

        EventCenter.unregister(subscriber);
        EventCenter.post(new CleanEvent<>(101));
        assertEquals(1, subscriber.received.size());
    }
}
