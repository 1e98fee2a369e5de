/*
 * Decides how an attendee's message button behaves and builds a circular default attendee image.
 * The button is hidden unless the messaging component exists, is enabled for its event's app and
 * is not a default one. Otherwise it gets a listener that opens the composer for that attendee,
 * and its visibility then follows the attendee's messaging permission and whether the attendee is
 * the signed-in user. The placeholder image is read from the cache directory by name and is
 * rendered from the bundled default image, then written back there, only when that lookup misses.
 */
package com.dralatix.conference.attendees;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.messaging.QPMessagingComponent;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public class AttendeeViewHelperImpl implements AttendeeViewHelper {

    @Override
    public void setMessageButtonOnClickListener(Context context,
                                                QPMessagingComponent qpMessagingComponent, View view,
                                                QPAttendee qAttendee) {

        // The component is null-checked before the event's app is asked whether messaging is
        // enabled, so a null component yields false instead of a call on null.
        boolean messagingEnabledForApp = qpMessagingComponent != null && QPComponent.isComponentEnabled(qpMessagingComponent.getQPQuickEvent().getAppId(), QPMessagingComponent.getComponentName());

        if (!messagingEnabledForApp || qpMessagingComponent == null || qpMessagingComponent.isDefault()) {
            view.setVisibility(View.GONE);
        } else {
            // The listener is attached before the visibility checks below, whatever they then
            // decide about showing or enabling the button.
            view.setOnClickListener(getShowInAppMessageComposerOnClickListener(context,
                    qpMessagingComponent, qAttendee));
            //Show message button if the attendee allows messaging, hide it otherwise.
            if (qAttendee != null && qAttendee.getAllowMessage()) {
                view.setEnabled(true);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setEnabled(false);
                view.setVisibility(View.GONE);
            }
            String userAttendeeId = qpMessagingComponent.getQPQuickEvent()
                    .getQPUserManager().getUserAttendeeId();
            // A null attendee counts as not the current user. The ID match is exact and
            // case-sensitive.
            boolean currentUserIsLoggedInAsSameAttendee = qAttendee != null && userAttendeeId.equals(qAttendee
                    .getAttendeeId());
            //You can not message yourself
            if (currentUserIsLoggedInAsSameAttendee) {
                // This runs after the permission check, so for the user's own row it replaces the
                // earlier visibility with INVISIBLE, which unlike GONE keeps the button's space in
                // the layout.
                TextUtility.setViewVisibility(view, View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the click listener that opens the in-app message composer for the given attendee.
     */
    private View.OnClickListener getShowInAppMessageComposerOnClickListener(
            final Context context, final QPMessagingComponent qpMessaging,
            final QPAttendee qAttendee) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a messaging component. The attendee is passed on as given,
                // even if null.
                if (qpMessaging != null) {
                    Intent intent = qpMessaging.getMessageComposeIntentForRecipient(context, qAttendee);
                    context.startActivity(intent);
                }
            }
        };
    }

    @Override
    public BitmapDrawable getAttendeePlaceholderImage(Context context, int attendeeImageWidthDp, String defaultImageArtifactName) {
        int attendeePlaceholderWidth = (int) ActivityUtility.convertDipToPx(context, attendeeImageWidthDp);

        // The cache is keyed only by name, so once a file exists it is returned at whatever size
        // it was first rendered, regardless of the width asked for now.
        BitmapDrawable drawable = BitmapDrawableUtility.getDrawableFromCacheDirector(context, defaultImageArtifactName);
        if (drawable == null) {
            Bitmap defaultAttNewBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_attendee_default);
            Bitmap circleCroppedDefaultImage = BitmapDrawableUtility.getCircleBitmap(defaultAttNewBitmap, attendeePlaceholderWidth);
            // The source bitmap is freed once the cropped copy exists. Only the cropped one is
            // cached and wrapped.
            defaultAttNewBitmap.recycle();
            BitmapDrawableUtility.exportBitmapToCacheDirectory(context, circleCroppedDefaultImage, defaultImageArtifactName);
            drawable = new BitmapDrawable(context.getResources(), circleCroppedDefaultImage);
        }
        return drawable;
    }

    @Override
    public BitmapDrawable getAttendeePlaceholderImage(Context context, String defaultImageArtifactName) {
        // Delegates with a fixed 157 dp width, which only matters when the cache has no file under
        // this name yet.
        return getAttendeePlaceholderImage(context, 157, defaultImageArtifactName);
    }
}
