/*
 * Configures the shared attendee-post screen for in-app messages. The base class sends the typed
 * text under the "text" key to "/messages", and these resource ids give the "to" label, the input
 * hint and the confirmation shown once the message is sent.
 */
package com.dralatix.conference.messaging.view;

import com.dralatix.conference.attendees.view.AttendeePostActivity;
import com.dralatix.mastercardevents2015.R;

/**
 * The in-app message composer, addressed to the attendee of the "ID" extra; the message is
 * posted to the event server's /messages.
 */
public class MessageComposeActivity extends AttendeePostActivity {

	@Override
	protected String getPath() {
		return "/messages";
	}

	@Override
	protected String getTextKey() {
		return "text";
	}

	@Override
	protected int getToTextResource() {
		return R.string.attendee_message_to;
	}

	@Override
	protected int getHintResource() {
		return R.string.attendee_message_hint;
	}

	@Override
	protected int getSentResource() {
		return R.string.attendee_message_sent;
	}
}
