/*
 * Represents one row of the AttendeeGroupInfoboothGroupLinks table in ConferenceDB, linking an
 * attendee group id to an info booth group id and carrying publish and qmActive flags. Every
 * getter and setter passes a single column key to the superclass's data mapper, so the mapper is
 * the only state. The six constructors only forward their arguments to the superclass.
 */
package com.dralatix.conference.attendees.group.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPAttendeeGroupInfoboothGroupLink extends QPObject {

	@Override
	public String getDbName() {
		// Matches the database name returned by the sibling link classes.
		return "ConferenceDB";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public static final String TABLE_NAME   = "AttendeeGroupInfoboothGroupLinks";
	/**
	 * The Java constant spells InfoBoothGroupLink with a capital B, but the stored key value
	 * spells Infobooth in lower case; code that writes keys by hand must use the value, not the
	 * constant's name.
	 */
	public static final String AttendeeGroupInfoBoothGroupLinkId = "attendeeGroupInfoboothGroupLinkId";
	/**
	 * This key is the same string as QPAttendeeGroup.GroupId, so the link's group side lines up
	 * with a group's id.
	 */
	public static final String AttendeeGroupId   = "attendeeGroupId";
	/**
	 * The same casing applies here: the constant is InfoBoothGroupId, while the key value is
	 * infoboothGroupId.
	 */
	public static final String InfoBoothGroupId = "infoboothGroupId";
	public static final String Publish   = "publish";
	
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext){

		super(dbContext);
	}
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext, Cursor c){
		super(dbContext, c);
	}
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext, Cursor c, int index){
		super(dbContext, c, index);
	}
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
	}
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext, long id) {
        super(dbContext, id);
	}
	
	public QPAttendeeGroupInfoboothGroupLink(QPDBContext dbContext, QPDatabaseDataMapper databaseDataMapper) {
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
	
	public String getAttendeeGroupInfoBoothGroupLinkId() {
		return getDataMapper().getString(AttendeeGroupInfoBoothGroupLinkId);
	}
	
    public void setAttendeeGroupInfoBoothGroupLinkId(String attendeeGroupInfoboothGroupLinkId) {
        getDataMapper().setValue(AttendeeGroupInfoBoothGroupLinkId, attendeeGroupInfoboothGroupLinkId);
    }
	
	public String getAttendeeGroupId() {
		return getDataMapper().getString(AttendeeGroupId);
	}
	
    public void setAttendeeGroupId(String attendeeGroupId) {
        getDataMapper().setValue(AttendeeGroupId, attendeeGroupId);
    }   
	
	public String getInfoBoothGroupId() {
		return getDataMapper().getString(InfoBoothGroupId);
	}
	
    public void setInfoBoothGroupId(String infoboothGroupId) {
        getDataMapper().setValue(InfoBoothGroupId, infoboothGroupId);
    }
    
	public boolean getPublish() {
		return getDataMapper().getBoolean(Publish);
	}
	
    public void setPublish(boolean publish) {
        // Writes "1" for true and "0" for false as text, the same encoding the other classes here
        // use for their publish flag.
        getDataMapper().setValue(Publish, publish ? "1" : "0");
    }
    
    public boolean getQmActive() {
        // The qmActive key is written inline with no constant, and it must match the spelling used
        // by the other link classes.
        return getDataMapper().getBoolean("qmActive");
    }

    public void setQmActive(boolean qmActive) {
        // Passes the boolean straight to the mapper, without the "1"/"0" conversion that
        // setPublish applies.
        getDataMapper().setValue("qmActive", qmActive);
    }

}
