/*
 * Creates QPSpeaker rows bound to the DAO's database context: new, from a cursor (at its current
 * or a given position), by object id or by row id. It also lists the speakers.
 */
package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class SpeakerDAOImpl extends SpeakerDAO {

	public SpeakerDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public QPSpeaker init() {
		return new QPSpeaker(getDbContext());
	}

	@Override
	public QPSpeaker init(Cursor cursor) {
		return new QPSpeaker(getDbContext(), cursor);
	}

	@Override
	public QPSpeaker init(Cursor cursor, int position) {
		return new QPSpeaker(getDbContext(), cursor, position);
	}

	@Override
	public QPSpeaker init(String objectId) {
		return new QPSpeaker(getDbContext(), objectId);
	}

	@Override
	public QPSpeaker init(long _id) {
		return new QPSpeaker(getDbContext(), _id);
	}

	@Override
	public Cursor getListingData() {
		// Lists only rows whose qmActive and publish are both "1". They are ordered by sortOrder,
		// then by lowercased last name, so at equal sortOrder "adams" sorts before "Baker".
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Speakers")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("lastName"))
				.execute();
	}
}
