/*
 * Stores per-app user state in a private SharedPreferences file named "user_" plus the app id. Any
 * two instances with the same app id therefore read and write the same values. sharedUserManager
 * builds a fresh instance for the container's app id on every call. Unset booleans read as false
 * and an unset attendee id as the empty string. Writes use apply, so they reach disk later but are
 * visible at once to reads in this process.
 */
package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dralatix.application.QMApplication;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

/**
 * Keeps the user's flags and signed-in attendee id in SharedPreferences, one file per app id.
 * sharedUserManager() is the container's.
 */
public class QPUserManagerCore implements QPUserManagerInterface {

    private static final String ATTENDEE_ID = "attendeeId";
    private static final String LOGGED_IN = "loggedIn";
    private static final String CHOSEN_EVENT = "hasChosenEvent";

    /**
     * Chooses the preferences file and never changes: app id "42" always uses "user_42".
     */
    private final String mAppId;

    public QPUserManagerCore(String appId) {
        mAppId = appId;
    }

    public static QPUserManagerCore sharedUserManager() {
        return new QPUserManagerCore(QPMultiEventManagerImpl.getInstance().getContainerAppId());
    }

    private SharedPreferences prefs() {
        // Looked up on every call rather than kept. Android hands back the same preferences object
        // for the same name within a process.
        return QMApplication.context.getSharedPreferences("user_" + mAppId, Context.MODE_PRIVATE);
    }

    private boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    private void setFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    @Override
    public String getUserAttendeeId() {
        // The empty string, never null, means no attendee. The setter also turns null into the
        // empty string, so callers need test only for empty.
        return prefs().getString(ATTENDEE_ID, "");
    }

    public void setUserAttendeeId(String attendeeId) {
        prefs().edit().putString(ATTENDEE_ID, attendeeId == null ? "" : attendeeId).apply();
    }

    public boolean getUserLoggedIn() {
        return flag(LOGGED_IN);
    }

    /** Signing out also forgets the attendee. */
    public void setUserLoggedIn(boolean loggedIn, String appId) {
        // Only a false value clears the attendee id. Signing in leaves whatever id is stored, so
        // the id must be written before the flag is set to true.
        setFlag(LOGGED_IN, loggedIn);
        if (!loggedIn) {
            setUserAttendeeId("");
        }
    }

    public boolean getUserHasSeenTermandCondition(String appId) {
        // The app id is part of the key, so one file can hold the flag for several events: appId
        // "7" reads the key "seenTerms7".
        return flag("seenTerms" + appId);
    }

    public void setUserHasSeenTermandCondition(boolean seen, String appId) {
        setFlag("seenTerms" + appId, seen);
    }

    public boolean getUserHasSeenIntroVideo(String appId) {
        return flag("seenIntroVideo" + appId);
    }

    public void setUserHasSeenIntroVideo(boolean seen, String appId) {
        setFlag("seenIntroVideo" + appId, seen);
    }

    public boolean getUserHasSeenLikeMinded(String appId) {
        // Reads the same key that setUserHasDoneLikeMindedSurvey writes.
        return flag("doneLikeMinded" + appId);
    }

    public void setUserHasDoneLikeMindedSurvey(boolean done, String appId) {
        setFlag("doneLikeMinded" + appId, done);
    }

    public boolean getUserHasChosenEvent() {
        // Unlike the seen flags, this key has no app id in it, so the file holds just one value.
        return flag(CHOSEN_EVENT);
    }

    public void setUserHasChosenEvent(boolean chosen, String appId) {
        setFlag(CHOSEN_EVENT, chosen);
    }

    /** The log-on screen of this app id's event. */
    public Intent getLogOnView() {
        // The extras name this manager's app id as snapEventAppId, with an empty component_id.
        Intent intent = new Intent(QMApplication.context, LogOnActivity.class);
        intent.putExtra("snapEventAppId", mAppId);
        intent.putExtra("component_id", "");
        return intent;
    }
}
