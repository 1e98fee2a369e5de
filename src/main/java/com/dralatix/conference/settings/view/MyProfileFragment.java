/*
 * Builds the signed-in attendee's profile screen. onCreate finds the Settings and Attendees
 * components and loads the attendee. onCreateView makes one holder per configured list item and
 * keeps it in mViewHolders. save validates every holder, then collects their values into a map for
 * the Settings component. Picker and bio results arrive in onActivityResult and are routed to the
 * matching holder. The save, upload and removal outcomes come back as QPEventBus events while the
 * fragment is started, and each ends in a toast.
 */
package com.dralatix.conference.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.model.MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.settings.QPSettingsComponent;
import com.dralatix.conference.settings.event.QPSettingsRemoveMyProfilePhotoCompletionEvent;
import com.dralatix.conference.settings.event.QPSettingsSaveMyProfileCompletionEvent;
import com.dralatix.conference.settings.event.QPSettingsUpdateMyProfilePhotoCompletionEvent;
import com.dralatix.conference.settings.profileViewHolders.MyProfileBioViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileItemViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfilePhotoViewHolder;
import com.dralatix.core.tools.bus.QPEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.event.QPListItem;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in attendee's profile: one row per option that the Attendees component's list items
 * configure, each through the My Profile view holder that MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP
 * names, and a save button. Saving checks every row, writes them to the attendee and the profile
 * map, and has the Settings component post it; the completion events on QPEventBus bring the
 * outcome.
 */
public class MyProfileFragment extends QMFragment {
	public static final String TAG = MyProfileFragment.class.getName();

	/** Request code under which the bio dialog hands its text back. */
	public static final int REQUEST_EDIT_BIO = 1;

	private QPSettingsComponent mSettingsComponent;
	private QPAttendeesComponent mAttendeesComponent;
	private QPAttendee mAttendee;
	/**
	 * Holds every created row, visible or not, in list item order. save, onActivityResult and
	 * setPhoto all walk this list.
	 */
	private final List<MyProfileItemViewHolder> mViewHolders = new ArrayList<MyProfileItemViewHolder>();

	public static MyProfileFragment newInstance(Bundle args) {
		MyProfileFragment frag = new MyProfileFragment();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the hosting component to be the Settings component; anything else
		// throws here.
		mSettingsComponent = (QPSettingsComponent) qpComponent;
		mAttendeesComponent = (QPAttendeesComponent) qpQuickEvent.getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		// This is the attendee for the signed-in user's id. The row may not exist, which
		// onCreateView checks.
		mAttendee = mAttendeesComponent.getQPAttendeeDAO().init(qpQuickEvent.getQPUserManager().getUserAttendeeId());
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.my_profile_fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.setBackgroundColor(styleSheet.getBackgroundColor());
		View saveButton = view.findViewById(R.id.myProfileSaveButton);
		// Without an attendee row, the screen shows only the message and hides the save button. No
		// holders are created, so save cannot run.
		if (!mAttendee.exists()) {
			TextUtility.setViewVisibility(view.findViewById(R.id.myProfileMessage), View.VISIBLE);
			TextUtility.setViewVisibility(saveButton, View.GONE);
			return view;
		}
		ViewGroup fields = (ViewGroup) view.findViewById(R.id.myProfileFieldsView);
		for (QPListItem item : mAttendeesComponent.getComponentGeneralListItems()) {
			MyProfileItemViewHolder holder = createViewHolder(item.getName(), item.getTitle());
			if (holder == null) {
				continue;
			}
			View row = holder.createView(view, inflater);
			// Hidden rows are still created and kept in mViewHolders, so their values are still
			// validated and sent on save. Rows whose holder is not a generated view are kept too,
			// even though they are not added to the fields container.
			boolean isVisible = isSet(item, MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.IS_VISIBLE_ATTR_KEY);
			holder.setEnabled(isSet(item, MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.IS_EDITABLE_ATTR_KEY));
			TextUtility.setViewVisibility(row, isVisible ? View.VISIBLE : View.GONE);
			if (holder.isGeneratedView()) {
				fields.addView(row);
			}
			// The privacy heading appears once any visible privacy row exists, and it is never
			// hidden again here.
			if (holder.isPrivacyView() && isVisible) {
				TextUtility.setViewVisibility(view.findViewById(R.id.myProfilePrivacyTitle), View.VISIBLE);
			}
			mViewHolders.add(holder);
		}
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		return view;
	}

	/** An option without the field counts as set. */
	private static boolean isSet(QPListItem item, String field) {
		// For example, an item without IS_VISIBLE_ATTR_KEY is visible; if the field is present,
		// TextUtility.parseString of its value decides.
		return !item.containsField(field) || TextUtility.parseString(item.getField(field));
	}

	/** Null when the key has no My Profile holder or it cannot be made; the row is then left out. */
	private MyProfileItemViewHolder createViewHolder(String optionKey, String title) {
		try {
			// A key that valueOf rejects throws, lands in the catch and is logged like a key
			// without a holder.
			Class holderClass = MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.valueOf(optionKey).getMyProfileViewHolderClass();
			if (holderClass == null) {
				return null;
			}
			// Every holder class needs a public constructor taking exactly (Fragment, QPAttendee,
			// String, String, QPStyleSheet). Otherwise getConstructor throws and the row is
			// dropped.
			return (MyProfileItemViewHolder) holderClass
					.getConstructor(Fragment.class, QPAttendee.class, String.class, String.class, QPStyleSheet.class)
					.newInstance(this, mAttendee, title, optionKey, styleSheet);
		} catch (Exception e) {
			QL.tag(TAG).w("No my profile row for " + optionKey);
			return null;
		}
	}

	/** Stops at the first row that refuses its value; else sends the profile. */
	void save() {
		// Every row is checked before any is written, so a refused value leaves both the attendee
		// and the map untouched.
		for (MyProfileItemViewHolder holder : mViewHolders) {
			String problem = holder.isValueValid();
			if (problem != null) {
				ActivityUtility.showShortToastMessage(mContext, problem);
				return;
			}
		}
		// Each holder writes its own key. If two holders share a key, the later one in list order
		// wins.
		Map<String, String> myProfileInfo = new HashMap<String, String>();
		for (MyProfileItemViewHolder holder : mViewHolders) {
			holder.saveValueToAttendeeAndMyProfileDataMap(myProfileInfo);
		}
		// The outcome arrives later as a QPSettingsSaveMyProfileCompletionEvent, handled by
		// onMyProfileSaved.
		mSettingsComponent.saveMyProfile(myProfileInfo);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The fragment is registered only between onStart and onStop, so completion events posted
		// while it is stopped never reach it.
		QPEventBus.getInstance().register(this);
	}

	@Override
	public void onStop() {
		QPEventBus.getInstance().unregister(this);
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or dialog, or one that returns no data, changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		for (MyProfileItemViewHolder holder : mViewHolders) {
			// Each request code matches only its own holder type, so a result never reaches
			// another row.
			if (requestCode == REQUEST_EDIT_BIO && holder instanceof MyProfileBioViewHolder) {
				holder.setValue(data.getStringExtra(QMBundleKeys.DIALOG_EDIT_CONTENT_TEXT));
			} else if (requestCode == MyProfilePhotoViewHolder.REQUEST_CHOOSE_PHOTO && holder instanceof MyProfilePhotoViewHolder) {
				((MyProfilePhotoViewHolder) holder).uploadPhoto(data.getData());
			}
		}
	}

	@Subscribe
	public void onMyProfileSaved(QPSettingsSaveMyProfileCompletionEvent event) {
		showOutcome(event.success, R.string.my_profile_saved, R.string.my_profile_not_saved);
	}

	@Subscribe
	public void onMyProfilePhotoUpdated(QPSettingsUpdateMyProfilePhotoCompletionEvent event) {
		// A null URL marks a failed upload: the photo row keeps its old value and the failure
		// toast shows.
		if (event.url != null) {
			setPhoto(event.url);
		}
		showOutcome(event.url != null, R.string.my_profile_photo_saved, R.string.my_profile_photo_not_saved);
	}

	@Subscribe
	public void onMyProfilePhotoRemoved(QPSettingsRemoveMyProfilePhotoCompletionEvent event) {
		if (event.success) {
			// The photo row represents "no photo" as an empty string, which also disables its
			// Remove button.
			setPhoto("");
		}
		showOutcome(event.success, R.string.my_profile_photo_removed, R.string.my_profile_photo_not_removed);
	}

	private void setPhoto(String url) {
		for (MyProfileItemViewHolder holder : mViewHolders) {
			if (holder instanceof MyProfilePhotoViewHolder) {
				holder.setValue(url);
			}
		}
	}

	private void showOutcome(boolean success, int successMessage, int failureMessage) {
		ActivityUtility.showShortToastMessage(mContext, getString(success ? successMessage : failureMessage));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAttendee != null) {
			mAttendee.invalidate();
		}
	}
}
