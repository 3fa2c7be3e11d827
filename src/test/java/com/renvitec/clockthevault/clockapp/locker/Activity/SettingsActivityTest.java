/*
 * Checks two settings. The change-icon row must start the ChangeAppIcon screen. Each click on the
 * face-down switch must write the switch's new state as the string "true" or "false" under
 * facedownlock in EmailPrefs, the same key CloseVaultTest sets before starting the accelerometer
 * service.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.renvitec.clockthevault.clockapp.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void opensChangeAppIconAndSavesTheFaceDownLock() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences preferences = settings.getSharedPreferences("EmailPrefs", 0);

        settings.findViewById(R.id.change_app_icon).performClick();
        assertEquals(ChangeAppIcon.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Switch faceDownLock = settings.findViewById(R.id.face_down_lock);
        // The switch starts off, so the first click turns it on; the value is stored as a string,
        // not a boolean.
        faceDownLock.performClick();
        assertEquals("true", preferences.getString("facedownlock", ""));
        faceDownLock.performClick();
        assertEquals("false", preferences.getString("facedownlock", ""));
    }
}
