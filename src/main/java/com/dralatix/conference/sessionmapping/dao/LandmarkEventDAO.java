/*
 * Adds to the regular event DAO one query that joins its title filter with the landmark-link
 * restriction from QPLandmarkDAO.
 */
package com.dralatix.conference.sessionmapping.dao;

import android.database.Cursor;

import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.core.QPContext;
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
		// filterByTitle builds the title query and keepLinkedToLandmark narrows it to rows linked
		// through the eventId column under this DAO's object type name. Nothing runs until
		// execute.
		return QPLandmarkDAO.keepLinkedToLandmark(filterByTitle(keyword), getObjectTypeName(), "eventId", mapId).execute();
	}
}
