/*
 * Serves as the base of the row models. Each instance holds one row's columns in a
 * QPDatabaseDataMapper and knows its table and database only through getTableName() and
 * getDbName(). Constructors fill the mapper from a cursor, or look up the row id or the object id
 * with a QPDatabaseQuery. Subclass setters write into the mapper, and save() writes it back, keyed
 * by the object id rather than by _id.
 */
package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.data.QPDBContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * One row of a table. Its object id column is the table name less its final s, first letter
 * lower-cased, plus "Id" (Attendees: attendeeId).
 */
public abstract class QPObject {

    public static final String _ID = "_id";

    private final QPDBContext mDbContext;
    private QPDatabaseDataMapper mDataMapper;

    public QPObject(QPDBContext dbContext) {
        mDbContext = dbContext;
        mDataMapper = new QPDatabaseDataMapper();
    }

    /** Loads the cursor's current row, or its first row when it has not been moved yet. */
    public QPObject(QPDBContext dbContext, Cursor cursor) {
        this(dbContext);
        if (cursor != null && cursor.isBeforeFirst()) {
            cursor.moveToFirst();
        }
        load(cursor);
    }

    public QPObject(QPDBContext dbContext, Cursor cursor, int position) {
        this(dbContext);
        // A position outside the cursor leaves the object empty, with exists() false.
        if (cursor != null && cursor.moveToPosition(position)) {
            load(cursor);
        }
    }

    public QPObject(QPDBContext dbContext, String objectId) {
        this(dbContext);
        // getTableName() and getDbName() are called here, during construction and before a
        // subclass's own fields are set, so they must not depend on instance fields.
        loadWhere(getObjectIdColumn(), objectId);
    }

    public QPObject(QPDBContext dbContext, long id) {
        this(dbContext);
        loadWhere(_ID, String.valueOf(id));
    }

    public QPObject(QPDBContext dbContext, QPDatabaseDataMapper dataMapper) {
        mDbContext = dbContext;
        mDataMapper = dataMapper;
    }

    public abstract String getTableName();

    public abstract String getDbName();

    /** Rows are not filled from JSON unless a model says how. */
    public void insertJSONObject(JSONObject jsonObject) {
    }

    public void insertJSONArray(JSONArray jsonArray) {
    }

    /** A model's query of all its rows; none by default. */
    public QPDatabaseQuery getAllQuery(String... args) {
        return null;
    }

    public QPDBContext getDbContext() {
        return mDbContext;
    }

    public QPDatabaseDataMapper getDataMapper() {
        return mDataMapper;
    }

    public String getObjectIdColumn() {
        String table = getTableName();
        String singular = table.endsWith("s") ? table.substring(0, table.length() - 1) : table;
        // E.g. "MySnapEvents" gives "mySnapEventId"; a name without a final s keeps all its
        // letters, so "Staff" gives "staffId".
        return Character.toLowerCase(singular.charAt(0)) + singular.substring(1) + "Id";
    }

    public String getObjectId() {
        return mDataMapper.getString(getObjectIdColumn());
    }

    public long getId() {
        return mDataMapper.getLong(_ID);
    }

    /** True when the object was read from, or saved to, its table. */
    public boolean exists() {
        return mDataMapper.getValue(_ID) != null;
    }

    public void setWithJSONObject(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every key becomes a column of the same name, converted as setValue converts it.
            mDataMapper.setValue(key, jsonObject.opt(key));
        }
    }

    /** Inserts the row, or updates the row with the same object id. */
    public boolean save() {
        SQLiteDatabase db = mDbContext.getDatabase(getDbName());
        if (mDataMapper.getString(getObjectIdColumn()) == null) {
            // A new object gets a random UUID as its object id, so save() always has a key to
            // update by.
            mDataMapper.setValue(getObjectIdColumn(), UUID.randomUUID().toString());
        }
        ContentValues values = new ContentValues(mDataMapper.getValues());
        // _id is left out, so SQLite assigns it on insert and an update never changes it; the
        // mapper keeps its own copy.
        values.remove(_ID);
        String[] whereArgs = {getObjectId()};
        int updated = db.update(getTableName(), values, getObjectIdColumn() + " = ?", whereArgs);
        // No row has this object id yet, so the row is inserted. insert returns -1 on failure;
        // otherwise the new row id is stored and exists() turns true.
        if (updated == 0) {
            long id = db.insert(getTableName(), null, values);
            if (id == -1) {
                return false;
            }
            mDataMapper.setValue(_ID, id);
        } else if (!exists()) {
            // The row already existed, but this object never had its _id, e.g. one built fresh
            // with a known object id. The row is read back to pick up _id and its other columns.
            loadWhere(getObjectIdColumn(), getObjectId());
        }
        return true;
    }

    /** Drops the loaded values; the object no longer exists until it is loaded or saved again. */
    public void invalidate() {
        // The new mapper has no object id either, so a later save() gives the object a new UUID
        // unless the id is set again.
        mDataMapper = new QPDatabaseDataMapper();
    }

    private void load(Cursor cursor) {
        if (cursor != null && !cursor.isBeforeFirst() && !cursor.isAfterLast()) {
            mDataMapper = new QPDatabaseDataMapper(cursor);
        }
    }

    private void loadWhere(String column, String value) {
        // A null id runs no query and leaves the object empty.
        if (value == null) {
            return;
        }
        Cursor cursor = new QPDatabaseQuery(mDbContext, getDbName())
                .setFrom(getTableName())
                .setWhereClause(column, value)
                .execute();
        try {
            if (cursor.moveToFirst()) {
                load(cursor);
            }
        } finally {
            cursor.close();
        }
    }
}
