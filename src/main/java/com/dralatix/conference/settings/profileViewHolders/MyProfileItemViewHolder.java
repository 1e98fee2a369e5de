/*
 * Base for one profile row. Subclasses supply the row view and its value, and may override
 * binding, listeners, validation and saving. The screen calls createView first. getView,
 * getSeparator and setEnabled all use the view it stores, so createView must run before them.
 * Saving goes through the subclass, which writes both to the attendee and to the profile map.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.Map;

/**
 * One row of the My Profile screen, for one configured option (optionKey) of the attendee.
 * createView finds or inflates the row, binds it and sets its listeners.
 */
public abstract class MyProfileItemViewHolder {

	protected final Fragment mFragment;
	protected final QPAttendee mAttendee;
	protected final QPStyleSheet styleSheet;
	private final String mTitle;
	private View mView;

	public MyProfileItemViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		mFragment = frag;
		mAttendee = attendee;
		mTitle = title;
		this.styleSheet = styleSheet;
	}

	public View createView(View rootView, LayoutInflater inflater) {
		// The view is stored first because binding and listener setup work on that stored row
		// view.
		mView = inflateView(rootView, inflater);
		bindContents();
		setupViewClickListeners();
		return mView;
	}

	/** The row: a view found in rootView, or a new one (then isGeneratedView is true). */
	public abstract View inflateView(View rootView, LayoutInflater inflator);

	public void bindContents() {
	}

	protected void setupViewClickListeners() {
	}

	public View getView() {
		return mView;
	}

	public String getTitle() {
		return mTitle;
	}

	/** The row's separator line, or null when it has none. */
	public View getSeparator() {
		return mView.findViewById(R.id.myProfileSeparator);
	}

	/** The value shown in the row. */
	public abstract String getValue();

	/**
	 * The default ignores the value; a subclass overrides this to accept one.
	 */
	public void setValue(String value) {
	}

	/** Null when the value may be saved, else the message that tells why not. */
	public String isValueValid() {
		return null;
	}

	public boolean containsData() {
		// Null and "" both count as no data; " " counts as data.
		return getValue() != null && !getValue().isEmpty();
	}

	public void setEnabled(boolean isEnabled) {
		setEnabled(mView, isEnabled);
	}

	private static void setEnabled(View view, boolean isEnabled) {
		// Walks the whole view tree. In a row whose label sits in a layout inside the root, the
		// root, the layout and the label are all switched.
		view.setEnabled(isEnabled);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setEnabled(((ViewGroup) view).getChildAt(i), isEnabled);
			}
		}
	}

	/** True when inflateView makes a new row that the screen adds to its list of fields. */
	public boolean isGeneratedView() {
		return false;
	}

	/** True for the privacy rows, which sit in the screen's own layout. */
	public boolean isPrivacyView() {
		return false;
	}

	/** Writes the row's value to the attendee and, under its option key, to the profile map. */
	public abstract void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo);
}
