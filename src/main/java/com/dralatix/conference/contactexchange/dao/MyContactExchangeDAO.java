/*
 * Looks up one active exchange row in UserInfoDB for a given pair of attendee ids. The cursor
 * result is wrapped in a QPMyContactExchange.
 */
package com.dralatix.conference.contactexchange.dao;

import android.database.Cursor;

import com.dralatix.conference.contactexchange.model.QPMyContactExchange;
import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseQuery;

/**
 * Finds the user's contact exchanges.
 */
public class MyContactExchangeDAO {

	private final QPDBContext mDbContext;

	public MyContactExchangeDAO(QPDBContext dbContext) {
		mDbContext = dbContext;
	}

	/** The exchange between the two attendees; exists() is false when there is none. */
	public QPMyContactExchange init(String attendeeId, String userAttendeeId) {
		// All three conditions must hold, so a row whose qmActive is not "1" counts as no
		// exchange.
		Cursor cursor = new QPDatabaseQuery(mDbContext, "UserInfoDB")
				.setFrom(QPMyContactExchange.TABLE_NAME)
				.setWhereClause("attendeeId", attendeeId)
				.setWhereClause("userAttendeeId", userAttendeeId)
				.setWhereClause("qmActive", "1")
				.execute();
		// The model is built while the cursor is still open, and the cursor is closed even if
		// construction throws. The object must therefore not rely on the cursor afterwards.
		try {
			return new QPMyContactExchange(mDbContext, cursor);
		} finally {
			cursor.close();
		}
	}
}
