/*
 * Registers the "Welcome Video" component and builds the intent for WelcomeVideoActivity. The
 * "video" field of the component is turned into a raw resource id that goes with the intent.
 */
package com.dralatix.conference.welcomevideo;

import android.content.Context;
import android.content.Intent;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The event's intro video, played once per event at start.
 */
public class QPWelcomeVideoComponent extends QPComponent {

    public QPWelcomeVideoComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    public static String getComponentName() {
        // The name under which this component is registered.
        return "Welcome Video";
    }

    /**
     * The video screen of the app id. VIDEOS_URI carries the raw resource named by the "video"
     * field, 0 when none ships.
     */
    public Intent getVideoIntent(Context context, String appId) {
        Intent intent = new Intent(context, WelcomeVideoActivity.class);
        intent.putExtra("component_id", getComponentId());
        // The app id comes from the caller, not from this component's event.
        intent.putExtra("snapEventAppId", appId);
        // getIdentifier gives 0 when the package has no raw resource with that name. A field of
        // "intro" gives the id of the raw resource intro.
        intent.putExtra(QMBundleKeys.VIDEOS_URI, context.getResources()
                .getIdentifier(getFieldWithKey("video"), "raw", context.getPackageName()));
        return intent;
    }
}
