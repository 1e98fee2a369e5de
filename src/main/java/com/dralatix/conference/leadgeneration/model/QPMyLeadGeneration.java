/*
 * Wraps a lead row of the MyLeadGenerations table, which lives in UserInfoDB rather than
 * ConferenceDB. It can only be built from a cursor, as MyLeadGenerationDAO does.
 */
package com.dralatix.conference.leadgeneration.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * A lead: another attendee whom the user (userAttendeeId) has taken as a lead, in UserInfoDB.
 */
public class QPMyLeadGeneration extends QPObject {

	public static final String TABLE_NAME = "MyLeadGenerations";

	public QPMyLeadGeneration(QPDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "UserInfoDB";
	}
}
