package app.storage3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void valuesWrittenThroughTheFacadeReadBackByType() {
        assertFalse(PrefsStore.contains("test_launch_count"));
        assertEquals(0, PrefsStore.getInt("test_launch_count"));
        assertNull(PrefsStore.getString("test_channel"));

        PrefsStore.putInt("test_launch_count", 3);
        PrefsStore.putLong("test_last_clean", 1234567890123L);
        PrefsStore.putString("test_channel", "vivo");
        PrefsStore.putBoolean("test_agreed", true);

        assertEquals(3, PrefsStore.getInt("test_launch_count"));
        assertEquals(1234567890123L, PrefsStore.getLong("test_last_clean"));
        assertEquals("vivo", PrefsStore.getString("test_channel"));
        assertTrue(PrefsStore.getBoolean("test_agreed", false));
        assertTrue(PrefsStore.contains("test_launch_count"));
    }

    @Test
    public void aKeyHoldingAnotherTypeReadsAsTheDefault() {
        PrefsStore.putString("test_shared_key", "text");
        assertEquals(7, PrefsStore.getInt("test_shared_key", 7));
        assertEquals(0L, PrefsStore.getLong("test_shared_key"));
        assertEquals("text", PrefsStore.getString("test_shared_key"));
    }
}
