/*
 * Required first-name field that starts from the attendee's first name and inflates the shared
 * edit-text layout as a generated row. An empty value is rejected with an error message before the
 * parent's validation runs. Saving writes the text to the attendee and to the profile map under
 * firstName.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.Map;

public class MyProfileFirstNameViewHolder extends MyProfileEditTextViewHolder {
	
	public MyProfileFirstNameViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	@Override
	protected void setEditTextDefaultValue() {
		getEditText().setText(mAttendee.getFirstName());
	}
	
    @Override
    public boolean containsData() {
        return !TextUtils.isEmpty(mAttendee.getFirstName());
    }

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
	}

	@Override
	public String isValueValid() {
		// TextUtils.isEmpty counts only a zero-length value as empty, so a name made only of
		// spaces, such as "  ", passes this check.
		if (TextUtils.isEmpty(getValue())) {
			return "First name must be filled in.";
		}
		return super.isValueValid();
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setFirstName(getValue());
        myProfileInfo.put("firstName", getValue());
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

}
