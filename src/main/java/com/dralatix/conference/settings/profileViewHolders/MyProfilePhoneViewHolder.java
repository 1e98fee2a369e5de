/*
 * Binds the attendee's phone number to an editable text row that asks for a phone keypad. On save,
 * the text goes into the attendee and into the profile map under "phone".
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.Map;

/**
 * Single-line text row for the attendee's phone number.
 */
public class MyProfilePhoneViewHolder extends MyProfileEditTextViewHolder {

	public MyProfilePhoneViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	@Override
	protected void setEditTextDefaultValue() {
		getEditText().setText(mAttendee.getPhone());
	}

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
	}

	@Override
	public void bindContents() {
		super.bindContents();
		// This runs after the base class has bound the row, so each bind leaves the phone input
		// type on the field.
		getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setPhone(getValue());
		// The settings service posts this key. If the server accepts it and no column is mapped
		// for "phone", the key is written locally to the attendee column of the same name.
		myProfileInfo.put("phone", getValue());
	}
}
