/*
 * Implements the user's-events DAO on the MySnapEvents table of UserInfoDB, opened through the
 * DAO's context. A row with qmActive 1 is a complete event and one with 0 is incomplete. The
 * listing and the check read only active rows, and the purge deletes the inactive ones.
 */
package com.dralatix.core.data.dao;

import android.database.Cursor;

import com.dralatix.core.QPContext;
import com.dralatix.core.data.model.QPMySnapEvent;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads the MySnapEvents table of the container's UserInfoDB.
 */
public class MySnapEventDAOImpl extends MySnapEventDAO {

    public MySnapEventDAOImpl(QPContext context, QPLocaleAccessor localeAccessor) {
        super(context, localeAccessor);
    }

    @Override
    public QPMySnapEvent init() {
        return new QPMySnapEvent(getDbContext());
    }

    @Override
    public QPMySnapEvent init(Cursor cursor) {
        return new QPMySnapEvent(getDbContext(), cursor);
    }

    @Override
    public QPMySnapEvent init(Cursor cursor, int position) {
        return new QPMySnapEvent(getDbContext(), cursor, position);
    }

    @Override
    public QPMySnapEvent init(String appId) {
        // The string id passed here is the event's app id.
        return new QPMySnapEvent(getDbContext(), appId);
    }

    @Override
    public QPMySnapEvent init(long id) {
        return new QPMySnapEvent(getDbContext(), id);
    }

    @Override
    public Cursor getListingData() {
        // Returns the active rows with no set order.
        return new QPDatabaseQuery(getDbContext(), "UserInfoDB")
                .setFrom(QPMySnapEvent.TABLE_NAME)
                .setWhereClause(QPMySnapEvent.QmActive, "1")
                .execute();
    }

    @Override
    public boolean isMySnapEvent(String appId) {
        // Matches on the event id column and on qmActive 1, so an inactive row for the same app id
        // counts as not found.
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "UserInfoDB")
                .setFrom(QPMySnapEvent.TABLE_NAME)
                .setWhereClause(QPMySnapEvent.MySnapEventId, appId)
                .setWhereClause(QPMySnapEvent.QmActive, "1")
                .execute();
        boolean found = cursor.getCount() > 0;
        // The cursor is only counted, and it is closed before the result is returned.
        cursor.close();
        return found;
    }

    @Override
    public int purgeIncompleteEvents() {
        // SQLiteDatabase.delete returns the number of rows removed, so 0 means there were no
        // incomplete events.
        return getDbContext().getDatabase("UserInfoDB")
                .delete(QPMySnapEvent.TABLE_NAME, QPMySnapEvent.QmActive + " = ?", new String[]{"0"});
    }
}
