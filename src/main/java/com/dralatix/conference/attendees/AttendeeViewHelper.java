/*
 * Implementations decide when the message button shows. They also build the placeholder photo,
 * with one overload taking an explicit width in dp and one leaving the width to the
 * implementation.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.messaging.QPMessagingComponent;

/**
 * View rules shared by the attendee screens: the message button and the round placeholder photo.
 */
public interface AttendeeViewHelper {

    /** Shows the message button where messaging allows it, and opens the composer on a tap. */
    void setMessageButtonOnClickListener(Context context, QPMessagingComponent qpMessagingComponent,
                                         View view, QPAttendee qAttendee);

    BitmapDrawable getAttendeePlaceholderImage(Context context, int attendeeImageWidthDp, String defaultImageArtifactName);

    BitmapDrawable getAttendeePlaceholderImage(Context context, String defaultImageArtifactName);
}
