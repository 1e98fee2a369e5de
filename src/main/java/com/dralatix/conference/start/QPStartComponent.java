/*
 * Registers the "Start" component, whose main view intent opens HomeActivity for the event, with
 * its component id, app id and the event's title as extras.
 */
package com.dralatix.conference.start;

import android.content.Context;
import android.content.Intent;

import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The event's home: its main view lists the event's components.
 */
public class QPStartComponent extends QPComponent {

    public QPStartComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    /**
     * The name under which this component is registered.
     */
    public static String getComponentName() {
        return "Start";
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        // The title is the event's title, not the component's.
        intent.putExtra("activity_title", getQPQuickEvent().getTitle());
        return intent;
    }
}
