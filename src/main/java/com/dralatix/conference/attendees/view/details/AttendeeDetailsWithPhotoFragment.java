/*
 * Shows one attendee's profile. onCreate loads the attendee record using the id that newInstance
 * stored in the arguments. onCreateView then finds the views, styles them and builds the detail
 * rows. Each configured list item's name picks a view-holder class through the
 * MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP enum; that class is built by reflection with one shared
 * privacy-settings object, and only rows it reports as showable are added to the container. After
 * the rows, two action buttons are set up, and onDestroy invalidates the loaded record.
 */
package com.dralatix.conference.attendees.view.details;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailItemViewHolder;
import com.dralatix.conference.contactexchange.QPContactExchangeComponent;
import com.dralatix.conference.contactexchange.dao.MyContactExchangeDAO;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.conference.leadgeneration.QPLeadGenerationComponent;
import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.conference.quickmeetings.QPQuickMeetingsComponent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.event.QPListItem;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.DrawableUtility;
import com.dralatix.utility.TextUtility;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class AttendeeDetailsWithPhotoFragment extends QMFragment {
	/**
	 * Used as the log tag for warnings and errors raised while building view holders.
	 */
	public static final String TAG = AttendeeDetailsWithPhotoFragment.class.getName();

	private AttendeeDAO mAttendeeDAO;
	private QPAttendee mDetailObject;
	
	protected ImageView mAttendeeDetailsBackgroundView;
	protected View mAttendeeDetailHeadingView;
	protected ViewGroup mAttendeeDetailInfoView;

	private ImageView mButtonActionPrimary;
	private ImageView mButtonActionSecondary;

	private QPAttendeesComponent mQPAttendeesComponent;


	/**
	 * Chooses the styling branch in styleViews: true gives a plain stylesheet background with the
	 * image hidden, false shows the "image_main_bg" drawable behind the content.
	 */
	private boolean isOpaque = true;

	/**
	 * Collects, in configuration order, the row views that pass every visibility check, so the
	 * last one can have its separator hidden before all are added to the container.
	 */
	private ArrayList<View> mAttendeeDetailInfoViews = new ArrayList<View>();
	private ArrayList<QPListItem> qpListItems;
	private ArrayList<QPListItem> additionalItems;

	/**
	 * Stores the id under "activeRecordObjectID", the key onCreate reads back. A fragment made
	 * without this factory has no arguments, and onCreate would fail when it dereferences
	 * getArguments().
	 */
	public static AttendeeDetailsWithPhotoFragment newInstance(String attendeeId) {
		AttendeeDetailsWithPhotoFragment frag = new AttendeeDetailsWithPhotoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("activeRecordObjectID", attendeeId);
		frag.setArguments(bundle);
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// qpComponent comes from QMFragment; the cast throws ClassCastException if the fragment is
		// bound to any component other than the attendees one.
		mQPAttendeesComponent = (QPAttendeesComponent) qpComponent;

		mAttendeeDAO = mQPAttendeesComponent.getQPAttendeeDAO();
		
		String attendeeId = this.getArguments().getString("activeRecordObjectID");
		// The record returned here is used without null checks in bindContents, so init must yield
		// an attendee for the given id.
		mDetailObject = mAttendeeDAO.init(attendeeId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		// Order matters: setupFragment assigns the view fields that styleViews and bindContents
		// read, so running either of them first would dereference null fields.
		setupFragment(mView);
		styleViews();
		bindContents();
		return mView;
	}
	
	@Override
	protected boolean providesOptionsMenu() {
		return true;
	};

	@Override
	protected int getFragmentLayout() {
		return R.layout.attendee_details_with_photo_fragment;
	}

	@Override
	protected void setupFragment(View view) {
		super.setupFragment(view);

		mAttendeeDetailHeadingView = view.findViewById(R.id.attendeeHeadingView);
		mAttendeeDetailInfoView = (ViewGroup) view.findViewById(R.id.attendeeDetailsInfoView);
		mAttendeeDetailsBackgroundView = (ImageView) view.findViewById(R.id.attendeeDetailsBackgroundView);
		
		mButtonActionPrimary = (ImageView) view.findViewById(R.id.attendeeActionButtonPrimary);
		mButtonActionSecondary = (ImageView) view.findViewById(R.id.attendeeActionButtonSecondary);
	}
	
	@Override
	protected void styleViews() {
		if (isOpaque) {
			mAttendeeDetailsBackgroundView.setVisibility(View.GONE);
			mView.setBackgroundColor(styleSheet.getBackgroundColor());
		} else {

			mAttendeeDetailsBackgroundView.setVisibility(View.VISIBLE);
			Drawable mainImageBackgroundDrawable = DrawableUtility.getDrawable(mContext, "image_main_bg", R.drawable.bg_views_default, qpQuickEvent);
			mAttendeeDetailsBackgroundView.setImageDrawable(mainImageBackgroundDrawable);
		}
		
		// Both action icons are tinted with the stylesheet's bar tint colour, whichever background
		// branch ran.
		BitmapDrawableUtility.styleImageView(mButtonActionPrimary, styleSheet.getBarTintColor());
		BitmapDrawableUtility.styleImageView(mButtonActionSecondary, styleSheet.getBarTintColor());
	}

	@Override
	protected void bindContents(){
		super.bindContents();


		// Rows are built only when the event registers the attendees component under its name.
		// Without it the container stays empty, but the buttons below are still configured.
		QPComponent attendeeComp = getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		if(attendeeComp != null){


			// Contact exchange and lead generation are optional components. Their DAOs stay null
			// when absent and are passed to the privacy settings as null.
			MyContactExchangeDAO exchangeDAO = null;
			QPContactExchangeComponent contactExchangeComponent = (QPContactExchangeComponent) getQPComponentByName(QPContactExchangeComponent.getComponentName());
			if(contactExchangeComponent != null)
			{
				exchangeDAO = contactExchangeComponent.getMyContactExchangeDAO();
			}

			MyLeadGenerationDAO generationDAO = null;
			QPLeadGenerationComponent leadGenerationComponent = (QPLeadGenerationComponent)getQPComponentByName(QPLeadGenerationComponent.getComponentName());
			if(leadGenerationComponent != null)
			{
				generationDAO  = leadGenerationComponent.getMyLeadGenerationDAO();
			}


			AttendeePrivacySettingsImpl privacySettings = new AttendeePrivacySettingsImpl(
					mDetailObject,
					exchangeDAO,
					generationDAO,
					getQPQuickEvent().getQPUserManager()
			);

			qpListItems = attendeeComp.getComponentGeneralListItems();
			additionalItems = injectAdditionalFields();

			// Rows are built in the order the component configures them, and only shown rows are
			// collected into mAttendeeDetailInfoViews, afresh for each new view.
			mAttendeeDetailInfoViews.clear();
			for (QPListItem listItem : qpListItems){
				setDetailRow(listItem,privacySettings);
			}

			// The separator is hidden only on the last collected view. With three rows at indices
			// 0, 1 and 2, only index 2 meets i+1 == size. With no rows the loop does nothing.
			for(int i=0; i<mAttendeeDetailInfoViews.size();i++){
				View view = mAttendeeDetailInfoViews.get(i);
				if(i+1 == mAttendeeDetailInfoViews.size()){
					AttendeeDetailItemViewHolder.hideSeparator(view);
				}

				mAttendeeDetailInfoView.addView(view);
			}
		}

		mButtonActionSecondary.setImageResource(R.drawable.button_invite_attendee_selector);
		boolean notLoggedInAsAttendee;

		// The secondary button depends on whether the displayed attendee is the signed-in user,
		// decided by comparing the user's attendee id with the record's id.
		String currentUserAttendeeId = QPUserManagerCore.sharedUserManager().getUserAttendeeId();
		if(!currentUserAttendeeId.equals(mDetailObject.getAttendeeId())){
			notLoggedInAsAttendee = true;
		} else {
			notLoggedInAsAttendee = false;
		}
		
		// The meeting button appears only when the event has the quick meetings component and the
		// profile belongs to someone else. On one's own profile it is GONE.
		if (getQPQuickEvent().getQPComponentsByName().containsKey(QPQuickMeetingsComponent.getComponentName()) && notLoggedInAsAttendee){
			mButtonActionSecondary.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addNewMeeting();
				}
			});

			mButtonActionSecondary.setVisibility(View.VISIBLE);
			mButtonActionSecondary.setEnabled(true);
		} else {
			mButtonActionSecondary.setVisibility(View.GONE);
		}

		mButtonActionPrimary.setImageResource(R.drawable.button_row_email_selector);
		// The primary button's click behaviour is delegated entirely to the attendees component,
		// which receives the button and the record.
		mQPAttendeesComponent.setMessageAttendeeButtonOnClickListener(mContext, mButtonActionPrimary, mDetailObject);

	}
	
	/**
	 * A missing "isVisible" field counts as visible; otherwise its text is parsed by
	 * TextUtility.parseString. A null view holder (unknown key or no class) produces no row. A
	 * hidden row still has its view created but is set GONE and not collected. A visible row is
	 * collected only if the holder reports both isGeneratedView and shouldShowView.
	 */
	private void setDetailRow(QPListItem listItem, AttendeePrivacySettingsImpl privacySettings) {
		boolean isVisible = true;
		if(listItem.containsField("isVisible")){
			isVisible = TextUtility.parseString(listItem.getField("isVisible"));
		}
		AttendeeDetailItemViewHolder viewHolder = getAttendeeViewHolderByOptionKey(
				listItem.getName(),
				listItem.getTitle(),
				isVisible,
				privacySettings
		);

		if(viewHolder != null) {
			// Uses the support Fragment's getLayoutInflater(Bundle), passing the arguments bundle.
			View fieldView = viewHolder.createView(mView, getLayoutInflater(getArguments()));
			// Transparent, so the container's background shows through each row.
			fieldView.setBackgroundColor(Color.TRANSPARENT);
			if(isVisible)
			{
			TextUtility.setViewVisibility(fieldView, View.VISIBLE);
				if(viewHolder.isGeneratedView() && viewHolder.shouldShowView()){
					mAttendeeDetailInfoViews.add(fieldView);
				}
			} else {
				TextUtility.setViewVisibility(fieldView, View.GONE);
			}

		}
	}
	
	/**
	 * Login counts as required whenever the event's user manager reports no logged-in user.
	 */
	protected boolean isLoginRequired() {
		return !getQPQuickEvent().getQPUserManager().getUserLoggedIn();
	}

	private void addNewMeeting(){

		// A logged-out user is sent to the log-on screen instead of the meeting form. The bundle
		// marks the start as a login request and copies back the intent's own "component_id" extra
		// before merging into the intent.
		if(isLoginRequired()) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
			Intent logOnIntent = getQPQuickEvent().getQPUserManager().getLogOnView();
			bundle.putString("component_id",logOnIntent.getStringExtra("component_id"));
			logOnIntent.putExtras(bundle);
			startActivity(logOnIntent);
		}else{

			// Reached only through the secondary button, which gets a listener only when this
			// component exists, so the lookup and cast find it.
			QPQuickMeetingsComponent meetingComp = (QPQuickMeetingsComponent) qpQuickEvent.getQPComponentsByName().get(QPQuickMeetingsComponent.getComponentName());
			Intent intent = meetingComp.getNewMeetingIntent(mContext,null);
			Bundle bundle = new Bundle();
			// The new-meeting screen receives the attendee's numeric record id under "ID", not the
			// string attendee id used elsewhere.
			bundle.putLong("ID", mDetailObject.getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * valueOf needs an exact, case-sensitive match with an enum constant name. An unknown name
	 * throws IllegalArgumentException and a null name throws NullPointerException. The empty catch
	 * swallows both, so the warning branch below handles them and null is returned. A mapping with
	 * no class also returns null.
	 */
	private AttendeeDetailItemViewHolder getAttendeeViewHolderByOptionKey(String optionKey, String title, boolean isVisible, AttendeePrivacySettings privacySettings) {
		AttendeeDetailItemViewHolder viewHolder = null;

		MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP viewHolderMapping = null;
		try {
			viewHolderMapping = MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.valueOf(optionKey);
		} catch (Exception e){}

		if(viewHolderMapping == null){
			QL.tag(TAG).w("No mapping found for my profile key " + optionKey);
		} else {
			Class viewHolderClass = viewHolderMapping.getAttendeeViewHolderClass();
			if(viewHolderClass == null){
				viewHolder = null;
			} else {
				try {
					// getConstructor finds only a public constructor whose parameter types match
					// exactly: (Fragment, QPAttendee, String, String, QPStyleSheet,
					// AttendeePrivacySettings). A constructor declared with a subtype, such as
					// AttendeePrivacySettingsImpl, would not match. Any failure here or in
					// newInstance is logged and leaves the holder null.
					Constructor constructor = viewHolderClass.getConstructor(new Class[]{Fragment.class, QPAttendee.class, String.class, String.class, QPStyleSheet.class, AttendeePrivacySettings.class });
					// The two Strings are passed in this order: first the item's title, then its
					// option key.
					viewHolder = (AttendeeDetailItemViewHolder) constructor.newInstance(this, mDetailObject, title, optionKey, styleSheet, privacySettings);
				} catch (Exception e) {
					QL.tag(TAG).e(viewHolderClass.getSimpleName() + " does not have the default constructor",e);
				}
			}
		}
		return viewHolder;
	}

	/**
	 * Builds 18 items, one per travel or logistics key. Each pairs an enum constant's name with
	 * the attendee's own value for that key as its title, so the title carries data rather than a
	 * label.
	 */
	private ArrayList<QPListItem> injectAdditionalFields() {

		ArrayList<QPListItem> list = new ArrayList<>();
		QPListItem item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.cell.name(), mDetailObject.getCell());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.credentialLevel.name(), mDetailObject.getCredentialLevel());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.hotel.name(), mDetailObject.getHotel());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.arrivalDate.name(), mDetailObject.getArrival_Date());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.departureDate.name(), mDetailObject.getDeparture_Date());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.diet.name(), mDetailObject.getDiet());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.recordLocator.name(), mDetailObject.getRecord_Locator());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.departureAirportIntoHostCity.name(), mDetailObject.getFlightDepartAirportInHostCity());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightArrivalAirport.name(), mDetailObject.getFlightArrivalAirport());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightArrivalDate.name(), mDetailObject.getFlightArrivalDate());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightArrivalTime.name(), mDetailObject.getFlightArrivalTime());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightArrivalAirline.name(), mDetailObject.getFlightArrivalAirline());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightDepartureAirport.name(), mDetailObject.getFlightDepartureAirport());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightDepartureDate.name(), mDetailObject.getFlightDepartureDate());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightDepartureTime.name(), mDetailObject.getFlightDepartureTime());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.flightDepartureAirline.name(), mDetailObject.getFlightDepartureAirline());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.arrivalInformation.name(), mDetailObject.getArrivalInformation());
		list.add(item);
		item = generateCustomQPListItem(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.departureInformation.name(), mDetailObject.getDepartureInformation());
		list.add(item);
		return list;
	}

	/**
	 * The item has only a name and a title and no "isVisible" field, so setDetailRow would treat
	 * it as visible.
	 */
	private QPListItem generateCustomQPListItem(String name, String title) {
		QPListItem item = new QPListItem();
		item.setName(name);
		item.setTitle(title);
		return item;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against init having returned null. Otherwise it invalidates the record loaded in
		// onCreate when the fragment is destroyed.
		if(mDetailObject != null) {
			mDetailObject.invalidate();
		}
	}
}
