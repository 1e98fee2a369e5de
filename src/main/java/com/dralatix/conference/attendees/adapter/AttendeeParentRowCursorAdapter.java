/*
 * Base cursor adapter for attendee rows. It binds the name, title and company of each row, hiding
 * any field the attendees component marks as not visible. It also runs filter queries chosen by
 * the search type and groups rows under headers by the first letter of the last name. bindContents
 * stores the row's text views in fields, and styleContents styles whichever views the latest bind
 * stored. Subclasses call super.bindContents first and then add their own views.
 */
package com.dralatix.conference.attendees.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

public abstract class AttendeeParentRowCursorAdapter extends QMCursorAdapter {

    protected AttendeeDAO mAttendeeDAO;
    
    /**
     * These view fields are overwritten on every bind and always point at the row bound most
     * recently.
     */
    protected TextView mNameTextView;
    protected TextView mTitleTextView;
    protected TextView mCompanyTextView;
    protected QPAttendeesComponent mQPAttendeesComponent;

    public AttendeeParentRowCursorAdapter(Context context,
                                    AttendeeDAO attendeeDAO,
                                    QPStyleSheet styleSheet,
                                    QPAttendeesComponent attendeesComponent,
                                    Cursor c,
                                    int layout,
                                    boolean requery,
                                    boolean itemClickable) {
        super(context, styleSheet, c, layout, requery, itemClickable);
        // Name search is the default until a caller picks another search type.
        setSearchType(AttendeeSearchActivity.SEARCH_NAME);
        mQPAttendeesComponent=attendeesComponent;
        mAttendeeDAO = attendeeDAO;
    }

    @Override
    protected void styleContents() {
        TextUtility.setTextStyle(mNameTextView, styleSheet.getAttendeeTitleTextSize(), styleSheet.getPrimaryColor(), styleSheet.getSansSerifLightTypeface());
        TextUtility.setTextStyle(mTitleTextView, styleSheet.getAttendeeSecondaryTextSize(), styleSheet.getSecondaryColor(), styleSheet.getSansSerifTypeface());
        TextUtility.setTextStyle(mCompanyTextView, styleSheet.getAttendeeSecondaryTextSize(), styleSheet.getSecondaryColor(), styleSheet.getSansSerifLightTypeface());
    }

    @Override
    protected void bindContents(View view, Context context, Cursor cursor) {
        QPAttendee attendee = mAttendeeDAO.init(cursor);
        mNameTextView = (TextView) view.findViewById(R.id.attendeeRowName);
        mTitleTextView = (TextView) view.findViewById(R.id.attendeeRowTitle);
        mCompanyTextView = (TextView) view.findViewById(R.id.attendeeRowCompany);
        // Stays empty when the first name is hidden; otherwise it holds the first name plus a
        // trailing space that separates it from the last name.
        String firstNameLine = "";

        if (mQPAttendeesComponent.isFieldVisible(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.firstName.name())) {
            firstNameLine = attendee.getFirstName() + " ";
        }
        // Set first so that, when the last name is hidden, the row still shows the first name
        // alone, and an empty name when both are hidden.
        TextUtility.setText(mNameTextView, firstNameLine);


        if (mQPAttendeesComponent.isFieldVisible(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.lastName.name())) {
            SpannableString fullNameSpannableString = new SpannableString(firstNameLine + attendee.getLastName());
            // The bold span starts where the first name ends, so only the last name is bold: "Ana
            // " + "Ruiz" gives bold characters 4 to 8, and with the first name hidden the span is
            // 0 to 4.
            fullNameSpannableString.setSpan(new StyleSpan(Typeface.BOLD), firstNameLine.length(), fullNameSpannableString.length(), 0);
            TextUtility.setText(mNameTextView,fullNameSpannableString);
        }

        // Hidden fields are set to an empty string rather than skipped, which clears text left in
        // a recycled row view.
        String attendeeTitle = "";
        if (mQPAttendeesComponent.isFieldVisible(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.title.name())) {
            attendeeTitle = attendee.getTitle();
        }
        TextUtility.setText(mTitleTextView, attendeeTitle);

        String attendeeCompany = "";
        if (mQPAttendeesComponent.isFieldVisible(MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.company.name())) {
            attendeeCompany =attendee.getCompany();
        }
        TextUtility.setText(mCompanyTextView, attendeeCompany);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor;
        // A caller-supplied query provider replaces the built-in search; in that case no result
        // count is sent.
        if (getFilterQueryProvider() != null) {
            cursor = getFilterQueryProvider().runQuery(constraint); // users may set their own query provider as well
        } else {
            // Maps the search type to a DAO query; an unknown type falls back to name search.
            switch (getSearchType()) {
                case AttendeeSearchActivity.SEARCH_NAME:
                    cursor = mAttendeeDAO.getAttendeesFilterByName(constraint.toString());
                    break;
                case AttendeeSearchActivity.SEARCH_COMPANY:
                    cursor = mAttendeeDAO.getAttendeesFilterByCompany(constraint.toString());
                    break;
                case AttendeeSearchActivity.SEARCH_NAME_OR_COMPANY_WITHOUT_USER:
                    cursor = mAttendeeDAO.getUniversalAttendeesFilter(constraint.toString());
                    break;
                default:
                    cursor = mAttendeeDAO.getAttendeesFilterByName(constraint.toString());
                    break;
            }
            // Reports how many rows matched so the search screen can react to the result count.
            sendMessageHandle(cursor.getCount());
        }

        return cursor;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose last names start with the same letter, in either case, share one header id,
        // because the id is the hash of that upper-cased letter: "smith" gives "S", whose hash is
        // 83. An empty or null last name gives id 0.
        QPAttendee attendee = mAttendeeDAO.init(getCursor(), position);
        String lastName = attendee.getLastName();
        if (TextUtils.isEmpty(lastName)) {
            return 0;
        }
        String firstChar = lastName.substring(0, 1).toUpperCase();

        return firstChar.hashCode();
    }

    @Override
    protected String getHeaderViewText(int position) {
        // Uses the same rule as getHeaderId, so the header text always matches the grouping; an
        // empty last name gives an empty header under id 0.
        QPAttendee attendee = mAttendeeDAO.init(getCursor(), position);
        String lastName = attendee.getLastName();
        if (TextUtils.isEmpty(lastName)) {
            return "";
        }
        String firstChar = lastName.substring(0, 1).toUpperCase();
        return firstChar;
    }
}
