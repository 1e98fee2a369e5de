/*
 * Configures the shared attendee-post screen for meeting invitations. The text the user types is
 * sent under "title" to "/meetings", and the resources label the invitee, give the input hint and
 * confirm the sending.
 */
package com.dralatix.conference.quickmeetings.view;

import com.dralatix.conference.attendees.view.AttendeePostActivity;
import com.dralatix.mastercardevents2015.R;

/**
 * A new meeting with the attendee of the "ID" extra; the invitation, with the meeting's title,
 * is posted to the event server's /meetings.
 */
public class NewMeetingActivity extends AttendeePostActivity {

	@Override
	protected String getPath() {
		return "/meetings";
	}

	@Override
	protected String getTextKey() {
		return "title";
	}

	@Override
	protected int getToTextResource() {
		return R.string.attendee_meeting_with;
	}

	@Override
	protected int getHintResource() {
		return R.string.attendee_meeting_hint;
	}

	@Override
	protected int getSentResource() {
		return R.string.attendee_meeting_sent;
	}
}
