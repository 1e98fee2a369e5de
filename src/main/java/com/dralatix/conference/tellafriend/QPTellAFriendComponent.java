/*
 * Registers the "Tell A Friend" component; its main view intent opens TellAFriendActivity with
 * only the component id and the event's app id.
 */
package com.dralatix.conference.tellafriend;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.tellafriend.view.TellAFriendActivity;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * Tell a friend: its main view is TellAFriendActivity, which reads the share fields of this
 * component. It has no other view.
 */
public class QPTellAFriendComponent extends QPComponent {

	public QPTellAFriendComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		// The name under which this component is registered.
		return "Tell A Friend";
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		Intent intent = new Intent(context, TellAFriendActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		// No "activity_title" extra is added, unlike the start component.
		return intent;
	}
}
