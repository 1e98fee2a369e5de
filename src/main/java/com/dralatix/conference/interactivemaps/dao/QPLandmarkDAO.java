/*
 * Reads landmarks and the links between landmarks and other records. The listing queries keep
 * active, published landmarks ordered by name. getFirstLandmark follows LandmarkLinks from one
 * record to its landmark. keepLinkedToLandmark is a static helper that other DAOs call to narrow
 * their own query to rows placed on a map; the exhibitor filters call it with type "Exhibitor" and
 * id column "exhibitorId".
 */
package com.dralatix.conference.interactivemaps.dao;

import android.database.Cursor;

import com.dralatix.conference.interactivemaps.model.QPLandmark;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.utility.TextUtility;

/**
 * Reads the landmarks of the maps, and the landmarks linked to a record through LandmarkLinks.
 */
public class QPLandmarkDAO extends QPBaseDAO<QPLandmark> {

	public QPLandmarkDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public QPLandmark init() {
		return new QPLandmark(getDbContext());
	}

	@Override
	public QPLandmark init(Cursor cursor) {
		return new QPLandmark(getDbContext(), cursor);
	}

	@Override
	public QPLandmark init(Cursor cursor, int position) {
		return new QPLandmark(getDbContext(), cursor, position);
	}

	@Override
	public QPLandmark init(String landmarkId) {
		return new QPLandmark(getDbContext(), landmarkId);
	}

	@Override
	public QPLandmark init(long id) {
		return new QPLandmark(getDbContext(), id);
	}

	@Override
	public Cursor getListingData() {
		return getLandmarksQuery().execute();
	}

	/** The published landmarks of one map, by name. */
	public Cursor getLandmarks(String mapId) {
		// This is the shared listing query with a mapId clause added, so it is still ordered by
		// name and skips other maps' landmarks.
		return getLandmarksQuery().setWhereClause("mapId", mapId).execute();
	}

	/**
	 * The first landmark (by link order, then landmark order) linked to the record of the given
	 * object type ("Exhibitor", "Event", "Venue") and object id; null when none is linked.
	 */
	public QPLandmark getFirstLandmark(String objectType, String objectId) {
		// The link row and the landmark must both be active, and the landmark published. With
		// several links, the lowest LandmarkLinks.sortOrder wins, and ties go to the landmark's
		// sortOrder.
		Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom(QPLandmark.TABLE_NAME)
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "LandmarkLinks", "landmarkId", "landmarkId")
				.setWhereClause("LandmarkLinks.objectType", objectType)
				.setWhereClause("LandmarkLinks.objectId", objectId)
				.setWhereClause("LandmarkLinks.qmActive", "1")
				.setWhereClause("Landmarks.qmActive", "1")
				.setWhereClause("Landmarks.publish", "1")
				.setOrderBy("LandmarkLinks.sortOrder", "Landmarks.sortOrder")
				.execute();
		try {
			// The landmark is built from the current row before the finally block closes the
			// cursor, and the cursor is closed on every path.
			return cursor.moveToFirst() ? init(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Keeps the query's rows (of the given object type, by their object id column) to those linked
	 * to a published landmark of the map, or of any map when mapId is empty.
	 */
	public static QPDatabaseQuery keepLinkedToLandmark(QPDatabaseQuery query, String objectType, String idColumn, String mapId) {
		// Changes the given query in place and returns it. addDistinct keeps one row per record
		// when the record is linked to several matching landmarks; for example, an exhibitor
		// linked to two landmarks would otherwise appear twice.
		query.addDistinct()
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "LandmarkLinks", "objectId", idColumn)
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, QPLandmark.TABLE_NAME, "landmarkId", "LandmarkLinks", "landmarkId")
				.setWhereClause("LandmarkLinks.objectType", objectType)
				.setWhereClause("LandmarkLinks.qmActive", "1")
				.setWhereClause("Landmarks.qmActive", "1")
				.setWhereClause("Landmarks.publish", "1");
		// When mapId is empty, no map clause is added, so a link to any published landmark is
		// enough.
		return TextUtility.isEmpty(mapId) ? query : query.setWhereClause("Landmarks.mapId", mapId);
	}

	private QPDatabaseQuery getLandmarksQuery() {
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom(QPLandmark.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy(QPDatabaseQuery.lowerFunction("name"));
	}
}
