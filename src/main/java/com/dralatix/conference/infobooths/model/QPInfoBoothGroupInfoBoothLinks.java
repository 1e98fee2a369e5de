/*
 * Maps one row of the InfoboothGroupInfoboothLinks table in ConferenceDB onto a QPObject. Each row
 * pairs a group id with a booth id and has its own sort order and int flags. The key strings for
 * those two ids are the same as the id keys in QPInfoBoothGroup and QPInfoBooth, and all values go
 * through the shared data mapper.
 */
package com.dralatix.conference.infobooths.model;

import android.database.Cursor;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPInfoBoothGroupInfoBoothLinks extends QPObject {
	/**
	 * Must match the database table name exactly, including its mixed capitalisation.
	 */
	public static final String TABLE_NAME = "InfoboothGroupInfoboothLinks";
	
	/**
	 * The link's own id is separate from the two ids it joins.
	 */
	public static final String InfoBoothGroupInfoBoothLinkId = "infoboothGroupInfoboothLinkId";
    /**
     * The value "infoboothGroupId" matches QPInfoBoothGroup.InfoBoothGroupId. Changing either
     * string alone breaks the match between the two tables.
     */
    public static final String InfoBoothGroupId = "infoboothGroupId";
    /**
     * The value "infoBoothId" matches QPInfoBooth.InfoBoothId, including its capital B, unlike the
     * group key above.
     */
    public static final String InfoBoothId = "infoBoothId";
    /**
     * This sort order belongs to the link, so one booth can be placed differently in each group;
     * QPInfoBooth has its own sortOrder as well.
     */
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
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context){
		super(context);
	}
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context, Cursor c){
		super(context, c);
	}
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context, Cursor c,int position){
		super(context, c, position);
	}
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context, String id){
		super(context, id);
	}
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context, long _id){
		super(context, _id);
	}
	public QPInfoBoothGroupInfoBoothLinks(QPDBContext context, QPDatabaseDataMapper databaseDataMapper) {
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
	
	public String getInfoBoothGroupInfoBoothLinkId() {
		return getDataMapper().getString(InfoBoothGroupInfoBoothLinkId);
	}
	public void setInfoBoothGroupInfoBoothLinkId(String infoBoothGroupInfoBoothLinkId) {
		getDataMapper().setValue(InfoBoothGroupInfoBoothLinkId, infoBoothGroupInfoBoothLinkId);
	}
	public String getInfoBoothGroupId() {
		return getDataMapper().getString(InfoBoothGroupId);
	}
	public void setInfoBoothGroupId(String infoBoothGroupId) {
		getDataMapper().setValue(InfoBoothGroupId, infoBoothGroupId);
	}
	/**
	 * The booth id comes back as the raw stored string; no QPInfoBooth is loaded here.
	 */
	public String getInfoBoothId() {
		return getDataMapper().getString(InfoBoothId);
	}
	public void setInfoBoothId(String infoBoothId) {
		getDataMapper().setValue(InfoBoothId, infoBoothId);
	}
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
