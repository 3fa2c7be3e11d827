/*
 * Checks the clock screen's first-run hint and its hidden way in. The first build shows the hint
 * and stores false for SHARED_PREF_FIRST_TIME_TUTORIAL in the package-named preferences. A long
 * press on the clock starts the dashboard. A second build in the same test reads the stored flag
 * and hides the hint.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renvitec.clockthevault.clockapp.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniAppActivityTest {

    @Test
    public void longPressOnTheClockOpensTheVaultAndTheHintShowsOnlyOnce() {
        Activity first = Robolectric.buildActivity(MiniAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.vault_hint).getVisibility());
        // The default true comes back only if the key is absent, so false here means the screen
        // wrote false during setup.
        assertFalse(first.getSharedPreferences(first.getPackageName(), 0)
                .getBoolean("SHARED_PREF_FIRST_TIME_TUTORIAL", true));

        first.findViewById(R.id.clock).performLongClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Activity later = Robolectric.buildActivity(MiniAppActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.vault_hint).getVisibility());
    }
}
