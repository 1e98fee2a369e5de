/*
 * The events DAO contract. It adds the track and title queries to QPBaseDAO's record and listing
 * methods, and reports its objects' type as "Event". EventDAOImpl implements it against
 * ConferenceDB.
 */
package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public abstract class EventDAO extends QPBaseDAO<QPEvent> implements QPObjectTypeNameProvider {

	public EventDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public String getObjectTypeName() {
		return "Event";
	}

	/** The events linked to the track through EventTrackLinks. */
	abstract public Cursor getListingDataForTrack(String trackId);

	/** The events whose title holds the keyword, ignoring case; all events for an empty one. */
	abstract public Cursor getEventsFilterByTitle(String keyword);
}
