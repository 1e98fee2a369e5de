package com.dralatix.qmactivity;

import com.dralatix.core.database.QPObject;

/**
 * The hook that a component implements so that QMDetailsActivity can show its records: the
 * record of a row id and the column that holds its title. The text shown under the title is the
 * record's "description" column.
 */
public interface QMDetailsSource {

	/** The record with the row id (_id), e.g. getVenueDAO().init(id). */
	QPObject getDetailsRecord(long id);

	/** The column shown as the title, e.g. "title", "company" or "name". */
	String getDetailsTitleColumn();
}
