/*
 * Holds the string keys events may translate and a shortcut that resolves a key against whichever
 * event is current. Each lookup goes through the manager singleton to the current event's locale
 * reader, which asks the manager again for that event's string table. Because the current event is
 * looked up on every call, the text follows any later change of the current event.
 */
package com.dralatix.quickstart.localization;

import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

/**
 * Keys of the localized strings that events may configure; each key is its own name.
 */
public final class L {
    public static final String ALERT_EMAIL_TITLE = "ALERT_EMAIL_TITLE";
    public static final String ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE = "ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE";
    public static final String BUTTON_CANCEL = "BUTTON_CANCEL";
    public static final String BUTTON_DISCARD = "BUTTON_DISCARD";
    public static final String BUTTON_FULL_SCHEDULE = "BUTTON_FULL_SCHEDULE";
    public static final String BUTTON_SAVE = "BUTTON_SAVE";
    public static final String LABEL_ALL = "LABEL_ALL";
    public static final String LABEL_COMPANY = "LABEL_COMPANY";
    public static final String LABEL_DATE = "LABEL_DATE";
    public static final String LABEL_DETAILS = "LABEL_DETAILS";
    public static final String LABEL_EDIT_MY_NOTE_TITLE = "LABEL_EDIT_MY_NOTE_TITLE";
    public static final String LABEL_EMPTY_ATTENDEES_TITLE = "LABEL_EMPTY_ATTENDEES_TITLE";
    public static final String LABEL_EMPTY_INFO_BOOTH = "LABEL_EMPTY_INFO_BOOTH";
    public static final String LABEL_ENTER_YOUR_NOTE = "LABEL_ENTER_YOUR_NOTE";
    public static final String LABEL_EVENT = "LABEL_EVENT";
    public static final String LABEL_GENERAL = "LABEL_GENERAL";
    public static final String LABEL_GENERAL_NOTES = "LABEL_GENERAL_NOTES";
    public static final String LABEL_GROUPS = "LABEL_GROUPS";
    public static final String LABEL_NOTES = "LABEL_NOTES";
    public static final String LABEL_SEARCH = "LABEL_SEARCH";
    public static final String LABEL_SEARCH_BOOTH = "LABEL_SEARCH_BOOTH";
    /**
     * Keys are matched exactly, so case and underscores must be the same as the keys of an event's
     * strings object in config.json.
     */
    public static final String MyNotes_dialogueToDiscardTitle = "MyNotes_dialogueToDiscardTitle";
    public static final String componentAttendeeGroupsTitle = "componentAttendeeGroupsTitle";
    public static final String componentAttendeesTitle = "componentAttendeesTitle";

    private L() {
    }

    /** The current event's text of the key, or the fallback. */
    public static String getString(String key, String fallback) {
        // No format arguments are passed, so the text skips String.format and % signs stay
        // literal. The current event id must name a configured event.
        return QPMultiEventManagerImpl.getInstance().getCurrentQuickEvent().getLocaler().getString(key, fallback);
    }
}
