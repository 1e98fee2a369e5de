/*
 * Tracks feature for an event. setup() creates the track DAO, which then feeds a list made of a
 * leading "Full Schedule" row followed by one row per stored track. Selecting a row, running a
 * search or opening the main view all lead to intents built by this component, and the selection
 * and search intents come through the events component. That is why the events component is
 * declared as a dependency. The component also serves as its own list fragment interface,
 * supplying the data, adapter, row layout and options menu.
 */
package com.dralatix.conference.tracks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.tracks.adapter.TracksRowArrayAdapter;
import com.dralatix.conference.tracks.dao.TrackDAO;
import com.dralatix.conference.tracks.dao.TrackDAOCore;
import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.conference.tracks.view.SecondSubTracksFragmentActivity;
import com.dralatix.conference.tracks.view.TrackRow;
import com.dralatix.conference.tracks.view.TracksListFragment;
import com.dralatix.core.database.QPObject;
import com.dralatix.core.loader.helper.ArrayLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class QPTracksComponent extends QPComponent implements
		QPListFragmentInterface <QMArrayAdapter<TrackRow>, ArrayList<TrackRow>>{
	
	/**
	 * Null until setup() runs or setTrackDAO() is called; getListData() dereferences it.
	 */
	private TrackDAO mTrackDAO;

	public QPTracksComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}
	
	public static String getComponentName(){
		return "Tracks";
	}

	@Override
	public void setup(Context context) {
		// Built from the event's context and locale manager; getListData() relies on this having
		// run first.
		mTrackDAO = new TrackDAOCore(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
	}
	
	@Override
	protected Set<String> getDependentComponentNames() {
		// Lists the events component as a dependency because search and row clicks both look it up
		// by name.
		Set<String> dependentComponents = new HashSet<String>();
		dependentComponents.add(QPEventsComponent.getComponentName());
		return dependentComponents;
	}

	@Override
	public void tearDown() {}

	@Override
	public void refresh() {}

	@Override
	public void refresh(QMCallback callback) {}

	@Override
	public Intent getDetailIntent(Context context, QPObject object) {
		// The QPObject argument is ignored; the intent only carries the component id and app id.
		Intent intent = new Intent(context, SecondSubTracksFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QPObject object) {
		return null;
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
		// A caller's bundle is changed in place: the component and app ids are added to it,
		// overwriting any earlier values under those keys.
		if(bundle==null){
			bundle = new Bundle();
		}
		bundle.putString("component_id", getComponentId());
		bundle.putString("snapEventAppId", getQPQuickEvent().getAppId());
		QMFragment frag = TracksListFragment.newInstance(bundle);
		return frag;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		// Search is handed off to the events component; that component must be registered for this
		// event or the next call throws.
		QPEventsComponent eventsComp = (QPEventsComponent) getQPQuickEvent().getQPComponentsByName().get(QPEventsComponent.getComponentName());
		Intent intent = eventsComp.getSearchIntent(context);
		return intent;
	}
	
	public TrackDAO getTrackDAO() {
		return mTrackDAO;
	}

	public void setTrackDAO(TrackDAO trackDAO) {
		mTrackDAO = trackDAO;
	}


	@Override
	public LoaderAdapterHelper<QMArrayAdapter<TrackRow>, ArrayList<TrackRow>> getLoaderHelper() {
		// A fresh helper is returned on every call.
		return new ArrayLoaderHelperImpl<>();
	}

	@Override
	public ArrayList<TrackRow> getListData(Context ctx) {
		// Row positions are one ahead of cursor positions. For example, a cursor with three tracks
		// gives four rows: Full Schedule at 0 and tracks at 1 to 3.
		ArrayList<TrackRow> resultList = new ArrayList<TrackRow>();

		/*
		 * Create "Full Schedule" as row 0
		 */
		String fullScheduleTitle = localer.getString(L.BUTTON_FULL_SCHEDULE,
				ctx.getString(R.string.BUTTON_FULL_SCHEDULE));
		// Uses the localized label if one exists, falling back to the bundled string resource. The
		// row has a null track, which is why click handling treats position 0 separately.
		TrackRow fullScheduleTrackRow = new TrackRow(fullScheduleTitle, null);
		resultList.add(fullScheduleTrackRow);

		/*
		 * Create each of the QTracks as rows
		 */

		Cursor cursor = mTrackDAO.getListingData();

		// Reads rows by index; the DAO positions the cursor at row i and builds a track from it.
		for (int i = 0; i < cursor.getCount(); i++) {
			QPTrack qTrack = mTrackDAO.init(cursor, i);
			TrackRow qTrackRow = new TrackRow(qTrack);
			resultList.add(qTrackRow);

		}
		// The cursor is closed once every row has been copied into track objects.
		cursor.close();

		return resultList;
	}

	@Override
	public QMArrayAdapter<TrackRow> getListAdapter(Context ctx,
			ArrayList<TrackRow> data) {
		return new TracksRowArrayAdapter(ctx, getQPQuickEvent(), getListRowLayout(), data);
	}

	@Override
	public Intent getOnListItemClickedIntent(Context context, int position,
			long id, ArrayList<TrackRow> data) {
		QPComponent qpEventsComponent  = getQPQuickEvent().getQPComponentsByName().get(QPEventsComponent.getComponentName());
		// Starts from the events main view intent and adds extras, so the events list opens,
		// either showing everything or filtered to one track.
		Intent intent = qpEventsComponent.getMainViewIntent(context);
		
		Bundle bundle = new Bundle();
		
		TrackRow qTrackRow = data.get(position);
			// Full Schedule (position 0)
		if (position == 0) {
			String title = localer.getString(L.BUTTON_FULL_SCHEDULE,
					context.getString(R.string.BUTTON_FULL_SCHEDULE));
			bundle.putString("activity_title", title);
		} else {
			QPTrack track = qTrackRow.getTrack();
			bundle.putString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, track.getObjectId());
			bundle.putString("activity_title", track.getTitle());
			qpAnalytics.reportEvent(track.getTitle(), "");
		}
		
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public int getListRowLayout() {
		return R.layout.list_subtitle_row;
	}

	@Override
	public String getListHeaderMessage(Context ctx) {
		return null;
	}

	@Override
	public String getListTitle(Context ctx) {
		return null;
	}

	@Override
	public int getListBackgroundResource() {
		return 0;
	}

	@Override
	public boolean providesOptionsMenu() {
		// Declares that a menu exists, so the options menu calls below are made.
		return true;
	}

	@Override
	public boolean getRegisterForContextMenu() {
		return false;
	}

	@Override
	public boolean getOnContextItemSelected(Context ctx, MenuItem item,
			ArrayList<TrackRow> data) {
		return false;
	}

	@Override
	public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo, ArrayList<TrackRow> data) {}

	@Override
	public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater,
			ArrayList<TrackRow> data) {
		// The standard list menu provides the search item that getOnOptionsItemSelected handles.
		inflater.inflate(R.menu.list_standard_menu, menu);
	}

	@Override
	public boolean getOnOptionsItemSelected(Context ctx, MenuItem item,
			ArrayList<TrackRow> data) {
		boolean result;
		switch (item.getItemId()) {
		// Launch the search view
			case R.id.search:
				Intent intent = getSearchIntent(ctx);
				ctx.startActivity(intent);
				result = true;
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	@Override
	public QPListFragmentInterface getListFragmentInterface() {
		// Returns itself because the component already implements the list interface.
		return this;
	}
}
