/*
 * Lists the records linked to one landmark and opens a details screen when a row is tapped.
 * onCreate reads the landmark id from the arguments and fetches the session-mapping component and
 * the exhibitor, event and venue DAOs, which the other methods then use. getLoaderContents builds
 * the merged cursor and keeps it, createListAdapter wraps a cursor in the landmark-links adapter,
 * and onLoaderFinish installs the helper's adapter and the click listener.
 */
package com.dralatix.conference.sessionmapping.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.sessionmapping.QPSessionMappingComponent;
import com.dralatix.conference.sessionmapping.adapter.LandmarkLinksCursorAdapter;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMListLoaderFragment;
import com.dralatix.quickstart.localization.L;

public class LandmarkLinksListFragment extends QMListLoaderFragment<QMCursorAdapter, Cursor> {
	
	public static LandmarkLinksListFragment newInstance(Bundle bundle){
		LandmarkLinksListFragment frag = new LandmarkLinksListFragment();
		frag.setArguments(bundle);
		return frag;
	}
	private QPSessionMappingComponent mappingComponent;
	private ExhibitorDAO exhibitorDAO;
	private EventDAO eventDAO;
	private VenueDAO venueDAO;
	/**
	 * Stays empty when the arguments lack activeRecordObjectID, and that empty id is passed
	 * unchanged to getMergedLandmarks.
	 */
	protected String mLandmarkId = "";
	/**
	 * Kept from the latest load so the click handler can resolve the component id from it.
	 */
	private MergeCursor cursor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle.containsKey("activeRecordObjectID")){
			mLandmarkId = bundle.getString("activeRecordObjectID");
		}
		setHasOptionsMenu(false);
		// Each lookup keys the event's component map by component name. The exhibitors, events and
		// venues components must be present, because their DAO getters are called right below.
		QPExhibitorsComponent exhibitorsComponent = (QPExhibitorsComponent) getQPQuickEvent().getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
		mappingComponent = (QPSessionMappingComponent) getQPQuickEvent().getQPComponentsByName().get(QPSessionMappingComponent.getComponentName());
		QPEventsComponent eventsComponent = (QPEventsComponent) getQPQuickEvent().getQPComponentsByName().get(QPEventsComponent.getComponentName());
		QPVenuesComponent venuesComponent = (QPVenuesComponent) getQPQuickEvent().getQPComponentsByName().get(QPVenuesComponent.getComponentName());
			
		
		exhibitorDAO = exhibitorsComponent.getExhibitorDAO();
		eventDAO = eventsComponent.getEventDAO();
		venueDAO = venuesComponent.getVenueDAO();
	}
	
	@Override
	protected int getRowLayout() {
		return R.layout.list_generic_row;
	}
	
	@Override
	protected LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl();
	}

	@Override
	protected void onLoaderFinish(Cursor data) {
		// Installs the adapter held by mLoaderHelper, not one built here from data, then wires row
		// clicks once a load has finished.
		setListAdapter(mLoaderHelper.getAdapter(), "");
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	protected QMCursorAdapter createListAdapter(Cursor data) {
		return new LandmarkLinksCursorAdapter(mContext, styleSheet, getQPQuickEvent(), exhibitorDAO, eventDAO, venueDAO, mappingComponent, data, getRowLayout(), true);
	}
	
	@Override
	public Cursor getLoaderContents() {
		// Stored in the field as well as returned, because getOnItemClickIntent reads it later.
		cursor = mappingComponent.getMergedLandmarks(mLandmarkId);
		return cursor;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// id is the adapter's row id, which becomes the record id in the details bundle.
				startActivity(getOnItemClickIntent(mContext, view, id));
			}
		};
	}
	
	/**
	 * Packs the extras that the details activity reads: component id, record id, screen title and
	 * app id.
	 */
	protected Bundle createBundle(String componentId, long recordId, String activityTitle, String snapEventAppId) {
		Bundle bundle = new Bundle();
		
		bundle.putString("component_id", componentId);
		bundle.putLong("ID", recordId);
		bundle.putString("activity_title", activityTitle);
		bundle.putString("snapEventAppId", snapEventAppId);

		return bundle;
	}
	protected Intent getOnItemClickIntent(Context context, View v, long id) {

		// The component id comes from the stored cursor and the component map, not from the
		// clicked position. The title uses the localizer's LABEL_DETAILS, with the bundled string
		// as fallback.
		Bundle bundle = createBundle(mappingComponent.getLandmarkComponentId(getQPQuickEvent().getQPComponentsByName(),cursor), id, getQPQuickEvent().getLocaler().getString(L.LABEL_DETAILS, getString(R.string.LABEL_DETAILS)), getQPQuickEvent().getAppId());

		// The row view's tag holds the details activity class to launch
		Intent detailsIntent = new Intent(context, (Class<?>) v.getTag());
		detailsIntent.putExtras(bundle);
		return detailsIntent;
	}

	@Override
	protected void styleViews() {
		
	}
	
	/**
	 * onCreate replaces the component with a fresh lookup, so this setter only sticks if it is
	 * called after onCreate.
	 */
	protected void setSessionMappingComponent(QPSessionMappingComponent component){
		this.mappingComponent = component;
	}

}
