/*
 * Robolectric tests that drive the pattern screens by tapping their buttons and read the results
 * from the preferences file the app uses. One test follows the dashboard's speed-dial item through
 * setting a pattern to ticking an app. Others check refusals, the lock screen with its intruder
 * photo, back on the lock screen, and the dashboard's dialog after every permission is denied.
 * follow moves from one screen to the next by rebuilding the activity from the intent the previous
 * one started.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Screens;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/**
 * Protect Application: set a pattern, choose the apps, the lock screen, the intruder photo.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String BANK = "com.example.bank";
    private final Application application = RuntimeEnvironment.getApplication();
    private SharedPreferences preferences;

    @Before
    public void installAnApp() {
        // Same file the app reads: named after the package, mode 0.
        preferences = application.getSharedPreferences(application.getPackageName(), 0);
        ResolveInfo bank = new ResolveInfo();
        bank.activityInfo = new ActivityInfo();
        bank.activityInfo.packageName = BANK;
        bank.activityInfo.name = BANK + ".Main";
        bank.activityInfo.applicationInfo = new ApplicationInfo();
        bank.activityInfo.applicationInfo.packageName = BANK;
        // Registers one fake launcher app, so the lock list has exactly one row, labelled Bank.
        bank.nonLocalizedLabel = "Bank";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), bank);
    }

    private static void draw(Activity screen, String dots) {
        ViewGroup grid = screen.findViewById(R.id.pattern_grid);
        for (char dot : dots.toCharArray()) {
            // Digit '1' maps to child 0, matching the order PatternActivity adds its buttons; Done
            // then hands the string on.
            grid.getChildAt(dot - '1').performClick();
        }
        screen.findViewById(R.id.pattern_done).performClick();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras, such as INTENT_OPEN_LOCK_APPS; setup
        // runs create, start and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void fromTheSpeedDialSetThePatternThenTickAnAppToLock() {
        // With all three permissions held, the test expects the dashboard to go straight to
        // SetPatternActivity without asking.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Screens.tapSpeedDialItem(dashboard, R.id.fab_no_label);
        assertNull(shadowOf(dashboard).getLastRequestedPermission());

        SetPatternActivity setPattern = follow(dashboard, SetPatternActivity.class);
        draw(setPattern, "1235");
        // The second identical drawing confirms the first and saves it.
        draw(setPattern, "1235");
        assertEquals("1235", preferences.getString("SHARED_PREF_PATTERN", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(setPattern).getResultCode());
        assertTrue(setPattern.isFinishing());

        LockAppsActivity lockApps = follow(setPattern, LockAppsActivity.class);
        // The same pattern on a screen opened with the extra shows the app list instead of
        // finishing.
        draw(lockApps, "1235");
        ListView apps = lockApps.findViewById(R.id.apps_list);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(1, apps.getCount());
        assertEquals("Bank", apps.getItemAtPosition(0));
        // A click on row 0 ticks it in multiple-choice mode, and the listener saves the set.
        apps.performItemClick(null, 0, 0);
        assertEquals(Collections.singleton(BANK), preferences.getStringSet(LockAppsActivity.LOCKED_APPS, null));
    }

    @Test
    public void shortOrMismatchingPatternIsRefused() {
        SetPatternActivity setPattern = Robolectric.buildActivity(SetPatternActivity.class).setup().get();
        draw(setPattern, "123");
        assertEquals(setPattern.getString(R.string.pattern_too_short), ShadowToast.getTextOfLatestToast());
        // Accepted as the first drawing, so the next one is compared with it and mismatches.
        draw(setPattern, "1234");
        draw(setPattern, "4321");
        assertEquals(setPattern.getString(R.string.pattern_mismatch), ShadowToast.getTextOfLatestToast());

        assertFalse(preferences.contains("SHARED_PREF_PATTERN"));
        assertFalse(setPattern.isFinishing());
    }

    @Test
    public void lockScreenRefusesAWrongPatternPhotographsTheIntruderAndLetsTheOwnerIn() {
        // commit writes synchronously, so the pattern is in place before the lock screen is built.
        preferences.edit().putString("SHARED_PREF_PATTERN", "1235").commit();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front camera at id 0 lets photographIntruder find a camera to use.
        ShadowCamera.addCameraInfo(0, front);
        LockAppsActivity lock = Robolectric.buildActivity(LockAppsActivity.class).setup().get();

        draw(lock, "9876");
        assertEquals(lock.getString(R.string.wrong_pattern), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        File[] photos = UtilsMAIN.vaultFolder(UtilsMAIN.intruderFolder).listFiles();
        // Exactly one file is expected, so the check relies on the picture callback having run
        // before draw returns and on the folder starting empty.
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));

        // Without the extra, the right pattern finishes the lock instead of listing apps.
        draw(lock, "1235");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backFromTheLockScreenGoesHome() {
        // No extra and no stored pattern are needed: back on a plain lock screen always goes home.
        LockAppsActivity lock = Robolectric.buildActivity(LockAppsActivity.class).setup().get();
        lock.onBackPressed();

        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void denialWithDontAskAgainShowsTheSettingsDialog() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Screens.tapSpeedDialItem(dashboard, R.id.fab_no_label);
        // Nothing is granted here, so the dashboard is expected to ask, with camera third in the
        // request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(dashboard).getLastRequestedPermission()
                .requestedPermissions[2]);
        // An interrupted request comes back empty and changes nothing.
        dashboard.onRequestPermissionsResult(54321, new String[0], new int[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        int denied = PackageManager.PERMISSION_DENIED;
        // All three are denied, and the test expects the dialog pointing the user to settings.
        dashboard.onRequestPermissionsResult(54321, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, new int[]{denied, denied, denied});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dashboard.getString(R.string.you_need_to_enable_permission),
                shadowOf(dialog).getTitle().toString());
    }
}
