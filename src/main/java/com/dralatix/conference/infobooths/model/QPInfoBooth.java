/*
 * Maps one row of the InfoBooths table in ConferenceDB onto a QPObject, with each getter and
 * setter reading or writing one column through the shared data mapper under the string keys
 * declared at the top of the class. The constructors only forward their arguments to QPObject,
 * which picks how the mapper is filled. getInfoBoothUrl is the one method that combines fields: it
 * picks between two of the stored platform URLs.
 */
package com.dralatix.conference.infobooths.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPInfoBooth extends QPObject {
	/**
	 * Returned by getTableName; the string must match the table name in ConferenceDB.
	 */
	public static final String TABLE_NAME = "InfoBooths";
	
	/**
	 * Each constant is both the column name and the data-mapper key, so renaming one changes which
	 * stored value every getter and setter reaches.
	 */
	public static final String InfoBoothId = "infoBoothId";
    public static final String Title = "title";
    public static final String Content = "content";
    public static final String Category = "category";
    public static final String DefaultUrl = "defaultUrl";
    /**
     * Each platform gets its own URL column; getInfoBoothUrl reads only the Android and iPhone
     * columns.
     */
    public static final String WP7Url = "WP7Url";
    public static final String IPhoneUrl = "iPhoneUrl";
    public static final String BlackBerryUrl = "BlackBerryUrl";
    public static final String AndroidUrl = "AndroidUrl";
    public static final String WebSiteUrl = "WebSiteUrl";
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
	/**
	 * Every constructor passes straight to QPObject and adds no state of its own, so all field
	 * values live in the data mapper.
	 */
	public QPInfoBooth(QPDBContext context){
		super(context);
	}
	public QPInfoBooth(QPDBContext context, Cursor c){
		super(context, c);
	}
	public QPInfoBooth(QPDBContext context, Cursor c,int position){
		super(context, c, position);
	}
	public QPInfoBooth(QPDBContext context, String id){
		super(context, id);
	}
	public QPInfoBooth(QPDBContext context, long _id){
		super(context, _id);
	}
	public QPInfoBooth(QPDBContext context, QPDatabaseDataMapper databaseDataMapper) {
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
	
	// Prefers the Android URL and falls back to the iPhone URL
	public String getInfoBoothUrl() {
		String url = getAndroidUrl();
		// TextUtils.isEmpty is true for both null and "", so an Android URL of "" falls through to
		// the iPhone URL. For example, AndroidUrl "" and iPhoneUrl "x" return "x". If both are
		// empty the iPhone value is returned as it is, which may be null, and DefaultUrl and
		// WebSiteUrl are never tried.
		if(TextUtils.isEmpty(url)){
			url = getIPhoneUrl();
		}
		return url;
	}
	
	public String getInfoBoothId() {
		return getDataMapper().getString(InfoBoothId);
	}
	public void setInfoBoothId(String infoBoothId) {
		getDataMapper().setValue(InfoBoothId, infoBoothId);
	}
	public String getTitle() {
		return getDataMapper().getString(Title);
	}
	public void setTitle(String title) {
		getDataMapper().setValue(Title, title);
	}
	public String getContent() {
		return getDataMapper().getString(Content);
	}
	public void setContent(String content) {
		getDataMapper().setValue(Content, content);
	}
	public String getDefaultUrl() {
		return getDataMapper().getString(DefaultUrl);
	}
	public void setDefaultUrl(String defaultUrl) {
		getDataMapper().setValue(DefaultUrl, defaultUrl);
	}

	public String getWP7Url() {
		return getDataMapper().getString(WP7Url);
	}
	/**
	 * The parameter has the same name as the key constant, so the key has to be written as
	 * QPInfoBooth.WP7Url; the bare name would use the passed URL as the key. The same holds for
	 * the BlackBerry, Android and website setters.
	 */
	public void setWP7Url(String WP7Url) {
		getDataMapper().setValue(QPInfoBooth.WP7Url, WP7Url);
	}
	public String getIPhoneUrl() {
		return getDataMapper().getString(IPhoneUrl);
	}
	public void setIPhoneUrl(String iPhoneUrl) {
		getDataMapper().setValue(IPhoneUrl, iPhoneUrl);
	}
	public String getBlackBerryUrl() {
		return getDataMapper().getString(BlackBerryUrl);
	}
	public void setBlackBerryUrl(String BlackBerryUrl) {
		getDataMapper().setValue(QPInfoBooth.BlackBerryUrl, BlackBerryUrl);
	}
	public String getAndroidUrl() {
		return getDataMapper().getString(AndroidUrl);
	}
	public void setAndroidUrl(String AndroidUrl) {
		getDataMapper().setValue(QPInfoBooth.AndroidUrl, AndroidUrl);
	}
	public String getWebSiteUrl() {
		return getDataMapper().getString(WebSiteUrl);
	}
	public void setWebSiteUrl(String WebSiteUrl) {
		getDataMapper().setValue(QPInfoBooth.WebSiteUrl, WebSiteUrl);
	}
	/**
	 * Sort order, publish and qmActive are stored and read as ints through getInt, unlike the
	 * string fields above.
	 */
	public int getSortOrder() {
		return getDataMapper().getInt(SortOrder);
	}
	public void setSortOrder(int order) {
		getDataMapper().setValue(SortOrder, order);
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
