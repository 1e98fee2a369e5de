/*
 * Shows the attendee's photo with Choose and Remove buttons, keeping the current URL in mPhotoUrl.
 * Choose starts an image picker through the fragment, and the fragment's onActivityResult passes
 * the picked Uri to uploadPhoto. uploadPhoto reads the bytes and hands them to the Settings
 * component. The fragment later passes the resulting URL to setValue, or "" after a removal.
 * Remove goes straight to the Settings component.
 */
package com.dralatix.conference.settings.profileViewHolders;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.settings.QPSettingsComponent;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.picasso.QPic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Photo row: the attendee's photo, a button that picks an image to upload and one that removes
 * the photo. The fragment hands the picked image back through uploadPhoto; the screen gives the
 * resulting URL to setValue.
 */
public class MyProfilePhotoViewHolder extends MyProfileItemViewHolder {

	/** Request code of the image pick, answered in the fragment's onActivityResult. */
	public static final int REQUEST_CHOOSE_PHOTO = 2;

	/**
	 * Null or empty means no photo. This gates the Remove button, and getValue turns null into "".
	 */
	private String mPhotoUrl;

	public MyProfilePhotoViewHolder(Fragment frag, QPAttendee attendee, String title,
			String optionKey, QPStyleSheet styleSheet) {
		super(frag, attendee, title, optionKey, styleSheet);
		mPhotoUrl = attendee.getAttendeePhotoUrl();
	}

	@Override
	public View inflateView(View rootView, LayoutInflater inflator) {
		return inflator.inflate(R.layout.my_profile_photo_row, null, false);
	}

	@Override
	public void bindContents() {
		super.bindContents();
		showPhoto();
	}

	private void showPhoto() {
		ImageView photo = (ImageView) getView().findViewById(R.id.myProfilePhoto);
		QPic.with(photo.getContext()).loadWithoutMemCache(mPhotoUrl).placeholder(R.drawable.image_attendee_default).into(photo);
		// Remove is enabled only while there is a URL, so an attendee without a photo cannot ask
		// for removal.
		getView().findViewById(R.id.myProfilePhotoRemove).setEnabled(!TextUtils.isEmpty(mPhotoUrl));
	}

	/** Enables or disables the row; Remove Photo stays disabled while there is no photo. */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		getView().findViewById(R.id.myProfilePhotoRemove).setEnabled(isEnabled && !TextUtils.isEmpty(mPhotoUrl));
	}

	@Override
	protected void setupViewClickListeners() {
		getView().findViewById(R.id.myProfilePhotoChoose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
				// The result returns to the fragment, not to this holder, under
				// REQUEST_CHOOSE_PHOTO. The fragment matches that code and then calls uploadPhoto.
				mFragment.startActivityForResult(pick, REQUEST_CHOOSE_PHOTO);
			}
		});
		getView().findViewById(R.id.myProfilePhotoRemove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No local change happens here. On success, the fragment's removal completion
				// handler calls setValue("").
				getSettingsComponent().removeMyProfilePhoto();
			}
		});
	}

	/** Sends the picked image's bytes to the photo upload URL. */
	public void uploadPhoto(Uri image) {
		QPSettingsComponent settings = getSettingsComponent();
		// The whole image is read into memory in 8 KB chunks before sending. Try-with-resources
		// closes the stream on every path.
		try (InputStream in = mFragment.getActivity().getContentResolver().openInputStream(image)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			Map<String, String> args = new HashMap<String, String>();
			// The settings service appends the attendee id to the upload URL as a query parameter.
			args.put("attendeeId", mAttendee.getAttendeeId());
			settings.updateMyProfilePhoto(mFragment.getActivity(), settings.getPhotoUploadURL(), bytes.toByteArray(), args);
		} catch (IOException | RuntimeException e) {
			ActivityUtility.showShortToastMessage(mFragment.getActivity(), mFragment.getString(R.string.my_profile_photo_not_saved));
		}
	}

	private QPSettingsComponent getSettingsComponent() {
		// This works only while the hosting fragment is a QMFragment; any other fragment makes the
		// cast throw.
		return (QPSettingsComponent) ((QMFragment) mFragment).getQPComponentByName(QPSettingsComponent.getComponentName());
	}

	@Override
	public String getValue() {
		// Never returns null, so the profile map gets "" rather than null when there is no photo.
		return mPhotoUrl == null ? "" : mPhotoUrl;
	}

	/** Shows the photo at the URL ("" for none). */
	@Override
	public void setValue(String url) {
		mPhotoUrl = url;
		// Keeps the in-memory attendee's small and medium images in step with the displayed photo.
		mAttendee.setSmallImageUrl(url);
		mAttendee.setMediumImageUrl(url);
		showPhoto();
	}

	@Override
	public boolean isGeneratedView() {
		return true;
	}

	@Override
	public void saveValueToAttendeeAndMyProfileDataMap(Map<String, String> myProfileInfo) {
		mAttendee.setSmallImageUrl(getValue());
		myProfileInfo.put("photo", getValue());
	}
}
