/*
 * Concrete attendee row adapter. It adds a round profile picture and a message button to the text
 * binding inherited from AttendeeParentRowCursorAdapter. It always asks the parent to requery, and
 * the parent supplies the filtering used through Filterable.
 */
package com.dralatix.conference.attendees.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPic;
import com.squareup.picasso.Transformation;

public class AttendeeRowCursorAdapter extends AttendeeParentRowCursorAdapter implements Filterable {

    private static final String TAG = AttendeeRowCursorAdapter.class.getName();

    protected ImageView mProfileImageView;
    protected ImageView mMessageButton;
    /**
     * A single crop-to-circle transformation is created per adapter and reused for every row's
     * image.
     */
    protected Transformation mCircleTransformation = new CropCircleTransformation();

    public AttendeeRowCursorAdapter(Context context,
                                    AttendeeDAO attendeeDAO,
                                    QPStyleSheet styleSheet,
                                    QPAttendeesComponent qpAttendeesComponent,
                                    Cursor c,
                                    int layout, boolean itemClickable) {
        // Requery is fixed to true here; only clickability is left to the caller.
        super(context, attendeeDAO, styleSheet, qpAttendeesComponent, c, layout, true, itemClickable);
    }

    @Override
    protected void bindContents(View view, Context context, Cursor cursor) {
        // The parent binds the text first; the attendee is then rebuilt from the same cursor
        // position for the image and button.
        super.bindContents(view, context, cursor);
        QPAttendee attendee = mAttendeeDAO.init(cursor);
        mProfileImageView  = (ImageView) view.findViewById(R.id.attendeeRowImage);
        mMessageButton  = (ImageView) view.findViewById(R.id.attendeeRowMessageButton);
        // The listener is set again on every bind, so a recycled row's button always acts on the
        // attendee now shown in it.
        mQPAttendeesComponent.setMessageAttendeeButtonOnClickListener(context,mMessageButton,attendee);
        BitmapDrawableUtility.styleImageView(mMessageButton, styleSheet.getBarTintColor());

        // Loaded without the memory cache and cropped to a circle, with the default attendee
        // drawable as the placeholder.
        QPic.with(context).loadWithoutMemCache(attendee.getSmallImageUrl())
                .placeholder(R.drawable.image_attendee_default)
                .transform(mCircleTransformation)
                .into(mProfileImageView);
    }

}
