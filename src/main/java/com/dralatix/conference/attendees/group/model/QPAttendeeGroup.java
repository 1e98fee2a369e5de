/*
 * Maps one row of the AttendeeGroups table onto a group object. Each accessor reads or writes one
 * named column through the data mapper that the superclass holds, and the class keeps no fields of
 * its own beyond the column-key constants. What the getters return depends on how that mapper was
 * filled by whichever constructor was used. The publish flag is stored as text.
 */
package com.dralatix.conference.attendees.group.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPGroupObject;

public class QPAttendeeGroup extends QPGroupObject {
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public static final String TABLE_NAME = "AttendeeGroups";
	
	/**
	 * The key value attendeeGroupId is the same string the link classes in this package use for
	 * their group side, so a group's getGroupId can be matched against a link's stored group id.
	 */
	public static final String GroupId = "attendeeGroupId";
	public static final String Title = "title";
	public static final String SortOrder = "sortOrder";
	public static final String Description = "description";
	/**
	 * This key holds the parent group id. getParentId and setParentId are the accessors that go
	 * through it.
	 */
	public static final String ParentId = "parentid";
	public static final String Publish = "publish";
	
		
	
	/**
	 * Each constructor only forwards its arguments to the matching superclass constructor. That
	 * constructor decides how the row is filled: empty, from a cursor, from a cursor and index, by
	 * object id, by numeric id or from an existing mapper.
	 */
	public QPAttendeeGroup(QPDBContext dbContext){

		super(dbContext);
	}
	
	public QPAttendeeGroup(QPDBContext dbContext, Cursor c){
		
		super(dbContext, c);
	}
	
	public QPAttendeeGroup(QPDBContext dbContext, Cursor c, int index){
		
		super(dbContext, c, index);
	}
	
	public QPAttendeeGroup(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
    }
	
	public QPAttendeeGroup(QPDBContext dbContext, long id) {
        super(dbContext, id);
    }
	
	public QPAttendeeGroup(QPDBContext dbContext, QPDatabaseDataMapper databaseDataMapper) {
        super(dbContext, databaseDataMapper);
    }

	@Override
	public String getGroupId() {
		return getDataMapper().getString(GroupId);
	}
	
	public void setGroupId(String groupId) {
        getDataMapper().setValue(GroupId, groupId);
    }
	
	@Override
	public String getTitle() {
		return getDataMapper().getString(Title);
	}
	
	@Override
	public void setTitle(String title) {
		getDataMapper().setValue(Title, title);
	}
	
	@Override
	public int getSortOrder() {
		return getDataMapper().getInt(SortOrder);
	}
	
	@Override
	public void setSortOrder(int sortOrder) {
		getDataMapper().setValue(SortOrder, sortOrder);
	}


	@Override
	public String getDescription() {
		return getDataMapper().getString(Description);
	}


	@Override
	public void setDescription(String description) {
		getDataMapper().setValue(Description, description);
	}
	
	public String getParentId() {
	    return getDataMapper().getString(ParentId);
	}
	
	public void setParentId(String parentId) {
        getDataMapper().setValue(ParentId, parentId);
    }

	@Override
	public boolean getPublish() {
		return getDataMapper().getBoolean(Publish);
	}

	@Override
	public void setPublish(boolean publish) {
		// True is written as the text "1" and false as "0" rather than as a boolean; getPublish
		// reads the same key back with getBoolean.
		getDataMapper().setValue(Publish, publish ? "1" : "0");
	}

}
