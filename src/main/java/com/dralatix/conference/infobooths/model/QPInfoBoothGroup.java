/*
 * Maps one row of the InfoboothGroups table in ConferenceDB onto a QPObject, exposing its id,
 * title, description, parent id, sort order and two int flags. Every accessor goes through the
 * shared data mapper with one of the key constants, and the constructors only forward to QPObject.
 */
package com.dralatix.conference.infobooths.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPInfoBoothGroup extends QPObject {
	/**
	 * The capitalisation differs from the InfoBooths table name, and this string must match the
	 * database exactly.
	 */
	public static final String TABLE_NAME = "InfoboothGroups";
	
	/**
	 * The key "infoboothGroupId" is the same string as
	 * QPInfoBoothGroupInfoBoothLinks.InfoBoothGroupId, so a group and its link rows share a column
	 * name.
	 */
	public static final String InfoBoothGroupId = "infoboothGroupId";
    public static final String Title = "title";
    public static final String Description = "description";
    /**
     * The parent id is kept as a plain string; nothing in this class looks up or checks the row it
     * names.
     */
    public static final String ParentId = "parentId";
    public static final String SortOrder = "sortOrder";
    public static final String Publish = "publish";
    public static final String QmActive = "qmActive";

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}
	public QPInfoBoothGroup(QPDBContext context){
		super(context);
	}
	public QPInfoBoothGroup(QPDBContext context, Cursor c){
		super(context, c);
	}
	public QPInfoBoothGroup(QPDBContext context, Cursor c,int position){
		super(context, c, position);
	}
	public QPInfoBoothGroup(QPDBContext context, String id){
		super(context, id);
	}
	public QPInfoBoothGroup(QPDBContext context, long _id){
		super(context, _id);
	}
	public QPInfoBoothGroup(QPDBContext context, QPDatabaseDataMapper databaseDataMapper) {
		super(context, databaseDataMapper);
	}
	@Override
	public QPDatabaseQuery getAllQuery(String... params) {
		return null;
	}

	@Override
	public void insertJSONObject(JSONObject jsonObject) {
	}

	@Override
	public void insertJSONArray(JSONArray jsonArray) {
		
	}

	/**
	 * Ids are read and written as strings, matching the String id constructor, and are separate
	 * from the long _id constructor.
	 */
	public String getInfoBoothGroupId() {
		return getDataMapper().getString(InfoBoothGroupId);
	}
	public void setInfoBoothGroupId(String infoBoothGroupId) {
		getDataMapper().setValue(InfoBoothGroupId, infoBoothGroupId);
	}
	public String getTitle() {
		return getDataMapper().getString(Title);
	}
	public void setTitle(String title) {
		getDataMapper().setValue(Title, title);
	}
	public String getDescription() {
		return getDataMapper().getString(Description);
	}
	public void setDescription(String description) {
		getDataMapper().setValue(Description, description);
	}
	public String getParentId() {
		return getDataMapper().getString(ParentId);
	}
	public void setParentId(String parentId) {
		getDataMapper().setValue(ParentId, parentId);
	}
	/**
	 * Sort order, publish and qmActive use getInt and int setters.
	 */
	public int getSortOrder() {
		return getDataMapper().getInt(SortOrder);
	}
	public void setSortOrder(int sortOrder) {
		getDataMapper().setValue(SortOrder, sortOrder);
	}
	public int getPublish() {
		return getDataMapper().getInt(Publish);
	}
	public void setPublish(int publish) {
		getDataMapper().setValue(Publish, publish);
	}
	public int getQmActive() {
		return getDataMapper().getInt(QmActive);
	}
	public void setQmActive(int qmActive) {
		getDataMapper().setValue(QmActive, qmActive);
	}
}
