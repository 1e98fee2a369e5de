package com.dralatix.conference.core.user;

import android.content.Intent;

/**
 * The user of one app id: whether and as which attendee they are signed in, and which start
 * steps they have been through.
 */
public interface QPUserManagerInterface {

    String getUserAttendeeId();

    void setUserAttendeeId(String attendeeId);

    boolean getUserLoggedIn();

    void setUserLoggedIn(boolean loggedIn, String appId);

    boolean getUserHasSeenTermandCondition(String appId);

    void setUserHasSeenTermandCondition(boolean seen, String appId);

    boolean getUserHasSeenIntroVideo(String appId);

    void setUserHasSeenIntroVideo(boolean seen, String appId);

    boolean getUserHasSeenLikeMinded(String appId);

    void setUserHasDoneLikeMindedSurvey(boolean done, String appId);

    boolean getUserHasChosenEvent();

    void setUserHasChosenEvent(boolean chosen, String appId);

    Intent getLogOnView();
}
