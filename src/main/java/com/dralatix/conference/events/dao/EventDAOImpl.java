/*
 * Builds QPEvent objects on the DAO's database context from every source QPObject accepts:
 * nothing, a cursor, a cursor position, an object id or a row id. It also runs the event queries
 * on ConferenceDB. Every query keeps only rows whose qmActive and publish are both 1, ordered by
 * startTime with sortOrder breaking ties. filterByTitle builds the title query without running it,
 * so a subclass can add clauses before execute.
 */
package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads published, active events in start time order.
 */
public class EventDAOImpl extends EventDAO {

	public EventDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public QPEvent init() {
		return new QPEvent(getDbContext());
	}

	@Override
	public QPEvent init(Cursor cursor) {
		return new QPEvent(getDbContext(), cursor);
	}

	@Override
	public QPEvent init(Cursor cursor, int position) {
		return new QPEvent(getDbContext(), cursor, position);
	}

	@Override
	public QPEvent init(String objectId) {
		return new QPEvent(getDbContext(), objectId);
	}

	@Override
	public QPEvent init(long _id) {
		return new QPEvent(getDbContext(), _id);
	}

	@Override
	public Cursor getListingData() {
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Events")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("startTime", "sortOrder")
				.execute();
	}

	@Override
	public Cursor getListingDataForTrack(String trackId) {
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Events")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "EventTrackLinks", "eventId")
				.setWhereClause("EventTrackLinks.trackId", trackId)
				.setWhereClause("EventTrackLinks.qmActive", "1")
				.setWhereClause("Events.qmActive", "1")
				.setWhereClause("Events.publish", "1")
				.setOrderBy("Events.startTime", "Events.sortOrder")
				.execute();
	}

	@Override
	public Cursor getEventsFilterByTitle(String keyword) {
		return filterByTitle(keyword).execute();
	}

	/** The published events whose title holds the keyword, ignoring case; all for an empty one. */
	protected QPDatabaseQuery filterByTitle(String keyword) {
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Events")
				.setWhereClause("Events.qmActive", "1")
				.setWhereClause("Events.publish", "1")
				.setWhereWithArguments("instr(lower(Events.title), ?) > 0", keyword == null ? "" : keyword.trim().toLowerCase())
				.setOrderBy("Events.startTime", "Events.sortOrder");
	}
}
