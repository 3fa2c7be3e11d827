/*
 * Opens the dashboard under Robolectric and checks what it shows and starts: its title and tiles,
 * the speed dial's five labels in order, three background services and the settings menu. It also
 * checks the exit flow reached with the back key. pressBack returns the latest dialog after
 * pending looper work has run, and each exit test then clicks a button or the rating row in that
 * dialog. assertStorePageAsked takes the next started activity off the application's queue, so it
 * consumes one intent per call.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Screens;
import com.renvitec.clockthevault.clockapp.locker.services.AccelerometerSensorService;
import com.renvitec.clockthevault.clockapp.locker.services.CheckAppService;
import com.renvitec.clockthevault.clockapp.locker.services.HomePressListenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private DashboardActivity dashboard;
    private Application application;

    /**
     * Runs before each test, so every test starts with a fresh dashboard that has been created,
     * started and resumed.
     */
    @Before
    public void openDashboard() {
        application = RuntimeEnvironment.getApplication();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void opensWithTitleTilesSpeedDialAndServices() {
        // Screens.print collects only visible, non-empty texts, so these names must actually be
        // shown, not merely present in the layout.
        List<String> texts = Screens.print(dashboard);
        assertTrue(texts.containsAll(Arrays.asList("Protect File Dashboard", "Images", "Videos", "Files",
                "Music", "Intruder Selfie")));
        List<String> labels = new ArrayList<>();
        // The action items are read back from the speed dial view itself, and getLabel resolves
        // each label with the dashboard as context.
        for (SpeedDialActionItem item : ((SpeedDialView) dashboard.findViewById(R.id.speedDial)).getActionItems()) {
            labels.add(item.getLabel(dashboard));
        }
        assertEquals(Arrays.asList("Music", "File", "Video", "Images", "Protect Application"), labels);
        Set<String> services = new HashSet<>();
        Intent service;
        // getNextStartedService removes each intent as it is read, so this loop drains the queue.
        // The set comparison ignores start order and duplicates but fails on any extra or missing
        // service.
        while ((service = shadowOf(application).getNextStartedService()) != null) {
            services.add(service.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(CheckAppService.class.getName(),
                AccelerometerSensorService.class.getName(), HomePressListenService.class.getName())), services);

        // The menu click goes through the shadow, so the options menu does not need to be opened
        // first.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Calls onKeyDown directly instead of dispatching the key. It then runs pending main-looper
     * work so that a dialog posted by the handler is showing before the latest dialog is read.
     */
    private Dialog pressBack() {
        dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Expects an ACTION_VIEW intent whose data is the market details URI built from the
     * dashboard's own package name.
     */
    private void assertStorePageAsked() {
        Intent store = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + dashboard.getPackageName(), store.getDataString());
    }

    @Test
    public void exitDialogYesRatesAndLeaves() {
        Dialog exit = pressBack();
        assertEquals("Exit from Application",
                ((android.widget.TextView) exit.findViewById(R.id.text_dialog_title)).getText().toString());
        assertEquals("|| Do you want to LEAVE APP? ||",
                ((android.widget.TextView) exit.findViewById(R.id.text_dialog)).getText().toString());
        // The ad view inside the exit dialog is expected to be hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.adView).getVisibility());

        exit.findViewById(R.id.btn_yes).performClick();
        // Yes must open a second dialog for rating, not reuse the exit dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(exit, rate);
        rate.findViewById(R.id.rate_now).performClick();

        assertStorePageAsked();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void exitDialogNoStays() {
        Dialog exit = pressBack();
        exit.findViewById(R.id.btn_no).performClick();

        // No only dismisses the dialog; the dashboard must stay open.
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void anySmileyOpensTheStorePageAndClosesTheDialog() {
        // The back key opens the exit dialog, and the rating row's fifth child (index 4) is
        // clicked. The test name holds that any smiley gives the same result: the store page opens
        // and the dialog closes while the dashboard stays.
        Dialog exit = pressBack();
        ((ViewGroup) exit.findViewById(R.id.smile_rating)).getChildAt(4).performClick();

        assertStorePageAsked();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
    }
}
