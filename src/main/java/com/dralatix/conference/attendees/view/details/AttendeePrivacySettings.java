/*
 * Read by the detail rows that decide whether an attendee's email or phone may be shown.
 */
package com.dralatix.conference.attendees.view.details;

/**
 * Which of an attendee's contact details the user may see.
 */
public interface AttendeePrivacySettings {

	boolean isEmailVisible();

	boolean isPhoneVisible();
}
