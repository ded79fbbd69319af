package zw.weather.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.storage3.PrefsStore;
import zw.event.CleanEvent;
import zw.event.EventCenter;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    // the key of the stored answers is hidden; both kinds share it
    private static void storeAnswer(String json) {
        PrefsStore.putString(StringDecoder.decode(""), json);
    }

    // the app's start leaves its usage report to a background looper, and it writes under the
    // same hidden key: let it finish before a test stores its answer
    @Before
    public void startDone() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @After
    public void forgetAnswer() {
        storeAnswer("");
    }

    @Test
    public void storedLiveAnswerIsServedAndAsksForForecastGetNone() {
        storeAnswer("{\"status\":\"1\",\"lives\":[{\"province\":\"P\",\"city\":\"C\",\"weather\":\"W\","
                + "\"temperature\":\"21\",\"winddirection\":\"D\",\"windpower\":\"3\",\"humidity\":\"40\"}]}");

        LiveWeatherData live = WeatherManager.getInstance().getLiveWeather();
        assertEquals("C", live.city);
        assertEquals("W", live.live.weather);
        assertEquals("21", live.live.temperature);
        assertEquals("D", live.live.windDirection);
        assertEquals("40", live.live.humidity);
        assertNull(WeatherManager.getInstance().getForecastWeather());
    }

    @Test
    public void storedForecastAnswerGivesOneItemADayAndNoLiveWeather() {
        storeAnswer("{\"forecasts\":[{\"city\":\"C\",\"casts\":["
                + "{\"date\":\"d1\",\"week\":\"1\",\"dayweather\":\"A\",\"nightweather\":\"A\",\"daywind\":\"E\",\"daypower\":\"4\"},"
                + "{\"date\":\"d2\",\"week\":\"2\",\"dayweather\":\"B\",\"nightweather\":\"B\"}]}]}");

        ForestWeatherData forecast = WeatherManager.getInstance().getForecastWeather();
        assertEquals("C", forecast.city);
        assertEquals(2, forecast.items.size());
        assertEquals("d1", forecast.items.get(0).date);
        assertEquals("A", forecast.items.get(0).weather);
        assertEquals("E", forecast.items.get(0).windDirection);
        assertEquals("B", forecast.items.get(1).weather);
        assertNull(WeatherManager.getInstance().getLiveWeather());
    }

    public static class Failure {
        final CountDownLatch posted = new CountDownLatch(1);

        @Subscribe
        public void onEvent(CleanEvent<?> event) {
            if (event.getType() == 913) {
                posted.countDown();
            }
        }
    }

    @Test
    public void anAnswerWithAnErrorStatusPostsTheFailure() throws Exception {
        // the URL formats are hidden: the request goes to a server on this machine
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"0\",\"infocode\":\"10001\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Field url = WeatherManager.class.getDeclaredField("livesUrl");
        url.setAccessible(true);
        url.set(WeatherManager.getInstance(), "http://localhost:" + server.getAddress().getPort() + "/");
        Failure failure = new Failure();
        EventCenter.register(failure);
        try {
            assertTrue(WeatherManager.getInstance().requestWeather(StringDecoder.decode("")));
            assertTrue(failure.posted.await(10, TimeUnit.SECONDS));
        } finally {
            EventCenter.unregister(failure);
            server.stop(0);
        }
    }
}
