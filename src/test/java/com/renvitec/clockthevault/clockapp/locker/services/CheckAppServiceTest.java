/*
 * Checks the app-lock watcher. Each test stores one package under LockAppsActivity.LOCKED_APPS and
 * creates the service. It then fakes a usage-stats foreground event for a package and advances the
 * main looper one second so the service's check runs. A locked package in front must start
 * LockAppsActivity once, in a new task and without the INTENT_OPEN_LOCK_APPS extra. When the app
 * itself comes to the front and the locked package returns, no second lock screen may start, and a
 * package outside the set starts nothing.
 */
package com.renvitec.clockthevault.clockapp.locker.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.renvitec.clockthevault.clockapp.locker.Activity.LockAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CheckAppServiceTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final ShadowApplication started = shadowOf(application);

    @Before
    public void lockTheBank() {
        // The locked set is written before the service is created, so it is in place for the
        // service's first check.
        application.getSharedPreferences(application.getPackageName(), 0).edit()
                .putStringSet(LockAppsActivity.LOCKED_APPS, Collections.singleton("com.example.bank")).commit();
        Robolectric.buildService(CheckAppService.class).create();
    }

    private void comesToTheFront(String packageName) {
        // The event is stamped one millisecond in the past so it falls inside a query window that
        // ends now.
        shadowOf((UsageStatsManager) application.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // One second of looper time lets any check the service has posted run before the test
        // reads what was started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void lockedAppInFrontIsCoveredByTheLockScreenOnce() {
        comesToTheFront("com.example.bank");
        Intent lock = started.getNextStartedActivity();
        assertEquals(LockAppsActivity.class.getName(), lock.getComponent().getClassName());
        assertFalse(lock.hasExtra("INTENT_OPEN_LOCK_APPS"));
        // The intent must carry FLAG_ACTIVITY_NEW_TASK, since it is started from a service with no
        // activity task of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The lock screen itself comes to the front, then the bank again once the owner is in.
        comesToTheFront(application.getPackageName());
        comesToTheFront("com.example.bank");
        // The earlier get removed the first lock intent, so null here means nothing more was
        // started.
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void unlockedAppInFrontIsLeftAlone() {
        comesToTheFront("com.example.notes");
        assertNull(started.getNextStartedActivity());
    }
}
