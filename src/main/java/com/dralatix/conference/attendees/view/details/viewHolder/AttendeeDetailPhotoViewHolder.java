/*
 * Shows the attendee's small image in a dedicated photo row layout in place of the base row.
 * bindContents lets the base bind first, then loads the URL from getValue through QPic into
 * attendeeDetailPhoto. The row ignores the privacy settings and is always shown.
 */
package com.dralatix.conference.attendees.view.details.viewHolder;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPic;

/**
 * The attendee's photo, cropped round; the round placeholder shows while there is none.
 */
public class AttendeeDetailPhotoViewHolder extends AttendeeDetailItemViewHolder {

	public AttendeeDetailPhotoViewHolder(Fragment fragment, QPAttendee attendee, String title, String optionKey,
			QPStyleSheet styleSheet, AttendeePrivacySettings privacySettings) {
		super(fragment, attendee, title, optionKey, styleSheet, privacySettings);
	}

	@Override
	protected View inflateView(View rootView, LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the view comes back unattached, and the
		// layout params of its XML root are not applied until it is added somewhere.
		return inflater.inflate(R.layout.attendee_detail_photo_row, null, false);
	}

	@Override
	protected void bindContents() {
		super.bindContents();
		// Runs after the base binding because it reads mView. The ImageView is looked up again on
		// every bind rather than kept in a field.
		QPic.with(mView.getContext()).loadWithoutMemCache(getValue())
				.placeholder(R.drawable.image_attendee_default)
				.transform(new CropCircleTransformation())
				.into((ImageView) mView.findViewById(R.id.attendeeDetailPhoto));
	}

	@Override
	public String getValue() {
		return mAttendee.getSmallImageUrl();
	}

	@Override
	public boolean shouldShowView() {
		// Replaces the base check entirely rather than narrowing it. Neither an empty URL nor the
		// privacy settings hide this row.
		return true;
	}
}
