/*
 * Serves any profile option that has no row class of its own. The option key is mapped to a data
 * column name, and that column is read from the attendee's data mapper.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;

import com.dralatix.conference.attendees.model.MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * Any other attendee value as plain text: the column that the option key maps to.
 */
public class AttendeeDetailGeneralTextViewHolder extends AttendeeDetailItemViewHolder {

	public AttendeeDetailGeneralTextViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		super(fragment, attendee, title, optionKey, styleSheet, privacySettings);
	}

	@Override
	public String getValue() {
		// The row shows only when the column read here holds a non-empty string.
		return mAttendee.getDataMapper().getString(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.ATTENDEE_PROFILE_COMPONENT_KEY_MAP.get(mOptionKey));
	}
}
