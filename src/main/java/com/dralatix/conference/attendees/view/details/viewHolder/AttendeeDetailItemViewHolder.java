/*
 * A holder keeps the attendee, the title, the option key, the style sheet and the privacy settings
 * from its construction. createView inflates the row and binds it, and isGeneratedView turns true
 * only after that. bindContents sets the title and the value, styles both, and colours the
 * separator. Subclasses supply getValue and may add conditions to shouldShowView.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * One row of the attendee details: the configured title over the attendee's value, with a
 * separator line under it. Subclasses give the value; a row shows when it has one.
 */
public abstract class AttendeeDetailItemViewHolder {

	protected QPAttendee mAttendee;
	protected String mTitle;
	protected String mOptionKey;
	protected QPStyleSheet styleSheet;
	protected AttendeePrivacySettings mPrivacySettings;
	protected View mView;

	public AttendeeDetailItemViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		mAttendee = attendee;
		mTitle = title;
		mOptionKey = optionKey;
		this.styleSheet = styleSheet;
		mPrivacySettings = privacySettings;
	}

	/** Hides the separator under a row (the last row shown has none). */
	public static void hideSeparator(View view) {
		TextUtility.setViewVisibility(view.findViewById(R.id.attendeeDetailSeparator), View.GONE);
	}

	/** Makes the row's view and fills it. */
	public View createView(View rootView, LayoutInflater inflater) {
		// mView must be set before bindContents, which finds its child views inside it.
		mView = inflateView(rootView, inflater);
		bindContents();
		return mView;
	}

	protected View inflateView(View rootView, LayoutInflater inflater) {
		// Inflated without a parent, so the root layout parameters in the XML are not applied
		// here.
		return inflater.inflate(R.layout.attendee_detail_row, null, false);
	}

	protected void bindContents() {
		TextView titleView = (TextView) mView.findViewById(R.id.attendeeDetailTitle);
		TextView valueView = (TextView) mView.findViewById(R.id.attendeeDetailValue);
		TextUtility.setText(titleView, mTitle);
		TextUtility.setText(valueView, getValue());
		TextUtility.setTextStyle(titleView, styleSheet.getAttendeeSecondaryTextSize(), styleSheet.getSecondaryColor(), styleSheet.getSansSerifLightTypeface());
		TextUtility.setTextStyle(valueView, styleSheet.getDefaultTextSize(), styleSheet.getPrimaryColor(), styleSheet.getSansSerifTypeface());
		// The separator is coloured through a background setter, and its colour is read with the
		// view's context.
		TextUtility.setTextBackgroundColor(mView.findViewById(R.id.attendeeDetailSeparator), styleSheet.getSeparatorColor(mView.getContext()));
	}

	/** True once createView has made the row. */
	public boolean isGeneratedView() {
		return mView != null;
	}

	public boolean shouldShowView() {
		// Example: a null or "" value hides the row, while a single space still shows it, as
		// TextUtils.isEmpty does not trim.
		return !TextUtils.isEmpty(getValue());
	}

	/** The attendee's value shown in the row. */
	public abstract String getValue();
}
