package com.renvitec.clockthevault.clockapp.locker.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.renvitec.clockthevault.clockapp.locker.Activity.LockAppsActivity;

import java.util.HashSet;

/**
 * Once a second, reads which app came to the front last; when that changes to a locked app, the
 * lock screen covers it. This app's own screens, the lock screen among them, are no change.
 */
public class CheckAppService extends Service {
    private static final long INTERVAL = 1000;
    /**
     * How far back the usage events are read.
     */
    private static final long WINDOW = 10000;

    private final Handler handler = new Handler();
    private String frontApp = "";

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkFrontApp();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(check);
    }

    private void checkFrontApp() {
        UsageStatsManager usage = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usage.queryEvents(now - WINDOW, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.getPackageName();
            }
        }
        if (front == null || front.equals(getPackageName()) || front.equals(frontApp)) {
            return;
        }
        frontApp = front;
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE)
                .getStringSet(LockAppsActivity.LOCKED_APPS, new HashSet<String>()).contains(front)) {
            startActivity(new Intent(this, LockAppsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
