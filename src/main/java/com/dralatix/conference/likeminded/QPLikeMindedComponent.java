/*
 * Opens the survey screen. The main view and the detail intent are the same intent, carrying the
 * component id, the event's app id and the component's title as the screen title.
 */
package com.dralatix.conference.likeminded;

import android.content.Context;
import android.content.Intent;

import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The like-minded survey, offered once to a signed-in user at start.
 */
public class QPLikeMindedComponent extends QPComponent {

    public QPLikeMindedComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    public static String getComponentName() {
        return "Like Minded";
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // Both entry points open the same survey, so a caller that needs the RESULT_OK answer may
        // start either one with startActivityForResult.
        return getLikeMindedDetailIntent(context);
    }

    /** The survey screen; it returns RESULT_OK when the user has answered. */
    public Intent getLikeMindedDetailIntent(Context context) {
        Intent intent = new Intent(context, LikeMindedSurveyActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        intent.putExtra("activity_title", getTitle());
        return intent;
    }
}
