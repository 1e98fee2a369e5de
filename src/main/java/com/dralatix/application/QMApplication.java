/*
 * On start the application stores its context in a static field, calls QPDBContext.closeAll and
 * QPMultiEventManagerImpl.reset, and then builds the Dagger object graph that getObjectGraph hands
 * out. Both statics stay null until onCreate has run.
 */
package com.dralatix.application;

import android.app.Application;
import android.content.Context;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

import dagger.ObjectGraph;

/**
 * Keeps the application context and the object graph that injects the app's members.
 */
public class QMApplication extends Application {

    public static Context context;

    private static ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        QPDBContext.closeAll();
        QPMultiEventManagerImpl.reset();
        objectGraph = ObjectGraph.create(new QMApplicationModule());
    }

    public static ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /** Base URL of the event server, a setting ("eventServerUrl" in the "settings" preferences). */
    public static String getEventServerUrl(Context ctx) {
        // Returns the empty string when the setting was never stored.
        return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("eventServerUrl", "");
    }
}
