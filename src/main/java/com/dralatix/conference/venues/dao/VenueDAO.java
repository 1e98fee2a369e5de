/*
 * Builds QPVenue objects from cursors, ids or nothing, and lists the venues of ConferenceDB.
 */
package com.dralatix.conference.venues.dao;

import android.database.Cursor;

import com.dralatix.conference.venues.model.QPVenue;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads the published venues.
 */
public class VenueDAO extends QPBaseDAO<QPVenue> {

	public VenueDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public QPVenue init() {
		return new QPVenue(getDbContext());
	}

	@Override
	public QPVenue init(Cursor cursor) {
		return new QPVenue(getDbContext(), cursor);
	}

	@Override
	public QPVenue init(Cursor cursor, int position) {
		return new QPVenue(getDbContext(), cursor, position);
	}

	@Override
	public QPVenue init(String venueId) {
		return new QPVenue(getDbContext(), venueId);
	}

	@Override
	public QPVenue init(long id) {
		return new QPVenue(getDbContext(), id);
	}

	@Override
	public Cursor getListingData() {
		// Keeps only rows with qmActive and publish both 1, ordered by sortOrder and then by the
		// title in lower case. The title is taken from the Venues table that QPVenue names.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom(QPVenue.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
				.execute();
	}
}
