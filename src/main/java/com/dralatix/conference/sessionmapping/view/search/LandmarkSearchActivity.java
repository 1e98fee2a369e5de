/*
 * Adds company, booth-number and event filters to an inherited map-landmark search. Picking a
 * result loads the record, finds its first linked landmark and starts the intent that the
 * session-mapping component builds for it. setupActivity fetches the events, venues and
 * session-mapping components, setupAdapters builds the exhibitor and event adapters from them, and
 * setupActionItems wraps those adapters in filter items. So components must be fetched before
 * adapters are built, and adapters before filters. mCurrentState selects which DAO getLandmark
 * queries, and it starts in event search.
 */
package com.dralatix.conference.sessionmapping.view.search;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.adapter.ExhibitorRowCursorAdapter;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.QPMapDAO;
import com.dralatix.conference.interactivemaps.model.QPLandmark;
import com.dralatix.conference.interactivemaps.view.search.ExhibitorLandmarkSearchActivity;
import com.dralatix.conference.sessionmapping.QPSessionMappingComponent;
import com.dralatix.conference.sessionmapping.adapter.LandmarkEventSearchAdapter;
import com.dralatix.conference.sessionmapping.dao.LandmarkEventDAO;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.core.view.search.adapter.QMSearchFilterItem;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.Map;

public class LandmarkSearchActivity extends ExhibitorLandmarkSearchActivity {
	private QPVenuesComponent mQPVenuesComponent;
	private QPEventsComponent mQPEventsComponent;
	private QPSessionMappingComponent mQPSessionMappingComponent;
	private ExhibitorRowCursorAdapter exhibitorCursorAdapter;
	private EventRowCursorAdapter eventCursorAdapter;
	/**
	 * State codes shared by the filter items and the switch in getLandmark. The event filter uses
	 * the literal 12, so any new code must avoid 10, 11 and 12.
	 */
	public static final int SEARCH_LANDMARK_BY_COMPANY = 10;
	public static final int SEARCH_LANDMARK_BY_BOOTH_NUMBER = 11;
	private Cursor mCursor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			// Read after super.onCreate. setupAdapters uses it to choose the exhibitor adapter's
			// constructor and passes it to the event adapter.
			mapId = getIntent().getStringExtra("mapId");
		}
	}
	
	@Override
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				QPLandmarkDAO landmarkDAO = mQPInteractiveMapComponent.getLandmarkDAO();				
				// The row id is read as an exhibitor id or an event id depending on the active
				// filter state.
				QPLandmark qLandmark = getLandmark(mCurrentState, id, landmarkDAO);
				// Null when no landmark is linked or the state matches no case, and then the tap
				// does nothing.
				if (qLandmark != null) {
					startActivity(mQPSessionMappingComponent.launchMapWithLandmark(getApplicationContext(),qLandmark));
				}

			}
		};
	}


	
	protected QPLandmark getLandmark(int state, long id, QPLandmarkDAO landmarkDAO){


			QPLandmark qLandmark = null;
			// Company and booth-number results are both exhibitor rows, so they share one branch.
			// Any other state returns null.
			switch(state){
			case SEARCH_LANDMARK_BY_COMPANY:
			case SEARCH_LANDMARK_BY_BOOTH_NUMBER:
				QPExhibitor qExhibitor = mQPExhibitorsComponent.getExhibitorDAO().init(id);
				// Looks up the first landmark linked to the exhibitor's object id under the
				// exhibitors component name. The event case does the same with the events name.
				qLandmark = mQPSessionMappingComponent.getFirstLandmark(QPExhibitorsComponent.getComponentName(), qExhibitor.getObjectId());
				break;
			// search by event
			case 12:
				QPEvent qEvent = mQPEventsComponent.getEventDAO().init(id);
				qLandmark = mQPSessionMappingComponent.getFirstLandmark(QPEventsComponent.getComponentName(), qEvent.getObjectId());
				break;
			}
					
			
			return qLandmark;
	}
	
	@Override
	public void setupActionItems() {
		//Setup the search filter
		String hint = L.getString(L.LABEL_SEARCH, getString(R.string.Search));
		
		// Each filter pairs a label, the shared hint, a state code and an adapter. Both exhibitor
		// filters share one adapter and differ only by state, so getLandmark treats them alike.
		QMSearchFilterItem filterByCompany = QMSearchFilterItem.buildSearchFilterItem(L.getString(L.LABEL_COMPANY, getString(R.string.Company)),hint,SEARCH_LANDMARK_BY_COMPANY,0,exhibitorCursorAdapter);
		QMSearchFilterItem filterByBoothNumber = QMSearchFilterItem.buildSearchFilterItem(L.getString(L.LABEL_SEARCH_BOOTH, getString(R.string.LABEL_SEARCH_BOOTH)),hint,SEARCH_LANDMARK_BY_BOOTH_NUMBER,0,exhibitorCursorAdapter);
		// State 12 here must match the event case in getLandmark, or event taps would resolve no
		// landmark.
		QMSearchFilterItem filterByEvent = QMSearchFilterItem.buildSearchFilterItem(L.getString(L.LABEL_EVENT, getString(R.string.searchEvents)),hint,12,0,eventCursorAdapter);
		
		mListOfFilterItems.add(filterByCompany);
		mListOfFilterItems.add(filterByBoothNumber);
		mListOfFilterItems.add(filterByEvent);
	}
	
	@Override
	protected void setupActivity() {
		super.setupActivity();
		
		// qpQuickEvent is inherited and is read only after super.setupActivity has run.
		Map<String,QPComponent> componentMap = qpQuickEvent.getQPComponentsByName();
		mQPEventsComponent = (QPEventsComponent) componentMap.get(QPEventsComponent.getComponentName());
		mQPVenuesComponent = (QPVenuesComponent) componentMap.get(QPVenuesComponent.getComponentName());
		mQPSessionMappingComponent = (QPSessionMappingComponent) componentMap.get(QPSessionMappingComponent.getComponentName());
		
	}
	
	@Override
	public void setupAdapters(){
		super.setupAdapters();

		QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
		ExhibitorDAO exhibitorDAO = mQPExhibitorsComponent.getExhibitorDAO();
		QPMapDAO mapDAO = mQPInteractiveMapComponent.getMapDAO();
		// Assumes the DAO registered under the events component name is a LandmarkEventDAO. Any
		// other type throws ClassCastException here.
		LandmarkEventDAO eventDAO = (LandmarkEventDAO) mQPSessionMappingComponent.getLandmarkObjectDAO(QPEventsComponent.getComponentName());
		// With no map id, the exhibitor adapter gets the map DAO. Otherwise it gets the specific
		// map id.
		if(TextUtility.isEmpty(mapId)){
			// The last argument is true when the exhibitors component is registered in the event's
			// component map.
			exhibitorCursorAdapter			= new ExhibitorRowCursorAdapter(this, exhibitorDAO, mapDAO, styleSheet, mCursor, R.layout.exhibitor_row_with_logo , 1, qpQuickEvent.getQPComponentsByName().get(QPExhibitorsComponent.getComponentName()) != null);
		}else {
			exhibitorCursorAdapter			= new ExhibitorRowCursorAdapter(this, exhibitorDAO, mapId, styleSheet, mCursor, R.layout.exhibitor_row_with_logo , 1, qpQuickEvent.getQPComponentsByName().get(QPExhibitorsComponent.getComponentName()) != null);
		}
		eventCursorAdapter = new LandmarkEventSearchAdapter(this, styleSheet, mQPEventsComponent.getEventDAO(), mQPVenuesComponent.getVenueDAO(), eventDAO, mapId, mCursor, R.layout.events_row);
		// The initial adapter and the state must agree, since getLandmark interprets row ids by
		// state.
		mCurrentAdapter = eventCursorAdapter;
		// start in event search
		mCurrentState = 12;

	}

	
}
