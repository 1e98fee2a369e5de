/*
 * Wraps one exhibitor row and reads its company and booth number through the inherited data
 * mapper. The five constructors only pass their source (nothing, a cursor row, an object id or a
 * row id) on to QPObject.
 */
package com.dralatix.conference.exhibitors.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One row of the Exhibitors table in ConferenceDB. An exhibitor is named by its company.
 */
public class QPExhibitor extends QPObject {

	public static final String TABLE_NAME = "Exhibitors";
	/**
	 * These column names match the literals "company" and "boothNumber" that the exhibitor DAO
	 * filters and sorts on, so renaming one means changing both.
	 */
	public static final String Company = "company";
	public static final String BoothNumber = "boothNumber";

	public QPExhibitor(QPDBContext dbContext) {
		super(dbContext);
	}

	public QPExhibitor(QPDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	public QPExhibitor(QPDBContext dbContext, Cursor cursor, int position) {
		super(dbContext, cursor, position);
	}

	public QPExhibitor(QPDBContext dbContext, String objectId) {
		super(dbContext, objectId);
	}

	public QPExhibitor(QPDBContext dbContext, long _id) {
		super(dbContext, _id);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public String getCompany() {
		return getDataMapper().getString(Company);
	}

	public String getBoothNumber() {
		return getDataMapper().getString(BoothNumber);
	}
}
