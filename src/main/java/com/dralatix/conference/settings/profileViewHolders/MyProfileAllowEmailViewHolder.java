/*
 * Toggle row for whether the attendee's email is shown. The switch starts from the attendee's
 * allow-email flag, and the row is found in the existing layout rather than inflated. It reports
 * itself as a privacy setting. On save, the toggle's string value is parsed into a boolean for the
 * attendee, and the unparsed string is put in the profile map under allowEmail.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

import java.util.Map;

public class MyProfileAllowEmailViewHolder extends MyProfileToggleViewHolder {

	
	
	public MyProfileAllowEmailViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}
	
	
	@Override
	protected void setDefaultValue() {
		getToggleView().setChecked(mAttendee.getAllowEmail());
	}

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return rootView.findViewById(R.id.myProfileDisplayEmailRow);
	}

	@Override
	public boolean isPrivacyView() {
		return true;
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		boolean allowEmail = TextUtility.parseString(getValue());
		mAttendee.setAllowEmail(allowEmail);
        myProfileInfo.put("allowEmail", getValue());
	}

}
