/*
 * Checks the two triggers that close the vault. One is the accelerometer service when the
 * face-down lock is on. The other is the home-press service receiving ACTION_CLOSE_SYSTEM_DIALOGS
 * with reason homekey. Each test registers one fake app task with the activity manager and then
 * asks whether it was finished and removed. With the lock off, or for any other reason, the task
 * must stay.
 */
package com.renvitec.clockthevault.clockapp.locker.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;

/**
 * The face-down lock and the home key close every task of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseVaultTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The single task the activity manager reports; closing the vault shows up as finishAndRemove
     * having been called on it.
     */
    private ActivityManager.AppTask task;

    @Before
    public void oneTask() {
        task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
    }

    /**
     * Reads the shadow's record of whether finishAndRemove was called on the task.
     */
    private boolean closed() {
        return ((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved();
    }

    /**
     * Writes the setting before the service starts, so the service reads the current value. It
     * registers an accelerometer before create so the service can find one, then sends one
     * reading.
     */
    private void faceDown(String lock) {
        application.getSharedPreferences("EmailPrefs", 0).edit().putString("facedownlock", lock).commit();
        SensorManager sensors = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildService(AccelerometerSensorService.class).create();
        // The reading has gravity mostly along negative z, about -9.7 m/s², which is what Android
        // reports for a phone lying screen down.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0.3f, -9.7f}).build());
    }

    @Test
    public void faceDownWithTheLockOnClosesTheVault() {
        faceDown("true");
        assertTrue(closed());
    }

    @Test
    public void faceDownWithTheLockOffLeavesItOpen() {
        faceDown("false");
        assertFalse(closed());
    }

    private void closeSystemDialogs(String reason) {
        Robolectric.buildService(HomePressListenService.class).create();
        // Only onCreate has run, so the service's receiver must already be registered for this
        // broadcast to reach it once the looper idles.
        application.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeKeyClosesTheVault() {
        closeSystemDialogs("homekey");
        assertTrue(closed());
    }

    @Test
    public void otherReasonLeavesItOpen() {
        // recentapps is another reason sent with this action, and it must leave the task open.
        closeSystemDialogs("recentapps");
        assertFalse(closed());
    }
}
