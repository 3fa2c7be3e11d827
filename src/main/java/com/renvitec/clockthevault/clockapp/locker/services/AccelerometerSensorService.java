/*
 * Listens to the accelerometer for as long as the service lives. Whenever the screen faces down
 * and the flag SettingsActivity writes reads "true", it closes the vault through VaultCloser.
 */
package com.renvitec.clockthevault.clockapp.locker.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * While the face-down lock is on ("facedownlock" in EmailPrefs), laying the phone face down
 * closes the vault.
 */
public class AccelerometerSensorService extends Service implements SensorEventListener {
    /**
     * Gravity along z, in m/s2, below which the screen faces the ground.
     */
    private static final float FACE_DOWN_Z = -9f;

    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Android's z axis points out of the screen, so a phone lying face up reads about +9.8 and
        // face down about -9.8; -9 leaves some room for tilt. The flag is read on each event, so
        // switching it in settings takes effect without restarting the service.
        if (event.values[2] < FACE_DOWN_Z
                && getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("facedownlock", "").equals("true")) {
            VaultCloser.close(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
