/*
 * Connects the settings and my-profile feature to the app's component system. After setup it takes
 * the attendee DAO from the attendees component, builds a network helper around it and injects
 * that helper from the app object graph. Profile saves, photo uploads and photo removals are
 * passed to the helper. Each helper callback is turned into a completion event posted on the
 * shared event bus, so screens listen on the bus instead of handing in callbacks. The main view
 * opens as an activity or a fragment carrying the component id and app id, while the detail and
 * search entry points return null. Profile calls need onPostSetup to have run first, unless a
 * helper was supplied through setSettingsNetworkHelper.
 */
package com.dralatix.conference.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.settings.event.QPSettingsRemoveMyProfilePhotoCompletionEvent;
import com.dralatix.conference.settings.event.QPSettingsSaveMyProfileCompletionEvent;
import com.dralatix.conference.settings.event.QPSettingsUpdateMyProfilePhotoCompletionEvent;
import com.dralatix.conference.settings.service.SettingsNetworkHelper;
import com.dralatix.conference.settings.service.SettingsNetworkHelperImpl;
import com.dralatix.conference.settings.view.MyProfileFragment;
import com.dralatix.conference.settings.view.MyProfileFragmentActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.core.tools.bus.QPEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QPSettingsComponent extends QPComponent {

	/**
	 * Taken from the attendees component in onPostSetup and passed into the network helper's
	 * constructor.
	 */
	private AttendeeDAO mAttendeeDAO;
	/**
	 * Null until onPostSetup or setSettingsNetworkHelper assigns it; every profile call
	 * dereferences it.
	 */
	private SettingsNetworkHelper mNetworkHelper;
	
	public QPSettingsComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}

	public static String getComponentName() {
		return "Settings";
	}  

	@Override
	public void setup(Context context) {
		
	}

    @Override
	public void onPostSetup(Context context){
        super.onPostSetup(context);

		// Finds the attendees component by its registered name, the same name
		// getDependentComponentNames declares as this component's dependency.
		QPAttendeesComponent attendeesComponent = (QPAttendeesComponent) getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		mAttendeeDAO = attendeesComponent.getQPAttendeeDAO();
		mNetworkHelper = new SettingsNetworkHelperImpl(getQPQuickEvent(), getQPQuickEvent().getQPUserManager(), mAttendeeDAO);

		// The helper is created with new, so its injected members are filled only by this explicit
		// inject call on the app graph.
		getAppObjectGraph().inject(mNetworkHelper);
	}

	@Override
	public void tearDown() {
		
	}

	@Override
	protected Set<String> getDependentComponentNames() {
		// The attendees component is the only dependency, and it is the one onPostSetup and
		// getPhotoUploadURL look up.
		Set<String> setOfDependentComponents = new HashSet<String>();
		setOfDependentComponents.add(QPAttendeesComponent.getComponentName());
		return setOfDependentComponents;
	}

	@Override
	public void refresh() {
		
	}
	
	@Override
	public void refresh(QMCallback callback) {
		
	}

    @Override
    public Intent getDetailIntent(Context context, QPObject result){
        QL.with(this).d("No Detail Intent for " + getComponentName());
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QPObject result){
        QL.with(this).d("No Detail Fragment for " + getComponentName());
        return null;
    }
	
	@Override
	public Intent getMainViewIntent(Context context) {
		// The activity gets the same two keys that getMainFragment writes into its Bundle, so both
		// entry points give the profile screen the same inputs.
		Intent intent = new Intent(context, MyProfileFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

    @Override
    public QMFragment getMainFragment(Bundle args){
        // A null args gets a fresh Bundle; a caller's Bundle is written into, and any existing
        // component_id or snapEventAppId entries are overwritten.
        if(args == null){
            args = new Bundle();
        }
        args.putString("component_id", getComponentId());
        args.putString("snapEventAppId", getQPQuickEvent().getAppId());

        QMFragment frag = MyProfileFragment.newInstance(args);
        return frag;
    }


	@Override
	public Intent getSearchIntent(Context context) {
        QL.with(this).d("No Search for " + getComponentName());
		return null;
	}
	
	@Deprecated
	public void saveSettings(final int showEmail, final int showPhone, final int allowMessage){
		// The callback ignores the outcome, so unlike the other profile calls this one posts no
		// completion event.
		mNetworkHelper.saveSettings(new QMCallback<Boolean>() {
			@Override
			public void done(Boolean aBoolean, Exception e) {
			}
		}, showEmail, showPhone, allowMessage, null);
	}

	public void saveMyProfile(final Map<String, String> myProfileInfo) {
		// The helper reports through this callback, and its result is repackaged as a
		// save-completion event carrying the success flag and any exception.
		mNetworkHelper.saveMyProfile(new QMCallback<Boolean>(){
			@Override
			public void done(Boolean aBoolean, Exception e) {
				QPSettingsSaveMyProfileCompletionEvent event = new QPSettingsSaveMyProfileCompletionEvent();
				event.success = aBoolean;
				event.exception = e;
				QPEventBus.getInstance().post(event);
			}

		}, myProfileInfo, null);
	}
	
	public void updateMyProfilePhoto(final Context cxt, final String uploadUrl, final byte[] imageData, final Map<String, String> args){
		// The string handed back by the upload goes into the event's url field, together with any
		// exception.
		mNetworkHelper.uploadMyProfilePhoto(new QMCallback<String>() {
			@Override
			public void done(String s, Exception e) {
				QPSettingsUpdateMyProfilePhotoCompletionEvent event = new QPSettingsUpdateMyProfilePhotoCompletionEvent();
				event.url = s;
				event.exception = e;
				QPEventBus.getInstance().post(event);
			}
		}, cxt, uploadUrl, imageData, args, null);
	}
	
	public void removeMyProfilePhoto(){
		// The removal outcome is posted as its own event type, so listeners for saves or uploads
		// are not triggered.
		mNetworkHelper.removeMyProfilePhoto(new QMCallback<Boolean>() {
			@Override
			public void done(Boolean aBoolean, Exception e) {
				QPSettingsRemoveMyProfilePhotoCompletionEvent event = new QPSettingsRemoveMyProfilePhotoCompletionEvent();
				event.success = aBoolean;
				event.exception = e;
				QPEventBus.getInstance().post(event);
			}
		}, null);
	}
	
	/**
	 * onPostSetup always builds a new helper, so a helper set before onPostSetup runs is replaced.
	 */
	public void setSettingsNetworkHelper(SettingsNetworkHelper settingsHelper){
		mNetworkHelper = settingsHelper;
	}

	/**
	 * Returns an empty string when the attendees component is not registered; otherwise that
	 * component's upload URL is returned unchanged.
	 */
	public String getPhotoUploadURL() {
		String UploadUrl = "";
		QPAttendeesComponent attendeeComp = (QPAttendeesComponent) getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		if (attendeeComp != null) {
			UploadUrl = attendeeComp.getPhotoUploadURL();
		}
		return UploadUrl;
	}

}
