/*
 * Represents one row of the AttendeeGroupInfoBoothLinks table in ConferenceDB, tying an attendee
 * group id to an info booth id along with publish and qmActive flags. Each accessor reads or
 * writes one column through the superclass's data mapper, and the class keeps no other state. The
 * constructors forward to the superclass unchanged.
 */
package com.dralatix.conference.attendees.group.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPAttendeeGroupInfoBoothLink extends QPObject {

	@Override
	public String getDbName() {
		// This database name is the same one the other link classes in this package return.
		return "ConferenceDB";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public static final String TABLE_NAME   = "AttendeeGroupInfoBoothLinks";
	public static final String AttendeeGroupInfoBoothLinkId = "attendeeGroupInfoBoothLinkId";
	/**
	 * This is the same key string as QPAttendeeGroup.GroupId, which lets a link be matched to its
	 * group by id.
	 */
	public static final String AttendeeGroupId   = "attendeeGroupId";
	public static final String InfoBoothId = "infoBoothId";
	public static final String Publish   = "publish";
	
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext){

	
	super(dbContext);
	}
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext, Cursor c){
		super(dbContext, c);
		
	}
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext, Cursor c, int index){
		super(dbContext, c, index);
	}
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
	}
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext, long id) {
        super(dbContext, id);
	}
	
	public QPAttendeeGroupInfoBoothLink(QPDBContext dbContext, QPDatabaseDataMapper databaseDataMapper) {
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
	
	public String getAttendeeGroupInfoBoothLinkId() {
		return getDataMapper().getString(AttendeeGroupInfoBoothLinkId);
	}
	
    public void setAttendeeGroupInfoBoothLinkId(String attendeeGroupInfoBoothLinkId) {
        getDataMapper().setValue(AttendeeGroupInfoBoothLinkId, attendeeGroupInfoBoothLinkId);
    }
	
	/**
	 * This class names the accessor getAttendeeGroupId, whereas the document and track links call
	 * it getGroupId; all of them read the attendeeGroupId key.
	 */
	public String getAttendeeGroupId() {
		return getDataMapper().getString(AttendeeGroupId);
	}
	
    public void setAttendeeGroupId(String attendeeGroupId) {
        getDataMapper().setValue(AttendeeGroupId, attendeeGroupId);
    }    
    
	public String getInfoBoothId() {
		return getDataMapper().getString(InfoBoothId);
	}
	
    public void setInfoBoothId(String infoBoothId) {
        getDataMapper().setValue(InfoBoothId, infoBoothId);
    }   
	
	public boolean getPublish() {
		return getDataMapper().getBoolean(Publish);
	}

    public void setPublish(boolean publish) {
        // The publish flag is stored as the text "1" for true and "0" for false, and getPublish
        // reads the same key.
        getDataMapper().setValue(Publish, publish ? "1" : "0");
    }
    
    public boolean getQmActive() {
        // The column key here is an inline literal rather than a constant, so other code must use
        // the exact same spelling.
        return getDataMapper().getBoolean("qmActive");
    }

    public void setQmActive(boolean qmActive) {
        // The boolean goes to the mapper unconverted, in contrast with setPublish's "1"/"0" text.
        getDataMapper().setValue("qmActive", qmActive);
    }

}
