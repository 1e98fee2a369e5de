/*
 * Maps one row of the Events table in ConferenceDB. Each constructor hands its source to QPObject:
 * nothing, a cursor, a cursor position, an object id or a row id. The table and database overrides
 * tell QPObject where the row lives. Title is the column name that getTitle reads.
 */
package com.dralatix.conference.events.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One row of the Events table in ConferenceDB.
 */
public class QPEvent extends QPObject {

	public static final String TABLE_NAME = "Events";
	public static final String Title = "title";

	public QPEvent(QPDBContext dbContext) {
		super(dbContext);
	}

	public QPEvent(QPDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	public QPEvent(QPDBContext dbContext, Cursor cursor, int position) {
		super(dbContext, cursor, position);
	}

	public QPEvent(QPDBContext dbContext, String objectId) {
		super(dbContext, objectId);
	}

	public QPEvent(QPDBContext dbContext, long _id) {
		super(dbContext, _id);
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
		// Returns whatever QPObject's data mapper loaded for the title column.
		return getDataMapper().getString(Title);
	}
}
