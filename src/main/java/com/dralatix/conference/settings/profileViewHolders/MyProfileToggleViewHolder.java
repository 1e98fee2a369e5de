/*
 * Base of the switch rows. bindContents sets the title text and styles it from the style sheet,
 * then calls the subclass's setDefaultValue to put the attendee's setting on the switch. getValue
 * and setValue read and write that switch, which is looked up once and cached.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Base for the privacy rows: a title and a switch. The value is "1" when on, "0" when off.
 */
public abstract class MyProfileToggleViewHolder extends MyProfileItemViewHolder {

	/**
	 * Filled on first use from the row's view, so getValue and setValue need the view to exist
	 * already.
	 */
	private CompoundButton mToggle;

	public MyProfileToggleViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}

	/** Sets the switch from the attendee. */
	protected abstract void setDefaultValue();

	@Override
	public void bindContents() {
		super.bindContents();
		TextView title = (TextView) getView().findViewById(R.id.myProfileToggleTitle);
		title.setText(getTitle());
		TextUtility.setTextStyle(title, styleSheet.getCardSecondaryTextSize(), styleSheet.getSecondaryColor(), Typeface.NORMAL);
		setDefaultValue();
	}

	protected CompoundButton getToggleView() {
		if (mToggle == null) {
			mToggle = (CompoundButton) getView().findViewById(R.id.myProfileToggle);
		}
		return mToggle;
	}

	@Override
	public String getValue() {
		// For example, a checked switch puts "1" into the profile map on save.
		return getToggleView().isChecked() ? "1" : "0";
	}

	@Override
	public void setValue(String value) {
		// TextUtility.parseString turns the stored string into the checked state.
		getToggleView().setChecked(TextUtility.parseString(value));
	}
}
