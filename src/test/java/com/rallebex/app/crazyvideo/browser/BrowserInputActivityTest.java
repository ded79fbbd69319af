package com.rallebex.app.crazyvideo.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rallebex.app.crazyvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserInputActivityTest {

    @Test
    public void anAddressOpensInTheBrowser() {
        BrowserInputActivity activity = Robolectric.buildActivity(BrowserInputActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input)).setText(" example.org/news ");
        activity.findViewById(R.id.go).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.org/news", browser.getStringExtra(BrowserActivity.EXTRA_URL));
        assertTrue(activity.isFinishing());
    }
}
