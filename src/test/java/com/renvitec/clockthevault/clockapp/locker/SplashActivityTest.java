/*
 * Checks two splash behaviours apart from the first-launch delay. With the tutorial flag already
 * false, create alone starts the clock screen and finishes the splash. After the main looper runs,
 * the log tag ONEROOR must hold exactly one message starting with LORDONERROR.
 */
package com.renvitec.clockthevault.clockapp.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.renvitec.clockthevault.clockapp.locker.Activity.MiniAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void laterLaunchGoesStraightToTheClock() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is in place before the splash's onCreate reads
        // it.
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putBoolean("SHARED_PREF_FIRST_TIME_TUTORIAL", false).commit();

        // Only create runs, so the redirect must happen in onCreate.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

        assertEquals(MiniAppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void facebookInterstitialReportsToItsListenerOncePerLaunch() {
        Robolectric.buildActivity(SplashActivity.class).create();
        // Runs queued main-looper work so that a posted listener callback has logged before the
        // messages are counted.
        shadowOf(Looper.getMainLooper()).idle();

        int errors = 0;
        // Only messages with this prefix count; other messages under the same tag are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ONEROOR")) {
            if (item.msg.startsWith("LORDONERROR")) {
                errors++;
            }
        }
        assertEquals(1, errors);
    }
}
