/*
 * Registers the "Container" component. Its main view intent opens ContainerEventsActivity only
 * while the app runs as a container and the user has not yet chosen an event.
 */
package com.dralatix.core.conference.container;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The container of several events: its main view lets the user choose one, until one is chosen.
 */
public class QPContainerComponent extends QPComponent {

    public QPContainerComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    public static String getComponentName() {
        // The name under which this component is registered.
        return "Container";
    }

    /** The event chooser; null without a container or once an event is chosen. */
    @Override
    public Intent getMainViewIntent(Context context) {
        // Returns null when the container is off or an event is already chosen, so no chooser
        // intent is built.
        if (!QPMultiEventManagerImpl.getInstance().isSnapAppContainerEnabled()
                || QPUserManagerCore.sharedUserManager().getUserHasChosenEvent()) {
            return null;
        }
        Intent intent = new Intent(context, ContainerEventsActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        // The title is the component's own title, not the event's.
        intent.putExtra("activity_title", getTitle());
        return intent;
    }
}
