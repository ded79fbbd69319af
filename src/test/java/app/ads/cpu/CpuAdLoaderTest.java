package app.ads.cpu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.cache.CpuAdCache;

@RunWith(RobolectricTestRunner.class)
public class CpuAdLoaderTest {

    private static IBasicCPUData item(String type) {
        return new IBasicCPUData() {
            @Override
            public String getTitle() {
                return type;
            }

            @Override
            public String getType() {
                return type;
            }
        };
    }

    @Test
    public void loadedPageKeepsItsAdsOnlyForTheInterstitialFallback() {
        IBasicCPUData ad = item("ad");
        new CpuAdLoader(RuntimeEnvironment.getApplication(), 1022, 222)
                .onAdLoaded(Arrays.asList(item("news"), ad, item("video")));
        CpuAdCache cache = CpuAdCache.Companion.getInstance();
        assertSame(ad, cache.takeAd());
        assertNull(cache.takeAd());
    }
}
