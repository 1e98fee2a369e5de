package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QPExhibitor;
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
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setFrom("Exhibitors")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("company"))
				.execute();
	}

	@Override
	public Cursor getExhibitorsFilterByCompany(String keyword) {
		return filter("company", keyword);
	}

	@Override
	public Cursor getExhibitorsFilterByBoothNumber(String keyword) {
		return filter("boothNumber", keyword);
	}

	private Cursor filter(String column, String keyword) {
		String[] args = {keyword == null ? "" : keyword.trim().toLowerCase()};
		return getDbContext().getDatabase("ConferenceDB").rawQuery(
				"SELECT * FROM Exhibitors WHERE qmActive = 1 AND publish = 1 AND instr(lower(" + column + "), ?) > 0"
						+ " ORDER BY sortOrder, lower(company)", args);
	}
}
