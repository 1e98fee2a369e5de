/*
 * Base for profile rows that show an EditText. bindContents sets the title as the hint, forces
 * single-line, asks the subclass for the starting text, then applies the stylesheet's text style,
 * a transparent background and the separator colour. The EditText is looked up once from the row
 * view by the viewEditText id and then cached, so getView must already return the bound row on
 * first use. getValue reads the current text, and setEnabled switches between the normal look and
 * a faded italic one.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public abstract class MyProfileEditTextViewHolder extends MyProfileItemViewHolder {
	
	protected EditText mEditText;
	

	public MyProfileEditTextViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
	}
	
	@Override
	public void bindContents() {
		super.bindContents();
		EditText editText = getEditText();
		editText.setHint(getTitle());
		editText.setSingleLine(true);

        // Called after the hint and single-line setup; subclasses that change those settings do so
        // after calling super, as the bio row does.
        setEditTextDefaultValue();

        TextUtility.setTextStyle(editText, styleSheet.getCardSecondaryTextSize(), styleSheet.getSecondaryColor(), styleSheet.getSecondaryColor(), Typeface.NORMAL);
        TextUtility.setTextBackgroundColor(editText, Color.TRANSPARENT);
		
		View seperator = getSeparator();
		// The separator is styled only when the row has one.
		if(seperator != null){
			TextUtility.setTextBackgroundColor(seperator, styleSheet.getSeparatorColor(seperator.getContext()));
		}
	}
	
	protected EditText getEditText(){
		// Cached after the first lookup, so a row view replaced later would keep pointing at the
		// old EditText.
		if(mEditText == null){
			View view = getView();
			mEditText = (EditText) view.findViewById(R.id.viewEditText);
		}
		return mEditText;
	}


	protected abstract void setEditTextDefaultValue();

	@Override
	public String getValue(){
		return getEditText().getText().toString();
	}
	
	@Override
	public void setEnabled(boolean isEnabled){
		super.setEnabled(isEnabled);
		EditText editText = getEditText();
		if(isEnabled){
			TextUtility.setTextColor(editText, styleSheet.getSecondaryColor());
			TextUtility.setTextTypeFace(editText, Typeface.NORMAL);
		}else{
			// Passes 70.0 to the opacity helper to derive a faded version of the secondary colour,
			// and shows disabled text in italics.
			int disabledColour = BitmapDrawableUtility.calculateOpacityByPercentage(styleSheet.getSecondaryColor(), 70.0);
			TextUtility.setTextColor(editText, disabledColour);
			TextUtility.setTextTypeFace(editText, Typeface.ITALIC);
		}
	}
	
}
