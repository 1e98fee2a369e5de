/*
 * Builds exhibitor objects and runs queries on the Exhibitors table of ConferenceDB. The listing
 * keeps active, published rows. The two filters share one query builder: it adds a
 * case-insensitive substring test on one column, then passes the query to
 * QPLandmarkDAO.keepLinkedToLandmark before running it.
 */
package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.conference.interactivemaps.dao.QPLandmarkDAO;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * Reads published, active exhibitors by company.
 */
public class ExhibitorDAOImpl extends ExhibitorDAO {

	public ExhibitorDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public QPExhibitor init() {
		return new QPExhibitor(getDbContext());
	}

	@Override
	public QPExhibitor init(Cursor cursor) {
		return new QPExhibitor(getDbContext(), cursor);
	}

	@Override
	public QPExhibitor init(Cursor cursor, int position) {
		return new QPExhibitor(getDbContext(), cursor, position);
	}

	@Override
	public QPExhibitor init(String objectId) {
		return new QPExhibitor(getDbContext(), objectId);
	}

	@Override
	public QPExhibitor init(long _id) {
		return new QPExhibitor(getDbContext(), _id);
	}

	@Override
	public Cursor getListingData() {
		// Rows are ordered by sortOrder, and rows with the same sortOrder by company passed
		// through lowerFunction.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Exhibitors")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("company"))
				.execute();
	}

	@Override
	public Cursor getExhibitorsFilterByCompany(String mapId, String keyword) {
		return filter("company", mapId, keyword);
	}

	@Override
	public Cursor getExhibitorsFilterByBoothNumber(String mapId, String keyword) {
		return filter("boothNumber", mapId, keyword);
	}

	/**
	 * A null keyword becomes empty, and any other keyword is trimmed and lowercased before the
	 * test, so " Acme " finds "ACME Corp". A row whose column is null never matches, because instr
	 * on a null gives null. The booth-number filter still orders by company.
	 */
	private Cursor filter(String column, String mapId, String keyword) {
		// Columns are qualified with "Exhibitors." because the landmark joins bring in
		// LandmarkLinks and Landmarks, which have their own qmActive, publish and sortOrder
		// columns.
		QPDatabaseQuery query = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Exhibitors")
				.setWhereClause("Exhibitors.qmActive", "1")
				.setWhereClause("Exhibitors.publish", "1")
				.setWhereWithArguments("instr(lower(Exhibitors." + column + "), ?) > 0", keyword == null ? "" : keyword.trim().toLowerCase())
				.setOrderBy("Exhibitors.sortOrder", QPDatabaseQuery.lowerFunction("company"));
		return QPLandmarkDAO.keepLinkedToLandmark(query, getObjectTypeName(), "exhibitorId", mapId).execute();
	}
}
