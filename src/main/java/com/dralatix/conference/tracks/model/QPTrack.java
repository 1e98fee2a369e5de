/*
 * Row model for the Tracks table in ConferenceDB, built on QPObject. The string constants are
 * column names used by the typed getters and setters here, which read and write through the data
 * mapper. Queries in the DAO also use them, qualified with TABLE_NAME. getAllQuery returns null,
 * and the two JSON insert methods have empty bodies.
 */
package com.dralatix.conference.tracks.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPTrack extends QPObject {

    /**
     * Column names; trackId is also the column the DAO joins link tables on.
     */
    public static final String TrackId = "trackId";
	public static final String Title = "title";
	public static final String Description = "description";
	public static final String SortOrder = "sortOrder";
	public static final String Publish = "publish";
	public static final String ParentId = "parentId";
	public static final String QmActive = "qmActive";
	
	
	/**
	 * Returned by getTableName and used to qualify column names in the DAO's where and order
	 * clauses.
	 */
	public static final String TABLE_NAME = "Tracks";
	
	public QPTrack(QPDBContext context) {
		super(context);
	}
	
	public QPTrack(QPDBContext context, String objectId) {
		super(context, objectId);
	}
	
	public QPTrack(QPDBContext context, Cursor cursor, int position) {
		super(context, cursor, position);
	}

	public QPTrack(QPDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QPTrack(QPDBContext context, long _id) {
		super(context, _id);
	}

	/**
	 * Builds a track around an existing data mapper instead of loading it by id or cursor.
	 */
	public QPTrack(QPDBContext dbContext, QPDatabaseDataMapper dataMapper) {
		super(dbContext, dataMapper);
	}

	@Override
	public QPDatabaseQuery getAllQuery(String... args) {
		return null;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	@Override
	public String getDbName() {
		return "ConferenceDB";
	}
	@Override
	public void insertJSONArray(JSONArray json) {
		
	}
	@Override
	public void insertJSONObject(JSONObject json) {
		
	}
	public String getTrackId(){
		return getDataMapper().getString(TrackId);
	}
	public void setTrackId(String trackId){
		getDataMapper().setValue(TrackId, trackId);
	}	
	public String getTitle(){
		return getDataMapper().getString(Title);
	}
	public void setTitle(String title){
		getDataMapper().setValue(Title, title);
	}	
	public String getDescription(){
		return getDataMapper().getString(Description);
	}
	public void setDescription(String description){
		getDataMapper().setValue(Description, description);
	}
	/**
	 * sortOrder is the primary ordering key in the DAO listing queries, ahead of lower-cased
	 * title.
	 */
	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}
	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}	
	public int getPublish(){
		return getDataMapper().getInt(Publish);
	}
	public void setPublish(int publish){
		getDataMapper().setValue(Publish, publish);
	}
	/**
	 * Read back as a String; the DAO queries compare this column against '0', '' or a parent
	 * track's id.
	 */
	public String getParentId(){
		return getDataMapper().getString(ParentId);
	}
	public void setParentId(int parentId){
		getDataMapper().setValue(ParentId, parentId);
	}
	public int getQmActive(){
		return getDataMapper().getInt(QmActive);
	}
	public void setQmActive(int qmActive){
		getDataMapper().setValue(QmActive, qmActive);
	}
}
