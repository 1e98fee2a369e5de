/*
 * Wraps one landmark row of ConferenceDB. Its getters read the landmark id, map id and name
 * columns through the inherited data mapper. Its constructors pass nothing, a cursor row or an id
 * on to QPObject.
 */
package com.dralatix.conference.interactivemaps.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * Row of the "Landmarks" table in ConferenceDB: a named place on one map.
 */
public class QPLandmark extends QPObject {
	public static final String TABLE_NAME = "Landmarks";

	/**
	 * These column names are also used by the map screen to find the selected landmark's row in
	 * its cursor.
	 */
	public static final String LandmarkId = "landmarkId";
	public static final String MapId = "mapId";
	public static final String Name = "name";

	public QPLandmark(QPDBContext context) {
		super(context);
	}
	public QPLandmark(QPDBContext context, Cursor c) {
		super(context, c);
	}
	public QPLandmark(QPDBContext context, Cursor c, int position) {
		super(context, c, position);
	}
	public QPLandmark(QPDBContext context, String id) {
		super(context, id);
	}
	public QPLandmark(QPDBContext context, long _id) {
		super(context, _id);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public String getLandmarkId() {
		return getDataMapper().getString(LandmarkId);
	}
	public String getMapId() {
		return getDataMapper().getString(MapId);
	}
	public String getName() {
		return getDataMapper().getString(Name);
	}
}
