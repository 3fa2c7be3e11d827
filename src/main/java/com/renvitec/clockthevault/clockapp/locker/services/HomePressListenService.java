/*
 * Registers a receiver for the close-system-dialogs broadcast while the service lives. When the
 * broadcast's reason extra is "homekey", it closes the vault through VaultCloser.
 */
package com.renvitec.clockthevault.clockapp.locker.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Closes the vault when the home key is pressed.
 */
public class HomePressListenService extends Service {
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the constant side also handles a broadcast without a reason; other
            // reasons leave the vault open.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                VaultCloser.close(HomePressListenService.this);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
