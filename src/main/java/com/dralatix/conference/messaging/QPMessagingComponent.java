/*
 * Provides two things that attendee screens need. isDefault reads the "isDefault" field to tell
 * whether messaging is only the event's default entry. The compose intent opens the composer for
 * one attendee, identified by the attendee's row id under "ID".
 */
package com.dralatix.conference.messaging;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.messaging.view.MessageComposeActivity;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.utility.TextUtility;

import dagger.ObjectGraph;

/**
 * In-app messaging: here only the composer addressed to one attendee.
 */
public class QPMessagingComponent extends QPComponent {

	public QPMessagingComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		return "Messaging";
	}

	/**
	 * The "isDefault" field: true when this component is only the event's default entry and not
	 * a messaging service, so attendee screens offer no message button.
	 */
	public boolean isDefault() {
		return TextUtility.parseString(getFieldWithKey("isDefault"));
	}

	/** The composer, addressed to the attendee (its row id under "ID"). */
	public Intent getMessageComposeIntentForRecipient(Context context, QPAttendee recipient) {
		// The intent carries the same "component_id" and "snapEventAppId" extras as the other
		// components' intents, plus the recipient.
		Intent intent = new Intent(context, MessageComposeActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		// The composer receives the row id from getId, not an attendee id string.
		intent.putExtra("ID", recipient.getId());
		return intent;
	}
}
