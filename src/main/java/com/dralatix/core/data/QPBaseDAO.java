/*
 * Serves as the generic base of the DAOs. It holds the context used to open databases and declares
 * the factory methods that build model objects from nothing, a cursor, a cursor position, a string
 * id or a row id, plus the listing query. isValidData checks that a cursor has every column from
 * getColumnNames.
 */
package com.dralatix.core.data;

import android.database.Cursor;

import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPObject;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Base of the data access objects: builds model objects of one table and lists them.
 */
public abstract class QPBaseDAO<T extends QPObject> {

    /**
     * The context that every subclass query and model object is built on.
     */
    private final QPContext mContext;

    /** The locale accessor is taken for the DAOs' common signature; the data is not localized. */
    public QPBaseDAO(QPContext context, QPLocaleAccessor localeAccessor) {
        mContext = context;
    }

    /**
     * Returns the same QPContext, typed as its base class.
     */
    public QPDBContext getDbContext() {
        return mContext;
    }

    public abstract T init();

    public abstract T init(Cursor cursor);

    public abstract T init(Cursor cursor, int position);

    public abstract T init(String objectId);

    public abstract T init(long id);

    public abstract Cursor getListingData();

    /**
     * A DAO that does not override this gets null, and then isValidData always returns false.
     */
    public String[] getColumnNames() {
        return null;
    }

    /** Whether the cursor holds rows of this DAO: it has every one of getColumnNames(). */
    public boolean isValidData(Cursor cursor) {
        String[] columns = getColumnNames();
        // A null cursor or a null column list counts as invalid.
        if (cursor == null || columns == null) {
            return false;
        }
        for (String column : columns) {
            // getColumnIndex gives -1 for a missing column, so one missing name fails the whole
            // check.
            if (cursor.getColumnIndex(column) < 0) {
                return false;
            }
        }
        return true;
    }
}
