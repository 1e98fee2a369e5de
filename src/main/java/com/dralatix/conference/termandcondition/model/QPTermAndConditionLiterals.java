/*
 * Maps one row of TermAndConditionLiterals in ConferenceDB. The constants name the columns, and
 * each getter or setter reads or writes its column through the inherited data mapper rather than
 * through a field of its own. The constructors pass a db context plus a cursor, cursor position,
 * id or existing mapper straight to QPObject.
 */
package com.dralatix.conference.termandcondition.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model Class for TermAndConditionLiterals table from database
 */
public class QPTermAndConditionLiterals extends QPObject
{

	public static final String TABLE_NAME = "TermAndConditionLiterals";
	// database table fields
	public static final String TermAndConditionLiteralId = "termAndConditionLiteralId";
	/**
	 * Lookup key that the DAO filters on to find a literal's value.
	 */
	public static final String TermAndConditionLiteralKey = "termAndConditionLiteralKey";
	/**
	 * Column the DAO reads as the literal's text; this class has no accessor for it.
	 */
	public static final String Value = "value";
	/**
	 * Read and written as an int here; the DAO queries compare it against "1" to select active
	 * rows.
	 */
	public static final String QmActive = "qmActive";

	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}

	@Override
	public String getDbName()
	{
		// Must match the database name the DAO passes to its queries.
		return "ConferenceDB";
	}

	public QPTermAndConditionLiterals(QPDBContext c)
	{
		super(c);
	}

	public QPTermAndConditionLiterals(QPDBContext dbContext, Cursor cursor)
	{
		super(dbContext, cursor);
	}

	public QPTermAndConditionLiterals(QPDBContext dbContext, Cursor cursor,
			int position)
	{
		super(dbContext, cursor, position);
	}

	public QPTermAndConditionLiterals(QPDBContext dbContext, String objectId)
	{
		super(dbContext, objectId);
	}

	public QPTermAndConditionLiterals(QPDBContext dbContext, long id)
	{
		super(dbContext, id);
	}

	public QPTermAndConditionLiterals(QPDBContext dbContext,
			QPDatabaseDataMapper dataMapper)
	{
		super(dbContext, dataMapper);
	}

	/**
	 * Both JSON inserts leave the object unchanged, so JSON payloads never fill this model.
	 */
	@Override
	public void insertJSONObject(JSONObject jsonObject)
	{
	}

	@Override
	public void insertJSONArray(JSONArray jsonArray)
	{
	}

	/**
	 * Returns the termAndConditionLiteralId column.
	 */
	public String getTermAndConditionLiteralId()
	{
		return getDataMapper().getString(
				QPTermAndConditionLiterals.TermAndConditionLiteralId);
	}

	/**
	 * Writes the termAndConditionLiteralId column.
	 */
	public void setTermAndConditionLiteralId(String termAndConditionLiteralId)
	{
		getDataMapper().setValue(
				QPTermAndConditionLiterals.TermAndConditionLiteralId, termAndConditionLiteralId);
	}

	public String getTermAndConditionLiteralKey()
	{
		return getDataMapper().getString(
				QPTermAndConditionLiterals.TermAndConditionLiteralKey);
	}

	public void setTermAndConditionLiteralKey(String termAndConditionLiteralKey)
	{
		getDataMapper().setValue(
				QPTermAndConditionLiterals.TermAndConditionLiteralKey, termAndConditionLiteralKey);
	}

	public int getQmActive()
	{
		return getDataMapper().getInt(QPTermAndConditionLiterals.QmActive);
	}

	public void setQmActive(int qmActive)
	{
		// The int is boxed as an Integer before being stored in the mapper.
		getDataMapper().setValue(QPTermAndConditionLiterals.QmActive,
				Integer.valueOf(qmActive));
	}

	@Override
	public QPDatabaseQuery getAllQuery(String... objectIds)
	{
		// Returns null, so this table offers no bulk query by object ids.
		return null;
	}
}
