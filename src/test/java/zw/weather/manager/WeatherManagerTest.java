package zw.weather.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallelia.cleaner.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage3.PrefsStore;
import zw.weatherdata.ForestWeatherData;
import zw.weatherdata.LiveWeatherData;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    // the key of the stored answers is hidden; both kinds share it
    private static void storeAnswer(String json) {
        PrefsStore.putString(StringDecoder.decode(""), json);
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
}
