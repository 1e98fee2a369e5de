/*
 * Wraps one row of the Speakers table in ConferenceDB. Each constructor passes the database
 * context, plus an optional cursor, object id or row id, to QPObject. getTitle reads the title
 * column through the data mapper.
 */
package com.dralatix.conference.speakers.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One row of the Speakers table in ConferenceDB.
 */
public class QPSpeaker extends QPObject {

	public static final String TABLE_NAME = "Speakers";
	/**
	 * Column name of the speaker's title in the Speakers table.
	 */
	public static final String Title = "title";

	public QPSpeaker(QPDBContext dbContext) {
		super(dbContext);
	}

	public QPSpeaker(QPDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	public QPSpeaker(QPDBContext dbContext, Cursor cursor, int position) {
		super(dbContext, cursor, position);
	}

	public QPSpeaker(QPDBContext dbContext, String objectId) {
		super(dbContext, objectId);
	}

	public QPSpeaker(QPDBContext dbContext, long _id) {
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

	/** The title column, as QPAttendee.getTitle reads it. */
	public String getTitle() {
		return getDataMapper().getString(Title);
	}
}
