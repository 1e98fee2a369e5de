/*
 * Registers the "Welcome Video Container" component, which has all the video behavior of
 * QPWelcomeVideoComponent under its own name.
 */
package com.dralatix.conference.welcomevideocontainer;

import android.content.Context;

import com.dralatix.conference.welcomevideo.QPWelcomeVideoComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The container's intro video; it plays only when its intent names a video.
 */
public class QPWelcomeVideoContainerComponent extends QPWelcomeVideoComponent {

    public QPWelcomeVideoContainerComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    public static String getComponentName() {
        // The name under which this component is registered.
        return "Welcome Video Container";
    }
}
