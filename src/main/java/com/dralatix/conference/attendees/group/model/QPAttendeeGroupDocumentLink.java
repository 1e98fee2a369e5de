/*
 * Represents one row of the AttendeeGroupDocumentLinks table in the ConferenceDB database, pairing
 * an attendee group id with a document id and carrying publish and qmActive flags. Every getter
 * and setter goes through the superclass's data mapper with a single column key, so the class
 * holds no state beyond that mapper. The six constructors pass their arguments unchanged to the
 * superclass.
 */
package com.dralatix.conference.attendees.group.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPAttendeeGroupDocumentLink extends QPObject {

	@Override
	public String getDbName() {
		// All four link classes here return this database name, while QPAttendeeGroup does not
		// override getDbName.
		return "ConferenceDB";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public static final String TABLE_NAME   = "AttendeeGroupDocumentLinks";
	public static final String AttendeeGroupDocumentLinkId = "attendeeGroupDocumentLinkId";
	/**
	 * This key string equals QPAttendeeGroup.GroupId, so the column can be compared directly with
	 * a group's id.
	 */
	public static final String AttendeeGroupId   = "attendeeGroupId";
	public static final String DocumentId= "DocumentId";
	public static final String Publish   = "publish";
	
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext){

	
		super(dbContext);
	}
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext, Cursor c){
		super(dbContext, c);
		
	}
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext, Cursor c, int index){
		super(dbContext, c, index);
	}
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext, String objectId) {
        super(dbContext, objectId);
	}
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext, long id) {
        super(dbContext, id);
	}
	
	public QPAttendeeGroupDocumentLink(QPDBContext dbContext, QPDatabaseDataMapper databaseDataMapper) {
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
	
    /**
     * The link id lives under the attendeeGroupDocumentLinkId key. This getter and
     * setAttendeeGroupDocumentLinkId both use that key.
     */
    public String getAttendeeGroupDocumentLinkId() {
        return getDataMapper().getString(AttendeeGroupDocumentLinkId);
    }
    
    public void setAttendeeGroupDocumentLinkId(String attendeeGroupDocumentLinkId) {
        getDataMapper().setValue(AttendeeGroupDocumentLinkId, attendeeGroupDocumentLinkId);
    }
    
    /**
     * The accessor is named getGroupId, but the column key is the AttendeeGroupId constant, and
     * code reading the mapper by key must use that constant.
     */
    public String getGroupId() {
        return getDataMapper().getString(AttendeeGroupId);
    }
    
    public void setGroupId(String groupId) {
        getDataMapper().setValue(AttendeeGroupId, groupId);
    }
    
    /**
     * getDocumentId and setDocumentId use the DocumentId key, which holds the document side of the
     * link.
     */
    public String getDocumentId() {
        return getDataMapper().getString(DocumentId);
    }
    
    public void setDocumentId(String documentId) {
        getDataMapper().setValue(DocumentId, documentId);
    }
    
    public boolean getPublish() {
        return getDataMapper().getBoolean(Publish);
    }

    public void setPublish(boolean publish) {
        // Uses the same text encoding as the group's publish flag: true becomes "1" and false
        // becomes "0".
        getDataMapper().setValue(Publish, publish ? "1" : "0");
    }
    
    public boolean getQmActive() {
        // The qmActive key is a literal with no constant, so any other code naming this column
        // must spell it exactly as it appears here.
        return getDataMapper().getBoolean("qmActive");
    }

    public void setQmActive(boolean qmActive) {
        // Unlike setPublish, this setter hands the boolean to the mapper as it is, without
        // converting it to "1" or "0".
        getDataMapper().setValue("qmActive", qmActive);
    }
    
}
