/*
 * Models a row of the MySnapEvents table in UserInfoDB on top of the shared row model. Its
 * constructors load the row from a cursor, an app id or a row id, and its setters write columns
 * into the row's data mapper until save() stores them. QPObject derives the key column from the
 * table name: "MySnapEvents" drops its final s and lower-cases its first letter, giving
 * "mySnapEventId". That is the MySnapEventId column setAppId writes, so the app id set here is
 * what save() updates or inserts by.
 */
package com.dralatix.core.data.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One of the user's events, kept in the container's UserInfoDB; its object id is the event's
 * app id.
 */
public class QPMySnapEvent extends QPObject {

    public static final String TABLE_NAME = "MySnapEvents";
    public static final String MySnapEventId = "mySnapEventId";
    public static final String Title = "title";
    public static final String QmActive = "qmActive";

    public QPMySnapEvent(QPDBContext dbContext) {
        super(dbContext);
    }

    public QPMySnapEvent(QPDBContext dbContext, Cursor cursor) {
        super(dbContext, cursor);
    }

    public QPMySnapEvent(QPDBContext dbContext, Cursor cursor, int position) {
        super(dbContext, cursor, position);
    }

    public QPMySnapEvent(QPDBContext dbContext, String appId) {
        super(dbContext, appId);
    }

    public QPMySnapEvent(QPDBContext dbContext, long id) {
        super(dbContext, id);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getDbName() {
        return "UserInfoDB";
    }

    public void setAppId(String appId) {
        getDataMapper().setValue(MySnapEventId, appId);
    }

    public void setTitle(String title) {
        getDataMapper().setValue(Title, title);
    }

    /**
     * Stored as 1 or 0, since the data mapper turns booleans into integers.
     */
    public void setQmActive(boolean active) {
        getDataMapper().setValue(QmActive, active);
    }
}
