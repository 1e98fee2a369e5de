/*
 * Registers under the name "Quick Meetings" and builds the intent for NewMeetingActivity. The
 * intent carries this component's id and the event's app id, the same two extras that other
 * components put on the screens they start.
 */
package com.dralatix.conference.quickmeetings;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.quickmeetings.view.NewMeetingActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * Quick meetings: here only the new-meeting screen, which invites one attendee.
 */
public class QPQuickMeetingsComponent extends QPComponent {

	public QPQuickMeetingsComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		return "Quick Meetings";
	}

	/** The new-meeting screen; callers add the invited attendee's row id under "ID". */
	public Intent getNewMeetingIntent(Context context, QPObject meeting) {
		Intent intent = new Intent(context, NewMeetingActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}
}
