package com.dralatix.conference.sessionmapping.dao;

import android.database.Cursor;

import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Events that are linked to a landmark, for the landmark search.
 */
public class LandmarkEventDAO extends EventDAOImpl {

	public LandmarkEventDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	/**
	 * The events whose title holds the keyword (ignoring case; all for an empty one) and that are
	 * linked to a published landmark of the map, or of any map when mapId is empty.
	 */
	public Cursor getLandmarkEventsFilterByTitle(String mapId, String keyword) {
		QPDatabaseQuery query = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Events")
				.setWhereClause("Events.qmActive", "1")
				.setWhereClause("Events.publish", "1")
				.setWhereWithArguments("instr(lower(Events.title), ?) > 0", keyword == null ? "" : keyword.trim().toLowerCase())
				.setOrderBy("Events.startTime", "Events.sortOrder");
		return QPLandmarkDAO.keepLinkedToLandmark(query, getObjectTypeName(), "eventId", mapId).execute();
	}
}
