/*
 * Supplies the attendee's phone as the row's value. It narrows the base visibility check with the
 * privacy settings' phone flag.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * The attendee's phone, shown only as the privacy settings allow.
 */
public class AttendeeDetailPhoneViewHolder extends AttendeeDetailItemViewHolder {

	public AttendeeDetailPhoneViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		super(fragment, attendee, title, optionKey, styleSheet, privacySettings);
	}

	@Override
	public String getValue() {
		return mAttendee.getPhone();
	}

	@Override
	public boolean shouldShowView() {
		// Both checks must pass, so a phone the privacy settings hide stays hidden even when the
		// base check alone would show the row.
		return super.shouldShowView() && mPrivacySettings.isPhoneVisible();
	}
}
