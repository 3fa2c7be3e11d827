/*
 * Follows a cold start from the launcher intent. The splash shows "Clock", and nothing starts
 * within 2900 ms. By 3000 ms the splash has started the clock screen and is finishing. The clock
 * screen, built from the intent the splash sent, must show a time as its first text and also show
 * the vault hint. Each screen's texts are printed through Screens.print.
 */
package com.renvitec.clockthevault.clockapp.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvitec.clockthevault.clockapp.locker.Activity.MiniAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does and prints each screen it reaches (the README's start).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchShowsTheSplashForThreeSecondsThenTheClockWithTheHint() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(Screens.print(splash).contains("Clock"));
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

        // Advancing the clock in two steps pins the delay between 2900 and 3000 ms; peek leaves
        // the queue untouched for the later get.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(application.peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent next = application.getNextStartedActivity();
        assertEquals(MiniAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity miniApp = Robolectric.buildActivity(MiniAppActivity.class, next).setup().get();
        List<String> texts = Screens.print(miniApp);
        // The first visible text must start with two-digit hours, minutes and seconds, such as
        // "09:05:07" with anything after it.
        assertTrue(texts.get(0).matches("\\d\\d:\\d\\d:\\d\\d.*"));
        // The hint shows because the preferences are empty on a first launch.
        assertTrue(texts.contains(miniApp.getString(R.string.vault_hint)));
    }
}
