/*
 * Builds track objects and track listing queries against ConferenceDB. The init overloads wrap the
 * DAO's database context into a QPTrack built from nothing, a cursor, a cursor position, an object
 * id or a row id. Each of the three listing methods selects distinct, active, published rows from
 * the Tracks table, ordered by sort order and then lower-cased title. They differ in which link
 * tables they join and how they filter on parentId.
 */
package com.dralatix.conference.tracks.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class TrackDAOCore extends TrackDAO {

	public TrackDAOCore(QPContext context, QPLocaleAccessor localeAccessor) {
		super(context, localeAccessor);
	}

	@Override
	public QPTrack init() {
		return new QPTrack(getDbContext());
	}

	@Override
	public QPTrack init(Cursor cursor) {
		return new QPTrack(getDbContext(), cursor);
	}

	@Override
	public QPTrack init(Cursor cursor, int position) {
		return new QPTrack(getDbContext(), cursor, position);
	}

	@Override
	public QPTrack init(String objectId) {
		return new QPTrack(getDbContext(), objectId);
	}

	@Override
	public QPTrack init(long _id) {
		return new QPTrack(getDbContext(), _id);
	}
	
	/**
	 * Top-level event tracks: rows joined to EventTrackLinks on trackId, with Tracks.parentId
	 * filtered against the empty string.
	 */
	@Override
	public Cursor getListingData(){
		QPDatabaseQuery query = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
		.setSelect("*")
		.addDistinct()
		.setFrom(QPTrack.TABLE_NAME)
		.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "EventTrackLinks", QPTrack.TrackId, QPTrack.TrackId)
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.QmActive, "1")
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.Publish, "1")
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.ParentId, "")
		.setOrderBy(QPTrack.TABLE_NAME + "." + QPTrack.SortOrder, QPDatabaseQuery.lowerFunction(QPTrack.Title));
		return query.execute();
	}

	/**
	 * Tracks visible to one attendee. It joins through AttendeeGroupTrackLinks to
	 * AttendeeGroupAttendeeLinks by attendeeGroupId and filters on attendeeId. The OR clause
	 * accepts a parentId of either '0' or '', so both forms count as top level.
	 */
	@Override
	public Cursor getListingData(String attendeeId){
		QPDatabaseQuery query = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
		.setSelect("*")
		.addDistinct()
		.setFrom(QPTrack.TABLE_NAME)
		.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupTrackLinks", QPTrack.TrackId, QPTrack.TrackId)
		.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeGroupId", "AttendeeGroupTrackLinks.attendeeGroupId")
		.setWhereClause("AttendeeGroupAttendeeLinks.attendeeId", attendeeId )
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.QmActive, "1")
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.Publish, "1")
		.setWhereOr(String.format("%s.%s = '%s' ", QPTrack.TABLE_NAME ,QPTrack.ParentId, "0"),
					String.format("%s.%s = '%s' ", QPTrack.TABLE_NAME ,QPTrack.ParentId, ""))
		.setOrderBy(QPTrack.TABLE_NAME + "." + QPTrack.SortOrder, QPDatabaseQuery.lowerFunction(QPTrack.Title));
		return query.execute();
	}
	
	@Override
	public Cursor getSubListingData(String parentTrackId) {
		QPDatabaseQuery query = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
		.setSelect("*")
		.addDistinct()
		.setFrom(QPTrack.TABLE_NAME)
		.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "EventTrackLinks", QPTrack.TrackId, QPTrack.TrackId)
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.QmActive, "1")
		.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.Publish, "1")
		.setOrderBy(QPTrack.TABLE_NAME + "." + QPTrack.SortOrder, QPDatabaseQuery.lowerFunction(QPTrack.Title));
		
		// With a null or empty parentTrackId no parent filter is added, so the query returns every
		// active, published, event-linked track, children included.
		if (!TextUtils.isEmpty(parentTrackId) && parentTrackId != null) {
			query.setWhereClause(QPTrack.TABLE_NAME + "." + QPTrack.ParentId, parentTrackId);
		}
		
		return query.execute();
	}
}
