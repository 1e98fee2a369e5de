/*
 * Stand-in for the crash reporting SDK, which is not served here. start only logs; nothing is
 * reported anywhere.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    private Crashlytics() {
    }

    /**
     * Only logs, unlike the real SDK, which starts crash reporting.
     */
    public static void start(Context context) {
        Log.i("Crashlytics", "Crash reporting stand-in: start called, nothing is reported.");
    }
}
