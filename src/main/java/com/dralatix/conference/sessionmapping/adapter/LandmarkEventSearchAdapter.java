/*
 * Keeps the event row adapter's display and replaces only the filter query. Each constraint typed
 * into the search runs a fresh title search, limited to the landmark-linked events of the given
 * map.
 */
package com.dralatix.conference.sessionmapping.adapter;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.sessionmapping.dao.LandmarkEventDAO;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * Event rows for the landmark search: typing finds, by title, the events linked to a landmark of
 * the map (of any map when mapId is empty). The rows show the events' own location text, so the
 * venue DAO is not read.
 */
public class LandmarkEventSearchAdapter extends EventRowCursorAdapter {

	private final LandmarkEventDAO mLandmarkEventDAO;
	private final String mMapId;

	public LandmarkEventSearchAdapter(Context context, QPStyleSheet styleSheet, EventDAO eventDAO, VenueDAO venueDAO,
			LandmarkEventDAO landmarkEventDAO, String mapId, Cursor c, int layout) {
		super(context, styleSheet, eventDAO, c, layout);
		mLandmarkEventDAO = landmarkEventDAO;
		mMapId = mapId;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// This is the CursorAdapter filter hook. A null constraint becomes "", which the DAO
		// answers with every linked event.
		return mLandmarkEventDAO.getLandmarkEventsFilterByTitle(mMapId, constraint == null ? "" : constraint.toString());
	}
}
