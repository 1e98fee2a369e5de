/*
 * Android service that refuses binding, since onBind returns null, and defines no handling for
 * start commands.
 */
package com.dralatix.quickstart.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Would fetch content updates for the event databases; the sample data ships with the app, so
 * there is nothing to fetch.
 */
public class DatabaseUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
