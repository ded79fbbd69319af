package app.storage3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallebex.lib.app_proxy.app.AppProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage2.AdContract;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Before
    public void setUp() {
        AppProxy.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesWrittenThroughTheFacadeAreKeptInTheBackingStore() {
        assertFalse(PrefsStore.contains("launch_count"));
        assertEquals(0, PrefsStore.getInt("launch_count"));
        assertNull(PrefsStore.getString("channel"));

        PrefsStore.putInt("launch_count", 3);
        PrefsStore.putLong("last_clean", 1234567890123L);
        PrefsStore.putString("channel", "vivo");
        PrefsStore.putBoolean("agreed", true);

        AdContract reopened = new AdContract("");
        assertEquals(3, reopened.getIntOrZero("launch_count"));
        assertEquals(1234567890123L, PrefsStore.getLong("last_clean"));
        assertEquals("vivo", PrefsStore.getString("channel"));
        assertTrue(PrefsStore.getBoolean("agreed", false));
        assertTrue(PrefsStore.contains("launch_count"));
    }
}
