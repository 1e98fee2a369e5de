/*
 * Finds a drawable by its resource name at run time through getIdentifier and falls back to a
 * given resource id.
 */
package com.dralatix.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dralatix.quickstart.configuration.QPQuickEvent;

/**
 * Looks up drawables by name.
 */
public class DrawableUtility {

    private DrawableUtility() {
    }

    /**
     * The app's drawable resource called name, or defaultResId when there is none. Every event
     * shares the app's drawables here, so the event does not change the result.
     */
    public static Drawable getDrawable(Context context, String name, int defaultResId, QPQuickEvent qpQuickEvent) {
        int resId = 0;
        if (name != null && name.length() > 0) {
            resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        // getIdentifier returns 0 for an unknown name, and a null or empty name skips the lookup,
        // so both cases end at defaultResId.
        return ContextCompat.getDrawable(context, resId != 0 ? resId : defaultResId);
    }
}
