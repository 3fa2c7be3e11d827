package com.renvitec.clockthevault.clockapp.locker.services;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Closes the vault: every task of this app is finished and dropped from recents.
 */
final class VaultCloser {

    private VaultCloser() {
    }

    static void close(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
