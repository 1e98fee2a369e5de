/*
 * Reads attendee groups and group-filtered attendees from the AttendeeGroups, Attendees and
 * AttendeeGroupAttendeeLinks tables of ConferenceDB. Each query is built with QPDatabaseQuery and
 * returns an open Cursor that the caller must close. The init overloads wrap a cursor row, a row
 * index or an id in a QPAttendeeGroup bound to this DAO's database context. Attendee queries join
 * through the link table and keep only rows whose publish and qmActive flags are 1. Two private
 * flags choose the query shape for group lists.
 */
package com.dralatix.conference.attendees.group.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.group.model.QPAttendeeGroup;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class AttendeeGroupDAOImpl extends AttendeeGroupDAO {

	/**
	 * Nothing in this class sets this to true, so getRootLevelGroups always runs the flat query
	 * and getGroupsListWithin always returns null.
	 */
	private boolean useNestedGroups = false;
	/**
	 * Being final and false, this flag makes getRootLevelGroups always add the inner join to
	 * AttendeeGroupAttendeeLinks, which keeps only groups that have at least one linked attendee.
	 */
	private final boolean showEmptyGroups=false;
	
	public AttendeeGroupDAOImpl(QPContext dbContext, QPLocaleAccessor localeAccessor) {
		super(dbContext, localeAccessor);
	}

	// Doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public QPAttendeeGroup init() {
		return new QPAttendeeGroup(getDbContext());
	}

	@Override
	public QPAttendeeGroup init(Cursor cursor) {
		return new QPAttendeeGroup(getDbContext(), cursor);
	}

	@Override
	public QPAttendeeGroup init(Cursor cursor, int index) {
		return new QPAttendeeGroup(getDbContext(), cursor, index);
	}

	@Override
	public QPAttendeeGroup init(String id) {
		return new QPAttendeeGroup(getDbContext(), id);
	}

	/**
	 * Looks up by row _id. setActivityTitleToGroupName checks for the All row's -100 before it
	 * calls this.
	 */
	@Override
	public QPAttendeeGroup init(long id) {
		return new QPAttendeeGroup(getDbContext(), id);
	}

	@Override
	public Cursor getListingData() {
		// Groups are ordered by lower-case title, then sortOrder.
		QPDatabaseQuery query = new QPDatabaseQuery(
				getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("AttendeeGroups")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish","1")
				.setWhereClause("parentid = '0' OR parentid", "")
				.setOrderBy(QPDatabaseQuery.lowerFunction("title"), "sortOrder");
		Cursor cursor = query.execute();
		return cursor;
	}

	@Override
	public Cursor getListingData(String groupId) {
		// Returns the published, active direct children of groupId. QPGroupedAttendeesComponent
		// uses only the row count, to decide whether a tapped group opens subgroups or attendees.
		QPDatabaseQuery query = new QPDatabaseQuery(
				getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("AttendeeGroups")
				.setWhereClause("qmActive", "1")
				.setWhereClause("publish","1")
				.setWhereClause("parentid", groupId)
				.setOrderBy(QPDatabaseQuery.lowerFunction("title"), "sortOrder");
		Cursor cursor = query.execute();
		return cursor;
	}
	
	@Override
	public Cursor getAttendeesListFilteredByGroup(String groupId) {
		// groupId passes through escapeQuotes before it is formatted into the SQL, so an id like
		// A'1 becomes 'A''1'. Results sort by sortOrder, then by lower-case last name, first name
		// and company.
		QPDatabaseQuery query = new QPDatabaseQuery(
				getDbContext(), "ConferenceDB")
				.setSelect("*")
				.addDistinct()
				.setFrom("Attendees")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeId")				
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroups", "attendeeGroupId","AttendeeGroupAttendeeLinks", "attendeeGroupId")				
				.setWhere(String.format("attendeeGroupAttendeeLinks.attendeeGroupId = '%s'", escapeQuotes(groupId)))
				.setWhereClause("Attendees.publish", "1")
				.setWhereClause("Attendees.qmActive", "1")
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("lastName"), QPDatabaseQuery.lowerFunction("firstName"),QPDatabaseQuery.lowerFunction("company"));
		Cursor cursor =query.execute();
		return cursor;
	}
	
	@Override
	public Cursor getAttendeesListFilteredByNameAndGroup(String nameQuery, String groupId) {
		// The escaped name fills three LIKE patterns, with %% in String.format producing a literal
		// %. For example, "ann sm" gives '%ann sm%', which matches Ann Smith only through the
		// combined 'first last' form.
		String safeName = escapeQuotes(nameQuery);
		QPDatabaseQuery query = new QPDatabaseQuery(
				getDbContext(), "ConferenceDB")
				.setSelect("*")
				.addDistinct()
				.setFrom("Attendees")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeId")				
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroups", "attendeeGroupId","AttendeeGroupAttendeeLinks", "attendeeGroupId")				
				.setWhere(String.format("attendeeGroupAttendeeLinks.attendeeGroupId = '%s'", escapeQuotes(groupId)))
				.setWhere("attendees.qmActive = 1", "attendees.publish = '1'", String.format("(attendees.firstName like '%%%s%%' or attendees.lastName like '%%%s%%' or (attendees.firstName||' '||attendees.lastName like '%%%s%%'))", safeName, safeName, safeName))				
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("lastName"), QPDatabaseQuery.lowerFunction("firstName"),QPDatabaseQuery.lowerFunction("company"));
		Cursor cursor =query.execute();
		return cursor;
	}
	
	@Override
	public Cursor getAttendeesListFilteredByCompanyAndGroup(String companyQuery, String groupId) {
		// Matches any company that contains the query. For example, "bank" becomes like '%bank%'
		// after quote escaping.
		QPDatabaseQuery query = new QPDatabaseQuery(
				getDbContext(), "ConferenceDB")
				.setSelect("*")
				.addDistinct()
				.setFrom("Attendees")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeId")				
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroups", "attendeeGroupId","AttendeeGroupAttendeeLinks", "attendeeGroupId")				
				.setWhere(String.format("attendeeGroupAttendeeLinks.attendeeGroupId = '%s'", escapeQuotes(groupId)))
				.setWhere("attendees.qmActive = 1", "attendees.publish = '1'", String.format("(attendees.company like '%%%s%%')", escapeQuotes(companyQuery)))				
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("lastName"), QPDatabaseQuery.lowerFunction("firstName"),QPDatabaseQuery.lowerFunction("company"));
		Cursor cursor =query.execute();
		return cursor;
	}

	@Override
	public Cursor getAttendeesListFilteredByNameOrCompanyAndGroupWithoutUser(String keyword, String groupId, String userAttendeeId) {
		// This query sends values through ? placeholders instead of formatting them into the SQL,
		// so it skips escapeQuotes. The keyword is wrapped on both sides, so "dev" becomes
		// '%dev%'. The query drops the attendee whose id is userAttendeeId.
		String pattern = "%" + keyword + "%";
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.addDistinct()
				.setFrom("Attendees")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeId")
				.setWhereClause("AttendeeGroupAttendeeLinks.attendeeGroupId", groupId)
				.setWhereClause("Attendees.qmActive", "1")
				.setWhereClause("Attendees.publish", "1")
				.setWhereWithArguments("Attendees.attendeeId != ?", userAttendeeId)
				.setWhereWithArguments("Attendees.firstName like ? or Attendees.lastName like ? or Attendees.firstName||' '||Attendees.lastName like ? or Attendees.company like ?", pattern, pattern, pattern, pattern)
				.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("lastName"), QPDatabaseQuery.lowerFunction("firstName"), QPDatabaseQuery.lowerFunction("company"))
				.execute();
	}

	@Override
	public Cursor getRootLevelGroups(){
		Cursor cursor;
		// The flat branch orders by sortOrder first and then by title, the reverse of the order
		// used by getListingData. The nested branch keeps only groups whose description is 'root'.
		if (!useNestedGroups) {
			QPDatabaseQuery query = new QPDatabaseQuery(
					getDbContext(), "ConferenceDB")
					.setSelect("*")
					.setFrom("AttendeeGroups")
					.addDistinct()
					.setWhereClause("AttendeeGroups.qmActive", "1")
					.setWhereClause("AttendeeGroups.publish","1")
					.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"));
			if(!showEmptyGroups){
				query.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeGroupId", "attendeeGroupId");				
			}
			cursor = query.execute();
		}
		else {
			QPDatabaseQuery query = new QPDatabaseQuery(
					getDbContext(), "ConferenceDB")
					.setSelect("*")
					.setFrom("AttendeeGroups")
					.setWhereClause("qmActive", "1")
					.setWhereClause("publish","1")
					.setWhereClause("description", "root")
					.setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"));
			cursor = query.execute();
		}
		return cursor;
	}
	
	@Override
	public Cursor getGroupsListWithin(String groupId) {
		Cursor cursor = null;
		if (useNestedGroups) {
			// Only the ids AG2 and AG3 get subgroups, taken from rows whose description is inG2 or
			// inG3. Any other id leaves the cursor null.
			if (groupId.equals("AG2")) {
				QPDatabaseQuery query = new QPDatabaseQuery(
						getDbContext(), "ConferenceDB")
						.setSelect("*")
						.setFrom("AttendeeGroups")
						.setWhereClause("description", "inG2");
				cursor = query.execute();
			}
			
			if (groupId.equals("AG3")) {
				QPDatabaseQuery query = new QPDatabaseQuery(
						getDbContext(), "ConferenceDB")
						.setSelect("*")
						.setFrom("AttendeeGroups")
						.setWhereClause("description", "inG3");
				cursor = query.execute();
			}
		}
		return cursor;
	}
	
	@Override
	public String[] getColumnNames(){
        // These are the same seven column names that addAllButtonTo fills in the synthetic All
        // row.
        return new String[]{"_id","qmActive","attendeeGroupId","title","description","sortOrder","publish"};
    }

}
