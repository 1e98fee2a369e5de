/*
 * Holds string constants only, shared between the screen that puts an extra and the one that reads
 * it; the private constructor stops instances.
 */
package com.dralatix.common;

/**
 * Keys of the extras and arguments that screens pass to each other.
 */
public final class QMBundleKeys {
    public static final String APPLICATION_START_EVENT_CHOSEN = "APPLICATION_START_EVENT_CHOSEN";
    public static final String APPLICATION_START_REQUEST_FOR_LOGIN = "APPLICATION_START_REQUEST_FOR_LOGIN";
    public static final String DIALOG_EDIT_CONTENT_CHARACTER_LIMIT = "DIALOG_EDIT_CONTENT_CHARACTER_LIMIT";
    public static final String DIALOG_EDIT_CONTENT_FIELD_ID = "DIALOG_EDIT_CONTENT_FIELD_ID";
    public static final String DIALOG_EDIT_CONTENT_TEXT = "DIALOG_EDIT_CONTENT_TEXT";
    public static final String DIALOG_TITLE = "DIALOG_TITLE";
    public static final String EVENT_TRACKS_TRACK_ID = "EVENT_TRACKS_TRACK_ID";
    public static final String PARENTID = "PARENTID";
    /**
     * The two survey keys use package-style text while the others equal their constant names;
     * sender and receiver must both use the constant rather than a copy of its text.
     */
    public static final String SURVEY_OPEN_QUESTION_COMMENT = "com.dralatix.conference.surveyopenendedquestionview.surveyComment";
    public static final String SURVEY_QUESTION_POSITION = "com.dralatix.surveydetailsview.questionPosition";
    public static final String VIDEOS_URI = "VIDEOS_URI";

    private QMBundleKeys() {
    }
}
