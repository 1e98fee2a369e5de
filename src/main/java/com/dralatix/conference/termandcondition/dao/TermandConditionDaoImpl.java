/*
 * Reads term-and-condition literals from the TermAndConditionLiterals table in "ConferenceDB".
 * Each init overload wraps the DAO's db context plus a cursor, row position or id into the model
 * object. Both queries below select only rows whose active flag is 1.
 */
package com.dralatix.conference.termandcondition.dao;

import android.database.Cursor;

import com.dralatix.conference.termandcondition.model.QPTermAndConditionLiterals;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class TermandConditionDaoImpl extends TermandConditionDao
{

	public TermandConditionDaoImpl(QPContext context,
			QPLocaleAccessor qpLocaleAccessor)
	{
		super(context, qpLocaleAccessor);
	}

	@Override
	public QPTermAndConditionLiterals init()
	{
		return new QPTermAndConditionLiterals(getDbContext());
	}

	@Override
	public QPTermAndConditionLiterals init(Cursor cursor)
	{
		return new QPTermAndConditionLiterals(getDbContext(), cursor);
	}

	@Override
	public QPTermAndConditionLiterals init(Cursor cursor, int position)
	{
		return new QPTermAndConditionLiterals(getDbContext(), cursor, position);
	}

	@Override
	public QPTermAndConditionLiterals init(String id)
	{
		return new QPTermAndConditionLiterals(getDbContext(), id);
	}

	@Override
	public QPTermAndConditionLiterals init(long id)
	{
		return new QPTermAndConditionLiterals(getDbContext(), id);
	}

	@Override
	public Cursor getListingData()
	{
		// Active rows only; the empty order-by leaves row order to whatever the query returns.
		QPDatabaseQuery databaseQuery = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
		.setSelect("*")
		.setFrom(QPTermAndConditionLiterals.TABLE_NAME)
		.setWhereClause(QPTermAndConditionLiterals.QmActive, "1")
		.setOrderBy("");
		
		return databaseQuery.execute();
	}

	@Override
	public String getTermAndConditionValue(String termCondition) {
		// Both the key and the active flag are passed as where clauses.
		QPDatabaseQuery databaseQueryTermAndCondition = new QPDatabaseQuery(	getDbContext(), "ConferenceDB").setSelect("*")
				.setFrom(QPTermAndConditionLiterals.TABLE_NAME)
				.setWhereClause(QPTermAndConditionLiterals.TermAndConditionLiteralKey,termCondition)
				.setWhereClause(QPTermAndConditionLiterals.QmActive, "1");
		Cursor cursor = databaseQueryTermAndCondition.execute();
		String termandCondition = "";
		// Every matching row overwrites the result, so the last row's value wins: rows "a" then
		// "b" for one key return "b", and no rows leave "".
		if(cursor.moveToFirst()) {
		do {
			termandCondition = cursor.getString(cursor.getColumnIndex(QPTermAndConditionLiterals.Value));
		}while(cursor.moveToNext());
		}
		// The cursor is closed before returning, since only the string leaves this method.
		cursor.close();
		return termandCondition;
	}

}
