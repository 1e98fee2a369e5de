package com.dralatix.conference.tellafriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.tellafriend.view.TellAFriendActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
		return "Tell A Friend";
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
		Intent intent = new Intent(context, TellAFriendActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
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
