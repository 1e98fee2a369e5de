package com.dralatix.conference.sessionmapping.dao;

import android.database.Cursor;

import com.dralatix.conference.events.dao.EventDAOImpl;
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
	 * linked to a landmark of the map, or of any map when mapId is empty.
	 */
	public Cursor getLandmarkEventsFilterByTitle(String mapId, String keyword) {
		String map = mapId == null ? "" : mapId;
		String[] args = {getObjectTypeName(), keyword == null ? "" : keyword.trim().toLowerCase(), map, map};
		return getDbContext().getDatabase("ConferenceDB").rawQuery(
				"SELECT DISTINCT Events.* FROM Events"
						+ " INNER JOIN LandmarkLinks ON LandmarkLinks.objectId = Events.eventId"
						+ " INNER JOIN Landmarks ON Landmarks.landmarkId = LandmarkLinks.landmarkId"
						+ " WHERE LandmarkLinks.objectType = ? AND LandmarkLinks.qmActive = 1"
						+ " AND Events.qmActive = 1 AND Events.publish = 1 AND Landmarks.qmActive = 1"
						+ " AND instr(lower(Events.title), ?) > 0 AND (? = '' OR Landmarks.mapId = ?)"
						+ " ORDER BY Events.startTime, Events.sortOrder", args);
	}
}
