/*
 * Holds one attendee row of the Attendees table in ConferenceDB as typed accessors over the data
 * mapper inherited from QPObject. Each getter and setter reads or writes a single column through
 * that mapper using one of the public key constants. Those constants are also the values the
 * profile option key map in this package resolves to. Beyond plain pass-through, the class builds
 * a full name and picks photo or thumbnail URLs by falling back between the medium and small image
 * columns. getString gives raw access to a column by any key.
 */
package com.dralatix.conference.attendees.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPDatabaseDataMapper;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.core.database.QPObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QPAttendee extends QPObject {

	/**
	 * All six constructors only pass their arguments to QPObject, which decides how a cursor row,
	 * a cursor position, a string id, a numeric _id or an existing mapper fills the record.
	 */
	public QPAttendee(QPDBContext dbContext){
		super(dbContext);
	}

	public QPAttendee(QPDBContext dbContext, Cursor cursor){
		super(dbContext, cursor);
	}

	public QPAttendee(QPDBContext dbContext, Cursor cursor, int position){
		super(dbContext, cursor, position);
	}

	public QPAttendee(QPDBContext dbContext, String id){
		super(dbContext, id);
	}

	public QPAttendee(QPDBContext dbContext, long _id){
		super(dbContext, _id);
	}
	
	public QPAttendee(QPDBContext dbContext, QPDatabaseDataMapper dataMapper){
		super(dbContext, dataMapper);
	}

	/**
	 * getDbName and getTableName return fixed names, so every instance reports ConferenceDB and
	 * Attendees whatever it was built from.
	 */
	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}    

	/**
	 * Column key constants: the accessors below each use one of them, and
	 * MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP resolves option names to the same strings, so changing
	 * a value here changes the column both read.
	 */
	public static final String TABLE_NAME = "Attendees";
	public static final String Company = "company";
	public static final String Title ="title";
	public static final String Bio = "bio";
	public static final String Phone = "phone";
	public static final String Email = "email";
	public static final String FirstName = "firstName";
	public static final String LastName = "lastName";
	public static final String Website = "website";
	/**
	 * setPublish stores the text "1" or "0" under this key, and getPublish reads it back through
	 * getBoolean.
	 */
	public static final String Publish = "publish";
	public static final String AttendeeId = "attendeeId";
	public static final String MMP_Contact = "mmp_contact";
	public static final String Category = "category";
	/**
	 * The photo profile option resolves to this key, and both photo URL helpers at the end use it
	 * either first or as their fallback.
	 */
	public static final String SmallImageUrl = "smallImageUrl";
	public static final String MediumImageUrl = "mediumImageUrl";
	public static final String LargeImageUrl = "largeImageUrl";
	public static final String PinId = "pinId";
	public static final String ExchangeNumber = "exchangeNumber";
	public static final String AllowPhone = "allowPhone";
	public static final String AllowEmail = "allowEmail";
	public static final String AllowMessage = "allowMessage";
	public static final String SortOrder = "sortOrder";
	public static final String Credential_Level = "credential_level";
	
	public static final String Cell = "cell";
	public static final String Hotel = "hotel";
	public static final String Arrival_Date = "arrival_date";
	public static final String Departure_Date = "departure_date";
	public static final String Diet = "diet";
	public static final String Record_Locator = "record_locator";
	public static final String FlightDepartAirportInHostCity = "flight_departure_airport_into_host_city";
	
	public static final String Flight_Arrival_Airport = "flight_arrival_airport";
	public static final String Flight_Arrival_Date = "flight_arrival_date";
	public static final String Flight_Arrival_Time = "flight_arrival_time";
	public static final String Flight_Arrival_Airline = "flight_arrival_airline";
	
	public static final String Flight_Departure_Airport = "flight_departure_airport";
	public static final String Flight_Departure_Date = "flight_departure_date";
	public static final String Flight_Departure_Time = "flight_departure_time";
	public static final String Flight_Departure_Airline = "flight_departure_airline";
	
	public static final String Arrival_Information = "arrival_information";
	public static final String Departure_Information = "departure_information";
	@Override
	public void insertJSONObject(JSONObject object) {
		
	}

	@Override
	public QPDatabaseQuery getAllQuery(String... orderBy) {
		return null;
	}

	@Override
	public void insertJSONArray(JSONArray jsonArray) {

	}

	/**
	 * Every getter/setter pair from here on follows one pattern: the getter reads the column named
	 * by its constant and the setter hands its argument to the mapper under that same key.
	 */
	public String getAttendeeId(){
		return getDataMapper().getString(AttendeeId);
	}
	public void setAttendeeId(String param) {
		getDataMapper().setValue(AttendeeId, param);
	}

	public String getCompany(){
		return getDataMapper().getString(Company);
	}
	public void setCompany(String param) {
		getDataMapper().setValue(Company, param);
	}


	public String getEmail(){
		return getDataMapper().getString(Email);
	}
	public void setEmail(String param) {
		getDataMapper().setValue(Email, param);
	}

	public String getFirstName(){
		return getDataMapper().getString(FirstName);
	}
	public void setFirstName(String param) {
		getDataMapper().setValue(FirstName, param);
	}

	public String getLastName(){
		return getDataMapper().getString(LastName);
	}
	public void setLastName(String param) {
		getDataMapper().setValue(LastName, param);
	}

	public String getTitle(){
		return getDataMapper().getString(Title);
	}
	public void setTitle(String param) {
		getDataMapper().setValue(Title, param);
	}

	public String getBio(){
		return getDataMapper().getString(Bio);
	}
	public void setBio(String param) {
		getDataMapper().setValue(Bio, param);
	}

	public String getWebsite(){
		return getDataMapper().getString(Website);
	}
	public void setWebsite(String param) {
		getDataMapper().setValue(Website, param);
	}
	
	public boolean getPublish() {
		return getDataMapper().getBoolean(Publish);
	}
	
	/**
	 * Converts the flag to the strings "1" and "0" before storing it, unlike the allow flags
	 * below, which pass their Boolean to the mapper unchanged.
	 */
	public void setPublish(boolean param) {
		getDataMapper().setValue(Publish, param?"1":"0");
	}

	public String getPhone(){
		return getDataMapper().getString(Phone);
	}
	public void setPhone(String param) {
		getDataMapper().setValue(Phone, param);
	}

	public String getCategory(){
		return getDataMapper().getString(Category);
	}
	public void setCategory(String param) {
		getDataMapper().setValue(Category, param);
	}

	public String getSmallImageUrl(){
		return getDataMapper().getString(SmallImageUrl);
	}
	public void setSmallImageUrl(String param) {
		getDataMapper().setValue(SmallImageUrl, param);
	}
	public String getMediumImageUrl(){
		return getDataMapper().getString(MediumImageUrl);
	}
	public void setMediumImageUrl(String param) {
		getDataMapper().setValue(MediumImageUrl, param);
	}
	public String getLargeImageUrl(){
		return getDataMapper().getString(LargeImageUrl);
	}
	public void setLargeImageUrl(String param) {
		getDataMapper().setValue(LargeImageUrl, param);
	}
	public String getPinId(){
		return getDataMapper().getString(PinId);
	}
	public void setPinId(String param) {
		getDataMapper().setValue(PinId, param);
	}
	public String getExchangeNumber(){
		return getDataMapper().getString(ExchangeNumber);
	}
	public void setExchangeNumber(String param) {
		getDataMapper().setValue(ExchangeNumber, param);
	}
	/**
	 * The email, phone and message allow flags are boxed Booleans in both directions, and each
	 * setter passes its argument on exactly as given.
	 */
	public Boolean getAllowEmail(){
		return getDataMapper().getBoolean(AllowEmail);
	}
	public void setAllowEmail(Boolean param) {
		getDataMapper().setValue(AllowEmail, param);
	}
	public Boolean getAllowPhone(){
		return getDataMapper().getBoolean(AllowPhone);
	}
	public void setAllowPhone(Boolean param) {
		getDataMapper().setValue(AllowPhone, param);
	}
	public Boolean getAllowMessage(){
		return getDataMapper().getBoolean(AllowMessage);
	}
	public void setAllowMessage(Boolean param) {
		getDataMapper().setValue(AllowMessage, param);
	}
	/**
	 * The sort order is stored as a boxed Integer and read back as an int through getInt.
	 */
	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}
	public void setSortOrder(int param) {
		getDataMapper().setValue(SortOrder, Integer.valueOf(param));
	}
	
	/**
	 * The only accessors keyed by an inline literal rather than a column constant, so the getter
	 * and setter must keep the text "qmActive" in step by hand.
	 */
	public boolean getQmActive(){
		return getDataMapper().getBoolean("qmActive");
	}
	
	public void setQmActive(boolean param) {
		getDataMapper().setValue("qmActive", param);
	}
	
	/**
	 * Joins the two names with one space and no checks. First "A" and last "B" give "A B", an
	 * empty first name leaves a leading space, and a null part shows up as the text "null" through
	 * string concatenation.
	 */
	public String getFullName() {
		return getFirstName() + " " + getLastName();
	}
	
	
	public String getMMPContact() {
		return getDataMapper().getString(MMP_Contact);
	}
	
	public void setMMPContact(String param) {
		getDataMapper().setValue(MMP_Contact, param);
	}
	
	public String getCredentialLevel() {
		return getDataMapper().getString(Credential_Level);
	}
	
	public void setCredentialLevel(String param) {
		getDataMapper().setValue(Credential_Level, param);
	}
	
	public String getCell() {
		return getDataMapper().getString(Cell);
	}
	
	public void setCell(String param) {
		getDataMapper().setValue(Cell, param);
	}
	
	public void setHotel(String param) {
		getDataMapper().setValue(Hotel, param);
	}
	
	public String getHotel() {
		return getDataMapper().getString(Hotel);
	}
	
	public String getArrival_Date() {
		return getDataMapper().getString(Arrival_Date);
	}
	
	public void setArrival_Date(String param) {
		getDataMapper().setValue(Arrival_Date, param);
	}
	
	public String getDeparture_Date() {
		return getDataMapper().getString(Departure_Date);
	}
	
	public void setDeparture_Date(String param) {
		getDataMapper().setValue(Departure_Date, param);
	}
	
	public String getDiet() {
		return getDataMapper().getString(Diet);
	}
	
	public void setDiet(String param) {
		getDataMapper().setValue(Diet, param);
	}
	
	public String getRecord_Locator() {
		return getDataMapper().getString(Record_Locator);
	}
	
	public void setRecord_Locator(String param) {
		getDataMapper().setValue(Record_Locator, param);
	}
	
	/**
	 * This column is the one the departureAirportIntoHostCity profile option points to.
	 */
	public String getFlightDepartAirportInHostCity() {
		return getDataMapper().getString(FlightDepartAirportInHostCity);
	}
	
	public void setFlightDepartAirportInHostCity(String param) {
		getDataMapper().setValue(FlightDepartAirportInHostCity, param);
	}
	
	
	
	
	
	
	/**
	 * Flight arrival and departure details are kept as separate airport, date, time and airline
	 * strings, and nothing here parses or converts them.
	 */
	public String getFlightArrivalAirport() {
		return getDataMapper().getString(Flight_Arrival_Airport);
	}
	
	public void setFlightArrivalAirport(String param) {
		getDataMapper().setValue(Flight_Arrival_Airport, param);
	}
	
	public String getFlightArrivalDate() {
		return getDataMapper().getString(Flight_Arrival_Date);
	}
	
	public void setFlightArrivalDate(String param) {
		getDataMapper().setValue(Flight_Arrival_Date, param);
	}
	
	public String getFlightArrivalTime() {
		return getDataMapper().getString(Flight_Arrival_Time);
	}
	
	public void setFlightArrivalTime(String param) {
		getDataMapper().setValue(Flight_Arrival_Time, param);
	}
	
	public String getFlightArrivalAirline() {
		return getDataMapper().getString(Flight_Arrival_Airline);
	}
	
	public void setFlightArrivalAirline(String param) {
		getDataMapper().setValue(Flight_Arrival_Airline, param);
	}
	
	
	
	public String getFlightDepartureAirport() {
		return getDataMapper().getString(Flight_Departure_Airport);
	}
	
	public void setFlightDepartureAirport(String param) {
		getDataMapper().setValue(Flight_Departure_Airport, param);
	}
	
	public String getFlightDepartureDate() {
		return getDataMapper().getString(Flight_Departure_Date);
	}
	
	public void setFlightDepartureDate(String param) {
		getDataMapper().setValue(Flight_Departure_Date, param);
	}
	
	public String getFlightDepartureTime() {
		return getDataMapper().getString(Flight_Departure_Time);
	}
	
	public void setFlightDepartureTime(String param) {
		getDataMapper().setValue(Flight_Departure_Time, param);
	}
	
	public String getFlightDepartureAirline() {
		return getDataMapper().getString(Flight_Departure_Airline);
	}
	
	public void setFlightDepartureAirline(String param) {
		getDataMapper().setValue(Flight_Departure_Airline, param);
	}
	
	public String getArrivalInformation() {
		return getDataMapper().getString(Arrival_Information);
	}
	
	public void setArrivalInformation(String param) {
		getDataMapper().setValue(Arrival_Information, param);
	}
	
	public String getDepartureInformation() {
		return getDataMapper().getString(Departure_Information);
	}
	
	public void setDepartureInformation(String param) {
		getDataMapper().setValue(Departure_Information, param);
	}


	/**
	 * Prefers the medium image and falls back to the small one when the medium is null or empty
	 * (TextUtils.isEmpty covers both). If both are empty, the small value is returned as it is,
	 * possibly null.
	 */
	public String getAttendeePhotoUrl(){
		String toReturn = getMediumImageUrl();
		if(TextUtils.isEmpty(toReturn)){
			toReturn = getSmallImageUrl();
		}

		return toReturn;
	}

	/**
	 * Mirror of getAttendeePhotoUrl with the priority reversed: small first, medium as fallback.
	 * For example, small "" with medium "m.png" gives "m.png".
	 */
	public String getAttendeeThumbnailUrl(){
		String profilePicThumbnailUrl = getSmallImageUrl();
		if(TextUtils.isEmpty(profilePicThumbnailUrl)){
			profilePicThumbnailUrl = getMediumImageUrl();
		}
		return profilePicThumbnailUrl;
	}

	/**
	 * Untyped read of any column by key, for callers that hold a key string, such as a value from
	 * ATTENDEE_PROFILE_COMPONENT_KEY_MAP, instead of calling a named getter.
	 */
	public String getString(String valueName){
		return this.getDataMapper().getString(valueName);
	}
}
