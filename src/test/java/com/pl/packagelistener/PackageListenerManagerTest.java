package com.pl.packagelistener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageListenerManagerTest {

    @Test
    public void initializeRegistersThePackageReceiverAndBuildWantsAListener() {
        Application ctx = RuntimeEnvironment.getApplication();
        int before = shadowOf(ctx).getRegisteredReceivers().size();
        PackageListenerManager.PackageListenerBuilder builder = PackageListenerManager.initialize(ctx);
        assertEquals(before + 1, shadowOf(ctx).getRegisteredReceivers().size());
        try {
            builder.build();
            fail("build() without a listener");
        } catch (Exception expected) {
        }
    }
}
