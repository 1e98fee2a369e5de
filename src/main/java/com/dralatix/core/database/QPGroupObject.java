/*
 * Serves as the base for group rows stored in ConferenceDB. It fixes the database name and
 * declares the accessors every group model supplies: id, title, sort order, description and
 * publish flag. Loading and saving stay with QPObject. Subclasses give the table name and map each
 * accessor to its columns, and each constructor only passes its source on to QPObject.
 */
package com.dralatix.core.database;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;

/**
 * A group row (such as an attendee group): a titled, ordered, publishable set.
 */
public abstract class QPGroupObject extends QPObject {

    public QPGroupObject(QPDBContext dbContext) {
        super(dbContext);
    }

    public QPGroupObject(QPDBContext dbContext, Cursor cursor) {
        super(dbContext, cursor);
    }

    public QPGroupObject(QPDBContext dbContext, Cursor cursor, int position) {
        super(dbContext, cursor, position);
    }

    public QPGroupObject(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
    }

    public QPGroupObject(QPDBContext dbContext, long id) {
        super(dbContext, id);
    }

    /**
     * Adopts the given mapper as it is, so this group and whoever built the mapper share the same
     * values.
     */
    public QPGroupObject(QPDBContext dbContext, QPDatabaseDataMapper dataMapper) {
        super(dbContext, dataMapper);
    }

    @Override
    public String getDbName() {
        return "ConferenceDB";
    }

    public abstract String getGroupId();

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract int getSortOrder();

    public abstract void setSortOrder(int sortOrder);

    public abstract String getDescription();

    public abstract void setDescription(String description);

    public abstract boolean getPublish();

    public abstract void setPublish(boolean publish);
}
