/*
 * Binds the attendee's website to an editable text row with a URI keyboard. On save, the text goes
 * into the attendee and into the profile map under "website".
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
 * Single-line text row for the attendee's website.
 */
public class MyProfileWebsiteViewHolder extends MyProfileEditTextViewHolder {

	public MyProfileWebsiteViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	@Override
	protected void setEditTextDefaultValue() {
		getEditText().setText(mAttendee.getWebsite());
	}

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
	}

	@Override
	public void bindContents() {
		super.bindContents();
		// The URI variation only takes effect combined with the text class. Together they request
		// a keyboard suited to web addresses, set after the base class has bound the row.
		getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setWebsite(getValue());
		myProfileInfo.put("website", getValue());
	}
}
