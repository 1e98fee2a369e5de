/*
 * Represents one row of the AttendeeGroupTrackLinks table in ConferenceDB, pairing an attendee
 * group id with a track id and carrying publish and qmActive flags. All accessors go through the
 * superclass's data mapper by column key, and the class holds no fields beyond the key constants.
 * The constructors hand their arguments to the superclass unchanged.
 */
package com.dralatix.conference.attendees.group.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPAttendeeGroupTrackLink extends QPObject {

	@Override
	public String getDbName() {
		// This database name is shared with the document and info booth link classes.
		return "ConferenceDB";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public static final String TABLE_NAME   = "AttendeeGroupTrackLinks";
	public static final String AttendeeGroupTrackLinkId = "attendeeGroupTrackLinkId";
	/**
	 * This key has the same value as QPAttendeeGroup.GroupId, which allows a track link to be
	 * joined to its group by id.
	 */
	public static final String AttendeeGroupId   = "attendeeGroupId";
	public static final String TrackId = "trackId";
	public static final String Publish   = "publish";
	
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext){

	
	super(dbContext);
	}
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext, Cursor c){
		super(dbContext, c);
		
	}
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext, Cursor c, int index){
		super(dbContext, c, index);
	}
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
	}
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext, long id) {
        super(dbContext, id);
	}
	
	public QPAttendeeGroupTrackLink(QPDBContext dbContext, QPDatabaseDataMapper databaseDataMapper) {
        super(dbContext, databaseDataMapper);
	}

	@Override
	public void insertJSONObject(JSONObject jsonObject) {
		
		
	}

	@Override
	public void insertJSONArray(JSONArray jsonArray) {

	}
	

	@Override
	public QPDatabaseQuery getAllQuery(String... selectArgs) {
		return null;
	}
	
    public String getAttendeeGroupTrackLinkId() {
        return getDataMapper().getString(AttendeeGroupTrackLinkId);
    }
    
    public void setAttendeeGroupTrackLinkId(String attendeeGroupTrackLinkId) {
        getDataMapper().setValue(AttendeeGroupTrackLinkId, attendeeGroupTrackLinkId);
    }
    
    /**
     * The accessor is called getGroupId, as in the document link, but it reads the AttendeeGroupId
     * key.
     */
    public String getGroupId() {
        return getDataMapper().getString(AttendeeGroupId);
    }
    
    public void setGroupId(String groupId) {
        getDataMapper().setValue(AttendeeGroupId, groupId);
    }
    
    public String getTrackId() {
        return getDataMapper().getString(TrackId);
    }
    
    public void setTrackId(String trackId) {
        getDataMapper().setValue(TrackId, trackId);
    }
    
    public boolean getPublish() {
        return getDataMapper().getBoolean(Publish);
    }

    public void setPublish(boolean publish) {
        // Stores true as the text "1" and false as "0", and getPublish reads that key back with
        // getBoolean.
        getDataMapper().setValue(Publish, publish ? "1" : "0");
    }
    
    public boolean getQmActive() {
        // This is an inline key with no constant, spelled the same as in the other link classes.
        return getDataMapper().getBoolean("qmActive");
    }

    public void setQmActive(boolean qmActive) {
        // Unlike setPublish, this setter passes the boolean unconverted.
        getDataMapper().setValue("qmActive", qmActive);
    }
    
}
