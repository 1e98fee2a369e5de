/*
 * Holds one Venues row of ConferenceDB; every constructor passes its source straight to QPObject,
 * and getTitle reads the title column from the data mapper.
 */
package com.dralatix.conference.venues.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * Row of the "Venues" table in ConferenceDB: a room or hall.
 */
public class QPVenue extends QPObject {
	/**
	 * The table name that getTableName reports and that VenueDAO queries.
	 */
	public static final String TABLE_NAME = "Venues";
	/**
	 * Also the title column that QPVenuesComponent gives to the detail screen.
	 */
	public static final String Title = "title";

	public QPVenue(QPDBContext context) {
		super(context);
	}
	public QPVenue(QPDBContext context, Cursor c) {
		super(context, c);
	}
	public QPVenue(QPDBContext context, Cursor c, int position) {
		super(context, c, position);
	}
	public QPVenue(QPDBContext context, String id) {
		super(context, id);
	}
	public QPVenue(QPDBContext context, long _id) {
		super(context, _id);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public String getTitle() {
		// Reads the column from the row data already loaded by the constructor.
		return getDataMapper().getString(Title);
	}
}
