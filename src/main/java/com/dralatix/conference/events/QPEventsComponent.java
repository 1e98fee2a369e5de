/*
 * Plugs the sessions feature into the event. setup creates the EventDAO that every other method
 * relies on, so nothing here works before it runs. The main view is a QPFragmentActivity given
 * this component's id and the app id; getMainFragment supplies the EventsListFragment. Search
 * opens EventSearchActivity. Detail intents go to QMDetailsActivity, which uses this component as
 * its QMDetailsSource to load the record by row id and to title it from the title column.
 */
package com.dralatix.conference.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.events.view.EventsListFragment;
import com.dralatix.conference.events.view.search.EventSearchActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmactivity.QMDetailsSource;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;

import dagger.ObjectGraph;

/**
 * The event's sessions: a list (of one track's events when the extras name the track in
 * QMBundleKeys.EVENT_TRACKS_TRACK_ID, else of all), a search by title and a plain detail screen.
 */
public class QPEventsComponent extends QPComponent implements QMDetailsSource {

	private EventDAO mEventDAO;

	public QPEventsComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}

	public static String getComponentName() {
		return "Events";
	}

	/**
	 * Replaces mEventDAO, so it must run before any getter, record lookup or fragment that reads
	 * the DAO.
	 */
	@Override
	public void setup(Context context) {
		mEventDAO = new EventDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	public EventDAO getEventDAO() {
		return mEventDAO;
	}

	/** The caller adds the event's row id as the long extra "ID". */
	@Override
	public Intent getDetailIntent(Context context, QPObject qpObject) {
		return QMDetailsActivity.newIntent(context, this);
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		Intent intent = new Intent(context, QPFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		// Callers may pass null, and a fresh bundle is made. A given bundle is changed in place
		// and keeps any track id already in it.
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Overwrites any component_id and snapEventAppId the caller put in the bundle.
		bundle.putString("component_id", getComponentId());
		bundle.putString("snapEventAppId", getQPQuickEvent().getAppId());
		return EventsListFragment.newInstance(bundle);
	}

	@Override
	public Intent getSearchIntent(Context context) {
		Intent intent = new Intent(context, EventSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		// The screen title is the localized search label, or the app's Search string when none is
		// given.
		intent.putExtra("activity_title", localer.getString(L.LABEL_SEARCH, context.getString(R.string.Search)));
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public QPObject getDetailsRecord(long id) {
		// id is the row id that the list and search screens put in the "ID" extra.
		return mEventDAO.init(id);
	}

	@Override
	public String getDetailsTitleColumn() {
		// The same column QPEvent.Title names, here written as a literal.
		return "title";
	}
}
