/*
 * Looks up the active lead that one user attendee holds on another attendee in UserInfoDB, and
 * wraps the result as a QPMyLeadGeneration.
 */
package com.dralatix.conference.leadgeneration.dao;

import android.database.Cursor;

import com.dralatix.conference.leadgeneration.model.QPMyLeadGeneration;
import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseQuery;

/**
 * Finds the user's leads.
 */
public class MyLeadGenerationDAO {

	private final QPDBContext mDbContext;

	public MyLeadGenerationDAO(QPDBContext dbContext) {
		mDbContext = dbContext;
	}

	/** The user's lead on the attendee; exists() is false when there is none. */
	public QPMyLeadGeneration init(String attendeeId, String userAttendeeId) {
		Cursor cursor = new QPDatabaseQuery(mDbContext, "UserInfoDB")
				.setFrom(QPMyLeadGeneration.TABLE_NAME)
				.setWhereClause("attendeeId", attendeeId)
				.setWhereClause("userAttendeeId", userAttendeeId)
				.setWhereClause("qmActive", "1")
				.execute();
		try {
			// The lead object is built from the cursor before the finally block closes it, and the
			// cursor is closed even if construction throws.
			return new QPMyLeadGeneration(mDbContext, cursor);
		} finally {
			cursor.close();
		}
	}
}
