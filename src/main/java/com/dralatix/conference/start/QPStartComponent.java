package com.dralatix.conference.start;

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
 * The event's home: its main view lists the event's components.
 */
public class QPStartComponent extends QPComponent {

    public QPStartComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        super(context, quickEvent, objectGraph);
    }

    public static String getComponentName() {
        return "Start";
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
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        intent.putExtra("activity_title", getQPQuickEvent().getTitle());
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return null;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }
}
