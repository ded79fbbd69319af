package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Test
    public void buglysUpgradeOpensTheScreenWhichClosesWithoutAnUpgradeHeld() {
        Application app = RuntimeEnvironment.getApplication();
        Beta.upgradeListener.onUpgrade(0, null, false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        // Bugly holds no upgrade here (its server can't be reached), so the screen has nothing to show
        assertTrue(Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get().isFinishing());
    }
}
