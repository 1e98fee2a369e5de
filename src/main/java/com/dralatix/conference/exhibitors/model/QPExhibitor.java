package com.dralatix.conference.exhibitors.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the Exhibitors table in ConferenceDB. An exhibitor is named by its company.
 */
public class QPExhibitor extends QPObject {

	public static final String TABLE_NAME = "Exhibitors";
	public static final String Company = "company";
	public static final String BoothNumber = "boothNumber";
	public static final String Description = "description";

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

	@Override
	public void insertJSONObject(JSONObject jsonObject) {
	}

	@Override
	public void insertJSONArray(JSONArray jsonArray) {
	}

	@Override
	public QPDatabaseQuery getAllQuery(String... args) {
		return null;
	}

	public String getCompany() {
		return getDataMapper().getString(Company);
	}

	public String getBoothNumber() {
		return getDataMapper().getString(BoothNumber);
	}

	public String getDescription() {
		return getDataMapper().getString(Description);
	}
}
