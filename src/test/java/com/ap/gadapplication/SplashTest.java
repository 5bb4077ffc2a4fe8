/*
 * Checks where Splash sends the user. With no stored login it opens MainLogin; with one it opens
 * HomeActivity, but only after a delayed task on the main looper runs. If the server refuses the
 * app version, Splash shows an upgrade toast and starts nothing.
 */
package com.ap.gadapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /** The README's start command: the launcher intent from the manifest, against the stub server. */
    @Test
    public void launcherOpensLoginWhenNoLoginIsStored() throws Exception {
        // Resolving the manifest's launcher intent also proves Splash is the entry activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Splash.class, launch).setup();
        Intent next = TestSupport.nextActivity();
        // Printed only; the assertion below is the check.
        System.out.println("Splash reached " + next.getComponent().getShortClassName());
        assertEquals(MainLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensHomeAfterTheSplashDelay() throws Exception {
        TestSupport.login();
        Robolectric.buildActivity(Splash.class).setup();
        // Robolectric's main looper does not run delayed tasks by itself, so first wait until one
        // is queued.
        assertTrue(TestSupport.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0));
        // Nothing may start before the delay has passed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advancing the clock five seconds runs the queued task, which opens Home; a longer delay
        // would leave nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVersionTheServerDoesNotAcceptShowsTheUpgradeMessageOnly() throws Exception {
        // The property lives for this test only and is cleared in finally, so later tests in the
        // same JVM never see it.
        System.setProperty("gad.stub.appversion", "1.2");
        try {
            Robolectric.buildActivity(Splash.class).setup();
            assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
            assertEquals("Please Upgrade to New Version", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            System.clearProperty("gad.stub.appversion");
        }
    }
}
