package com.dralatix.quickstart.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Would fetch content updates for the event databases; the sample data ships with the app, so
 * there is nothing to fetch and the service stops at once.
 */
public class DatabaseUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
