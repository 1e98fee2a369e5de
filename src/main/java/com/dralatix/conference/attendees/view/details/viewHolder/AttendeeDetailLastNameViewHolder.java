/*
 * Supplies the attendee's last name as this detail row's value. Everything else is left to
 * AttendeeDetailItemViewHolder: building the row, styling it and deciding whether it is shown.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * The attendee's last name.
 */
public class AttendeeDetailLastNameViewHolder extends AttendeeDetailItemViewHolder {

	/**
	 * Passes every argument to the base unchanged. Title and optionKey are the base row's concern,
	 * not this class's.
	 */
	public AttendeeDetailLastNameViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		super(fragment, attendee, title, optionKey, styleSheet, privacySettings);
	}

	@Override
	public String getValue() {
		return mAttendee.getLastName();
	}
}
