/*
 * Fills a detail row with the attendee's email and adds a privacy check to the base visibility
 * rule.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * The attendee's email, shown only as the privacy settings allow.
 */
public class AttendeeDetailEmailViewHolder extends AttendeeDetailItemViewHolder {

	public AttendeeDetailEmailViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		super(fragment, attendee, title, optionKey, styleSheet, privacySettings);
	}

	@Override
	public String getValue() {
		return mAttendee.getEmail();
	}

	@Override
	public boolean shouldShowView() {
		// Both must hold: an email that is empty, or that the privacy settings hide from the user,
		// hides the row.
		return super.shouldShowView() && mPrivacySettings.isEmailVisible();
	}
}
