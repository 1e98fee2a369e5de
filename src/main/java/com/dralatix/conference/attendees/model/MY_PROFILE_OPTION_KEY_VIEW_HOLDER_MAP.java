/*
 * Catalogue of attendee profile fields, each pairing the view holder class for the my-profile
 * screen with the one for the attendee detail screen; a null in either slot means that screen has
 * no holder for the field. The nine basic fields have both holders and the three allow flags have
 * only a profile holder. The remaining contact and travel fields all share the general text holder
 * for attendee details. A static map turns each constant's name into the QPAttendee column key
 * that stores its value.
 */
package com.dralatix.conference.attendees.model;

import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailBioViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailCompanyViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailEmailViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailFirstNameViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailGeneralTextViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailLastNameViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailPhoneViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailPhotoViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailTitleViewHolder;
import com.dralatix.conference.attendees.view.details.viewHolder.AttendeeDetailWebsiteViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileAllowEmailViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileAllowMessagesViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileAllowPhoneViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileBioViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileCompanyViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileEmailViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileFirstNameViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileLastNameViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfilePhoneViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfilePhotoViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileTitleViewHolder;
import com.dralatix.conference.settings.profileViewHolders.MyProfileWebsiteViewHolder;

import java.util.HashMap;
import java.util.Map;

public enum MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP {

	/**
	 * Each constant lists its profile holder first and its attendee-detail holder second, matching
	 * the constructor's parameter order.
	 */
	firstName(MyProfileFirstNameViewHolder.class,AttendeeDetailFirstNameViewHolder.class),
	lastName(MyProfileLastNameViewHolder.class,AttendeeDetailLastNameViewHolder.class),
	title(MyProfileTitleViewHolder.class,AttendeeDetailTitleViewHolder.class),
	company(MyProfileCompanyViewHolder.class,AttendeeDetailCompanyViewHolder.class),
	phone(MyProfilePhoneViewHolder.class,AttendeeDetailPhoneViewHolder.class),
	email(MyProfileEmailViewHolder.class,AttendeeDetailEmailViewHolder.class),
	website(MyProfileWebsiteViewHolder.class,AttendeeDetailWebsiteViewHolder.class),
	bio(MyProfileBioViewHolder.class,AttendeeDetailBioViewHolder.class),
	photo(MyProfilePhotoViewHolder.class,AttendeeDetailPhotoViewHolder.class),
	/**
	 * The allow flags have no attendee detail holder, so getAttendeeViewHolderClass returns null
	 * for them, and a caller building a holder from it has to handle that null.
	 */
	allowMessage(MyProfileAllowMessagesViewHolder.class,null),
	allowEmail(MyProfileAllowEmailViewHolder.class,null),
	allowPhone(MyProfileAllowPhoneViewHolder.class,null),
	/**
	 * From cell onward no constant has a profile holder, and every one uses the same general text
	 * holder for details, so the holder class alone does not tell which field is shown; the
	 * constant does.
	 */
	cell(null,AttendeeDetailGeneralTextViewHolder.class),
	
	credentialLevel(null,AttendeeDetailGeneralTextViewHolder.class),
	hotel(null,AttendeeDetailGeneralTextViewHolder.class),
	arrivalDate(null,AttendeeDetailGeneralTextViewHolder.class),
	departureDate(null,AttendeeDetailGeneralTextViewHolder.class),
	diet(null,AttendeeDetailGeneralTextViewHolder.class),
	recordLocator(null,AttendeeDetailGeneralTextViewHolder.class),
	departureAirportIntoHostCity(null,AttendeeDetailGeneralTextViewHolder.class),

	flightArrivalAirport(null,AttendeeDetailGeneralTextViewHolder.class),
	flightArrivalDate(null,AttendeeDetailGeneralTextViewHolder.class),
	flightArrivalTime(null,AttendeeDetailGeneralTextViewHolder.class),
	flightArrivalAirline(null,AttendeeDetailGeneralTextViewHolder.class),

	flightDepartureAirport(null,AttendeeDetailGeneralTextViewHolder.class),
	flightDepartureDate(null,AttendeeDetailGeneralTextViewHolder.class),
	flightDepartureTime(null,AttendeeDetailGeneralTextViewHolder.class),
	flightDepartureAirline(null,AttendeeDetailGeneralTextViewHolder.class),
	
	arrivalInformation(null,AttendeeDetailGeneralTextViewHolder.class),
	departureInformation(null,AttendeeDetailGeneralTextViewHolder.class);

	/**
	 * Raw Class values, either of which may be null, exactly as given in the constant list above.
	 */
	private final Class attendeeViewHolderClass;
	private final Class myProfileViewHolderClass;



	/**
	 * Parameters arrive in profile-then-attendee order, the reverse of the field declarations, so
	 * a new constant must pass its my-profile holder first.
	 */
	private MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP(Class myProfileViewHolderClass, Class attendeeViewHolderClass){
		this.myProfileViewHolderClass = myProfileViewHolderClass;
		this.attendeeViewHolderClass = attendeeViewHolderClass;
	}

	public Class getMyProfileViewHolderClass(){
		return this.myProfileViewHolderClass;
	}
	public Class getAttendeeViewHolderClass(){
		return this.attendeeViewHolderClass;
	}

	public static final String IS_VISIBLE_ATTR_KEY = "isVisible";
	public static final String IS_EDITABLE_ATTR_KEY = "isEditable";

	/**  
	 * Maps each option of the enumeration above to the
	 * QPAttendee attribute key used in the attendees DB.
	 * **/
	@Deprecated
	public static Map<String, String> ATTENDEE_PROFILE_COMPONENT_KEY_MAP = new HashMap<String, String>(); 
	static {
		// Keys are always the constant's name(), and the block adds one entry for each of the 30
		// constants; a constant added to the enum without a line here gets null from this map. For
		// these first eleven entries the name is the same text as the QPAttendee column key
		// (firstName, allowEmail and so on), so they map to themselves.
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(firstName.name(), firstName.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(lastName.name(), lastName.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(title.name(), title.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(company.name(), company.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(email.name(), email.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(phone.name(), phone.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(allowMessage.name(), allowMessage.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(allowEmail.name(), allowEmail.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(allowPhone.name(), allowPhone.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(website.name(), website.name());
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(bio.name(), bio.name());
		// Photo is the exception among the basic fields: get("photo") returns "smallImageUrl", the
		// small image column, not a column named after the option.
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(photo.name(), QPAttendee.SmallImageUrl);
		
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(cell.name(), QPAttendee.Cell);
		
		// From here several constant names differ from their column keys, e.g. credentialLevel
		// resolves to "credential_level" and departureAirportIntoHostCity to
		// "flight_departure_airport_into_host_city". Reading these fields therefore has to go
		// through this map.
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(credentialLevel.name(), QPAttendee.Credential_Level);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(hotel.name(), QPAttendee.Hotel);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(arrivalDate.name(), QPAttendee.Arrival_Date);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(departureDate.name(), QPAttendee.Departure_Date);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(diet.name(), QPAttendee.Diet);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(recordLocator.name(), QPAttendee.Record_Locator);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(departureAirportIntoHostCity.name(), QPAttendee.FlightDepartAirportInHostCity);
		
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightArrivalAirport.name(), QPAttendee.Flight_Arrival_Airport);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightArrivalDate.name(), QPAttendee.Flight_Arrival_Date);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightArrivalTime.name(), QPAttendee.Flight_Arrival_Time);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightArrivalAirline.name(), QPAttendee.Flight_Arrival_Airline);
		
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightDepartureAirport.name(), QPAttendee.Flight_Departure_Airport);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightDepartureDate.name(), QPAttendee.Flight_Departure_Date);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightDepartureTime.name(), QPAttendee.Flight_Departure_Time);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(flightDepartureAirline.name(), QPAttendee.Flight_Departure_Airline);
		
		
		// Like every entry, these two are keyed by name(), so renaming an enum constant changes
		// its key here as well.
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(arrivalInformation.name(), QPAttendee.Arrival_Information);
		ATTENDEE_PROFILE_COMPONENT_KEY_MAP.put(departureInformation.name(), QPAttendee.Departure_Information);
	}

}
