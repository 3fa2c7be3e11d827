package com.renvitec.clockthevault.clockapp.locker.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HomePressListenService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
