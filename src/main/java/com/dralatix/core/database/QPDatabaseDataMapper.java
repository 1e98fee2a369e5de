/*
 * Holds one row's columns as ContentValues, filled column by column from a cursor or through
 * setValue, and reads them back with lenient conversions. Writes normalise types: booleans to 1/0,
 * whole numbers to long, other numbers to double and the rest to text. Reads undo that, so a value
 * set as true reads back true from getBoolean and 1 from getLong.
 */
package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The column values of one row, read from a cursor and written back by QPObject.save().
 */
public class QPDatabaseDataMapper {

    /**
     * Handed out live by getValues(); QPObject.save() copies it before dropping _id, so this row
     * keeps its id.
     */
    private final ContentValues mValues = new ContentValues();

    public QPDatabaseDataMapper() {
    }

    /** Copies the cursor's current row. */
    public QPDatabaseDataMapper(Cursor cursor) {
        // The first column of a name wins, so after a join the FROM table's _id is kept.
        for (int i = cursor.getColumnCount() - 1; i >= 0; i--) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    mValues.putNull(name);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    mValues.put(name, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    mValues.put(name, cursor.getDouble(i));
                    break;
                default:
                    mValues.put(name, cursor.getString(i));
                    break;
            }
        }
    }

    public ContentValues getValues() {
        return mValues;
    }

    public Object getValue(String key) {
        return mValues.get(key);
    }

    public String getString(String key) {
        Object value = mValues.get(key);
        // Any stored type is turned to text, so a long 5 reads as "5"; only a missing or null
        // value gives null.
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key) {
        // Narrowing cast of the long, so a value beyond the int range keeps only its low 32 bits.
        return (int) getLong(key);
    }

    public long getLong(String key) {
        Object value = mValues.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            // Text is trimmed and parsed, so " 42 " gives 42, while "4.5", "abc" or a null column
            // give 0.
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for a stored true, a non-zero number, or the text "true". */
    public boolean getBoolean(String key) {
        Object value = mValues.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && "true".equalsIgnoreCase((String) value)) {
            return true;
        }
        // Anything else falls back to the number: "1" is true, while "false" or "yes" parse to 0
        // and are false.
        return getLong(key) != 0;
    }

    public void setValue(String key, Object value) {
        if (value == null) {
            mValues.putNull(key);
        } else if (value instanceof Boolean) {
            mValues.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            mValues.put(key, ((Number) value).longValue());
        } else if (value instanceof Number) {
            mValues.put(key, ((Number) value).doubleValue());
        } else {
            mValues.put(key, value.toString());
        }
    }
}
