/*
 * Robolectric tests of the splash. Coming back after 3.5 seconds away shows it and after 1 second
 * does not, and it closes itself after its countdown or at once on a click. returnAfter fakes the
 * time away by rewriting the application's private lastStopTimeMillis, so renaming that field
 * breaks these tests.
 */
package com.zennora.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.zennora.analyzer.view.activity.LauncherActivity;
import com.zennora.analyzer.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
    }

    /** Home goes to the background for the given time and comes back; returns what it started. */
    private static Intent returnAfter(long backgroundMillis) throws Exception {
        // setup drives Home through create, start and resume; pausing and stopping then send it to
        // the background.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        Field lastStop = AnalyzerApplication.class.getDeclaredField("lastStopTimeMillis");
        lastStop.setAccessible(true);
        lastStop.setLong(AnalyzerApplication.getInstance(), System.currentTimeMillis() - backgroundMillis);
        // Starting Home again is the return that may launch the splash; the next started intent is
        // null when nothing was started.
        home.start();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void returnAfterMoreThanThreeSecondsShowsTheSplash() throws Exception {
        // 3500 ms is past the three-second limit the test names.
        assertEquals(LauncherActivity.class.getName(), returnAfter(3500).getComponent().getClassName());
    }

    @Test
    public void returnWithinThreeSecondsShowsNothing() throws Exception {
        assertNull(returnAfter(1000));
    }

    @Test
    public void splashClosesAfterItsCountdown() throws Exception {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Waits up to five seconds of wall time, running the main looper's due tasks every 50 ms;
        // the assertion below fails only if the splash never starts finishing.
        long deadline = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesAtOnceOnAClick() {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }
}
