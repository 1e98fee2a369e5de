package com.dralatix.conference.likeminded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
    public void setup(Context context) {
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    @Override
    public Intent getDetailIntent(Context context, QPObject targetObject) {
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QPObject targetObject) {
        return null;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return null;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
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
