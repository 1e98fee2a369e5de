package com.dralatix.core.conference.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
        return "Container";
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

    /** The event chooser; null without a container or once an event is chosen. */
    @Override
    public Intent getMainViewIntent(Context context) {
        if (!QPMultiEventManagerImpl.getInstance().isSnapAppContainerEnabled()
                || QPUserManagerCore.sharedUserManager().getUserHasChosenEvent()) {
            return null;
        }
        Intent intent = new Intent(context, ContainerEventsActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        intent.putExtra("activity_title", getTitle());
        return intent;
    }
}
