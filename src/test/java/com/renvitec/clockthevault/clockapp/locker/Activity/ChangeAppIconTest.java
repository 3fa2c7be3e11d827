/*
 * Drives the icon-choice screen under Robolectric and reads the package manager's component
 * enabled settings to see which launcher entry is live after each tap. Each tap builds a fresh
 * screen, but within one test all screens share the same package manager, so a later tap sees what
 * an earlier tap set. A tap on the icon that is already active must leave the screen open, show no
 * toast and leave the splash entry at its default state. A home-key broadcast must close the
 * screen.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renvitec.clockthevault.clockapp.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeAppIconTest {
    /**
     * Components are named by joining this package and a simple class name, so
     * state("SplashActivity") reads the setting of
     * com.renvitec.clockthevault.clockapp.locker.SplashActivity.
     */
    private static final String PACKAGE = "com.renvitec.clockthevault.clockapp.locker";
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * Returns one of PackageManager's COMPONENT_ENABLED_STATE_* values; DEFAULT means no explicit
     * setting has been made for that component.
     */
    private int state(String name) {
        return packageManager.getComponentEnabledSetting(new ComponentName(PACKAGE, PACKAGE + "." + name));
    }

    /**
     * Builds a new screen for each call and runs it through create, start and resume. It then
     * clicks the view with the given id and returns the screen so the caller can check whether it
     * began finishing.
     */
    private Activity tap(int icon) {
        Activity screen = Robolectric.buildActivity(ChangeAppIcon.class).setup().get();
        screen.findViewById(icon).performClick();
        return screen;
    }

    @Test
    public void changesFromTheClockToTheCalculatorAndBack() {
        assertTrue(tap(R.id.calculator_icon).isFinishing());
        assertEquals("Icon changed", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("SplashActivity"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Calculatoricon"));

        // This tap runs on a new screen but sees the component settings left by the first tap, so
        // it checks the switch back to the clock entry.
        assertTrue(tap(R.id.clock_icon).isFinishing());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("SplashActivity"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Calculatoricon"));
    }

    @Test
    public void tapOnTheActiveIconChangesNothing() {
        assertFalse(tap(R.id.clock_icon).isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state("SplashActivity"));
    }

    @Test
    public void homeKeyClosesTheScreen() {
        Activity screen = Robolectric.buildActivity(ChangeAppIcon.class).setup().get();
        // The broadcast reaches the screen's receiver only after the main looper runs, which is
        // why the next line idles it.
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
    }
}
