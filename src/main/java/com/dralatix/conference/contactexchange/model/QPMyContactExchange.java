/*
 * Maps one MyContactExchanges row of UserInfoDB onto QPObject, which does the reading from the
 * cursor. The two overrides tell QPObject which table and database the row belongs to.
 */
package com.dralatix.conference.contactexchange.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * A contact exchange of the user (userAttendeeId) with another attendee, in UserInfoDB.
 */
public class QPMyContactExchange extends QPObject {

	public static final String TABLE_NAME = "MyContactExchanges";

	public QPMyContactExchange(QPDBContext dbContext, Cursor cursor) {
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
