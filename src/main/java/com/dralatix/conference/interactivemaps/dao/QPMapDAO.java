/*
 * Reads the event's maps. The listing keeps active, published maps, ordered by sortOrder and then
 * by title through lowerFunction. The two single-value lookups read one column of a query's first
 * row and close the cursor.
 */
package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads the "Maps" table of ConferenceDB.
 */
public class QPMapDAO {

	/**
	 * Only this context is kept; the locale accessor passed to the constructor is not stored.
	 */
	private final QPContext mContext;

	public QPMapDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		mContext = qpContext;
	}

	/** The published maps in their order. */
	public Cursor getListingData() {
		return new QPDatabaseQuery(mContext, "ConferenceDB")
				.setFrom("Maps")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
				.execute();
	}

	/** The id of the first map; null when there is none. */
	public String getFirstMapId() {
		// Takes the first row of the listing. For example, maps with sortOrder 2 and 1 give the id
		// of the one with 1.
		return getFirst("mapId", getListingData());
	}

	/** The title of the map; null when there is no such map. */
	public String getMapTitle(String mapId) {
		// Unlike the listing, this lookup has no qmActive or publish clause, so any row with the
		// id gives its title.
		return getFirst("title", new QPDatabaseQuery(mContext, "ConferenceDB")
				.setFrom("Maps")
				.setWhereClause("mapId", mapId)
				.execute());
	}

	private static String getFirst(String column, Cursor cursor) {
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException when the column is missing,
			// and the cursor is closed either way.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
		} finally {
			cursor.close();
		}
	}
}
