/*
 * Email field that starts from the attendee's email and uses the shared edit-text layout as a
 * generated row. After the parent binds it, the keyboard is switched to email-address input.
 * Before saving, isValueValid returns an error message for a non-empty value that fails a full
 * match against the utility's email pattern; otherwise it returns whatever the parent's check
 * returns. Saving writes the text to the attendee and to the profile map under email.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

import java.util.Map;

public class MyProfileEmailViewHolder extends MyProfileEditTextViewHolder {

	public MyProfileEmailViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	@Override
	protected void setEditTextDefaultValue() {
		getEditText().setText(mAttendee.getEmail());
	}

    @Override
    public boolean containsData() {
        return !TextUtils.isEmpty(mAttendee.getEmail());
    }

    @Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.standard_detail_edit_text_with_divider, null, false);
	}
	
	@Override
	public void bindContents() {
		super.bindContents();
		// Set after super.bindContents so it replaces the input type left by the parent; the text
		// class and the email variation flags are combined with OR.
		getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

	@Override
	public String isValueValid() {
		// An empty email is allowed; only a non-empty, malformed one is rejected
		if (!TextUtils.isEmpty(getValue()) && (!getValue().matches(TextUtility.EMAIL_ADDRESS_PATTERN.toString()))) {
			return "Email address must be a valid email.";
		}
		return super.isValueValid();
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setEmail(getValue());
        myProfileInfo.put("email", getValue());
	}
}
