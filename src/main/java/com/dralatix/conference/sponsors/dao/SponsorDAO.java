/*
 * Builds QPSponsor objects from cursors, ids or nothing, and runs the sponsor queries on
 * ConferenceDB. The full listing is the name search with empty text, so both share one filter and
 * one order.
 */
package com.dralatix.conference.sponsors.dao;

import android.database.Cursor;

import com.dralatix.conference.sponsors.model.QPSponsor;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads the active, published sponsors, ordered by sortOrder, then name.
 */
public class SponsorDAO extends QPBaseDAO<QPSponsor> {

	public SponsorDAO(QPContext context, QPLocaleAccessor localeAccessor) {
		super(context, localeAccessor);
	}

	@Override
	public QPSponsor init() {
		return new QPSponsor(getDbContext());
	}

	@Override
	public QPSponsor init(Cursor cursor) {
		return new QPSponsor(getDbContext(), cursor);
	}

	@Override
	public QPSponsor init(Cursor cursor, int position) {
		return new QPSponsor(getDbContext(), cursor, position);
	}

	@Override
	public QPSponsor init(String objectId) {
		return new QPSponsor(getDbContext(), objectId);
	}

	@Override
	public QPSponsor init(long _id) {
		return new QPSponsor(getDbContext(), _id);
	}

	@Override
	public Cursor getListingData() {
		// An empty text becomes the pattern "%%", which matches any non-null name.
		return getSearchByNameData("");
	}

	/** The sponsors whose name holds the text, in any case. */
	public Cursor getSearchByNameData(String text) {
		// The text "ban" becomes "%ban%". Only rows with qmActive and publish both 1 are kept,
		// ordered by sortOrder and then by name in lower case. SQLite's LIKE ignores case only for
		// ASCII letters, and a % or _ in the text acts as a wildcard.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Sponsors")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setWhereWithArguments("name LIKE ?", "%" + text + "%")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("name"))
				.execute();
	}
}
