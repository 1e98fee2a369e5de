/*
 * The signed-in attendee id, the one member the attendee queries and profile need;
 * QPUserManagerCore returns an empty string when there is none.
 */
package com.dralatix.conference.core.user;

/**
 * The user of one app id, as the attendee queries and the profile see them: the attendee they
 * are signed in as.
 */
public interface QPUserManagerInterface {

    String getUserAttendeeId();
}
