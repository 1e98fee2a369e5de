/*
 * Single-line company field. The parent binds the hint, style and starting text, and this class
 * supplies the attendee's company as that text. Its row is inflated from the shared edit-text
 * layout as a generated view. containsData reports whether the attendee already has a company.
 * Saving writes the field's text to the attendee and to the profile map under company.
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

public class MyProfileCompanyViewHolder extends MyProfileEditTextViewHolder {

	public MyProfileCompanyViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	
	@Override
	protected void setEditTextDefaultValue() {
		getEditText().setText(mAttendee.getCompany());
	}
	
	@Override
	public boolean containsData() {
		return !TextUtils.isEmpty(mAttendee.getCompany());
	}

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
	}
	
	@Override
	public void bindContents() {
		// Adds nothing to the parent's binding, so the field stays single-line.
		super.bindContents();
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setCompany(getValue());
        myProfileInfo.put("company", getValue());
	}
}
