/*
 * Collects the parts of one SELECT through chained setters and assembles them only when getSql()
 * or execute() is called. WHERE parts are kept in one list and AND-ed together. Bound values go in
 * a separate list in the order they were added, so that order must follow the order of the ?
 * placeholders across all clauses. execute() runs the text on the database that the context
 * returns for the name given at construction.
 */
package com.dralatix.core.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.data.QPDBContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one SELECT and runs it on a named database of a context. Values given to
 * setWhereClause are bound as arguments; clauses given to setWhere and setWhereOr are used as
 * written.
 */
public class QPDatabaseQuery {

    /**
     * Kinds of join; each carries the SQL keywords written before the joined table.
     */
    public enum JOIN_TYPE {
        INNER_JOIN("INNER JOIN");

        private final String sql;

        JOIN_TYPE(String sql) {
            this.sql = sql;
        }
    }

    private final QPDBContext mDbContext;
    private final String mDbName;
    private String mSelect = "*";
    private boolean mDistinct;
    private String mFrom;
    private final List<String> mJoins = new ArrayList<String>();
    private final List<String> mWheres = new ArrayList<String>();
    private final List<String> mArguments = new ArrayList<String>();
    private final List<String> mOrderBy = new ArrayList<String>();

    public QPDatabaseQuery(QPDBContext dbContext, String dbName) {
        mDbContext = dbContext;
        mDbName = dbName;
    }

    /**
     * Gives text to use in a clause or an order, e.g. lowerFunction("title") is "lower(title)".
     */
    public static String lowerFunction(String column) {
        return "lower(" + column + ")";
    }

    public QPDatabaseQuery setSelect(String... columns) {
        mSelect = TextUtils.join(", ", columns);
        return this;
    }

    public QPDatabaseQuery addDistinct() {
        mDistinct = true;
        return this;
    }

    public QPDatabaseQuery setFrom(String table) {
        mFrom = table;
        return this;
    }

    /** Joins table on the same column of the FROM table. */
    public QPDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column) {
        return setJoinClause(type, table, column, column);
    }

    /**
     * Joins table.column to other: a qualified name (Table.column) is used as it is, a bare one
     * names a column of the FROM table.
     */
    public QPDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column, String other) {
        // Reads mFrom as it is at this call, so setFrom must come first. E.g. with FROM Attendees,
        // (INNER_JOIN, "Groups", "groupId") adds "INNER JOIN Groups ON Groups.groupId =
        // Attendees.groupId".
        String target = other.contains(".") ? other : mFrom + "." + other;
        mJoins.add(String.format("%s %s ON %s.%s = %s", type.sql, table, table, column, target));
        return this;
    }

    public QPDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column, String otherTable, String otherColumn) {
        return setJoinClause(type, table, column, otherTable + "." + otherColumn);
    }

    /** Adds "column = ?" with the value bound. */
    public QPDatabaseQuery setWhereClause(String column, String value) {
        mWheres.add(column + " = ?");
        // A null value is bound as empty text, so it matches empty strings rather than SQL NULL.
        mArguments.add(value == null ? "" : value);
        return this;
    }

    /** Adds each clause as written, AND-ed with the others. */
    public QPDatabaseQuery setWhere(String... clauses) {
        for (String clause : clauses) {
            mWheres.add("(" + clause + ")");
        }
        return this;
    }

    /** Adds the clause as written, AND-ed with the others, with its ? placeholders bound to the values. */
    public QPDatabaseQuery setWhereWithArguments(String clause, String... values) {
        mWheres.add("(" + clause + ")");
        // The values follow any bound earlier, so they must be listed in the order of this
        // clause's placeholders.
        mArguments.addAll(Arrays.asList(values));
        return this;
    }

    /** Adds the clauses OR-ed together, as one clause. */
    public QPDatabaseQuery setWhereOr(String... clauses) {
        // E.g. ("a = 1", "b = 2") adds "(a = 1 OR b = 2)", which is then AND-ed with the other
        // clauses; it binds no values.
        mWheres.add("(" + TextUtils.join(" OR ", clauses) + ")");
        return this;
    }

    public QPDatabaseQuery setOrderBy(String... columns) {
        // Each call replaces the previous order. Empty or null names are skipped, so passing none
        // leaves the query unordered.
        mOrderBy.clear();
        for (String column : columns) {
            if (!TextUtils.isEmpty(column)) {
                mOrderBy.add(column);
            }
        }
        return this;
    }

    /** Replaces any order set before with the given one. */
    public QPDatabaseQuery setOrderByWithOverride(String... columns) {
        return setOrderBy(columns);
    }

    public String getSql() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (mDistinct) {
            sql.append("DISTINCT ");
        }
        // With joins, "*" keeps to the FROM table's columns, so each row is one record of it with
        // its own _id.
        sql.append("*".equals(mSelect) && !mJoins.isEmpty() ? mFrom + ".*" : mSelect);
        sql.append(" FROM ").append(mFrom);
        for (String join : mJoins) {
            sql.append(' ').append(join);
        }
        if (!mWheres.isEmpty()) {
            // E.g. FROM Attendees with one join, a setWhereClause on lastName and an order by
            // lastName gives "SELECT Attendees.* FROM Attendees INNER JOIN … WHERE lastName = ?
            // ORDER BY lastName".
            sql.append(" WHERE ").append(TextUtils.join(" AND ", mWheres));
        }
        if (!mOrderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(TextUtils.join(", ", mOrderBy));
        }
        return sql.toString();
    }

    public String[] getArguments() {
        return mArguments.toArray(new String[0]);
    }

    public Cursor execute() {
        // The returned cursor belongs to the caller, who must close it, as QPObject.loadWhere
        // does.
        return mDbContext.getDatabase(mDbName).rawQuery(getSql(), getArguments());
    }
}
