/*
 * Checks that the manifest's launch intent names AppActivity, and that starting it publishes the
 * static instance and builds all three managers. With no account saved, the silent sign-in at
 * start fails and leaves the achievements client null.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppActivityTest extends AppTest {
    @Test
    public void startsAsTheManifestDeclaresWithItsManagers() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        // Runs work posted to the main looper during setup before the checks are made.
        idle();

        assertSame(activity, AppActivity.getInstance());
        assertNotNull(activity.adsManager);
        assertNotNull(activity.billingManager);
        assertNotNull(activity.analyticsManager);
        assertTrue(logs("GameActivity").contains("signInSilently(): failure"));
        assertNull(activity.mAchievementsClient);
    }
}
