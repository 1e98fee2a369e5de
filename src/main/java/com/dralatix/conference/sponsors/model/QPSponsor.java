/*
 * Holds one Sponsors row of ConferenceDB; every constructor passes its source straight to
 * QPObject, and getName reads the name column from the data mapper.
 */
package com.dralatix.conference.sponsors.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One row of the Sponsors table in ConferenceDB.
 */
public class QPSponsor extends QPObject {

	/**
	 * The table name that getTableName reports.
	 */
	public static final String TABLE_NAME = "Sponsors";

	/**
	 * The column that getName reads, and the column that SponsorDAO searches.
	 */
	public static final String Name = "name";

	public QPSponsor(QPDBContext context) {
		super(context);
	}

	public QPSponsor(QPDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QPSponsor(QPDBContext context, Cursor cursor, int position) {
		super(context, cursor, position);
	}

	public QPSponsor(QPDBContext context, String objectId) {
		super(context, objectId);
	}

	public QPSponsor(QPDBContext context, long _id) {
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

	public String getName() {
		// Reads the column from the row data already loaded by the constructor.
		return getDataMapper().getString(Name);
	}
}
