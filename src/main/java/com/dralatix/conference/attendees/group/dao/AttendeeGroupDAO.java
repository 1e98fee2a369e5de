/*
 * Declares the queries an attendee-group data source must provide on top of the base DAO. These
 * cover root groups, subgroups of a parent, a group's child listing, and the attendees of one
 * group, optionally narrowed by name, by company, or by a keyword that also excludes one attendee.
 * Each query returns a Cursor.
 */
package com.dralatix.conference.attendees.group.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.group.model.QPAttendeeGroup;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public abstract class AttendeeGroupDAO extends QPBaseDAO<QPAttendeeGroup> {
	
	public AttendeeGroupDAO(QPContext dbContext, QPLocaleAccessor localeAccessor) {
		super(dbContext, localeAccessor);
	}
	
	public abstract Cursor getAttendeesListFilteredByGroup(String groupId);
	
	public abstract Cursor getListingData(String groupId);
	
	public abstract Cursor getGroupsListWithin(String groupId);
	
	public abstract Cursor getRootLevelGroups();
	
	public abstract Cursor getAttendeesListFilteredByNameAndGroup(String nameQuery, String groupId);
	
	public abstract Cursor getAttendeesListFilteredByCompanyAndGroup(String companyQuery, String groupId);

	public abstract Cursor getAttendeesListFilteredByNameOrCompanyAndGroupWithoutUser(String keyword, String groupId, String userAttendeeId);
}
