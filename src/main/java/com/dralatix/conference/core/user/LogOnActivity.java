/*
 * Shows the logon layout. On a button tap it trims the typed email and looks it up with
 * AttendeeDAOImpl. If a matching attendee exists, its id and the signed-in flag are written to two
 * user managers: the event's and the container's. An empty entry or a miss only shows the failure
 * text and leaves the screen open. The up arrow is shown unless the starting intent sets
 * setDisplayShowHomeEnabled to false.
 */
package com.dralatix.conference.core.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

/**
 * The event's log-on screen. There is no sign-in service: the attendee of the event whose email
 * is entered is signed in, on the event and on the container, and RESULT_OK is returned. Back
 * returns RESULT_CANCELED.
 */
public class LogOnActivity extends QMActionBarFragmentActivity {

    private EditText mEmailEditText;
    private TextView mErrorTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon);
        if (getSupportActionBar() != null) {
            boolean showHome = getIntent().getBooleanExtra("setDisplayShowHomeEnabled", true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        }
        // bindContents must come first so the views exist when styleViews runs; both hooks are
        // called explicitly here.
        bindContents();
        styleViews();
    }

    @Override
    protected void bindContents() {
        mEmailEditText = (EditText) findViewById(R.id.logOnEmail);
        mErrorTextView = (TextView) findViewById(R.id.logOnError);
        findViewById(R.id.logOnButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped, so a pasted address with a stray space
                // still matches.
                logOn(mEmailEditText.getText().toString().trim());
            }
        });
    }

    @Override
    protected void styleViews() {
    }

    private void logOn(String email) {
        QPAttendee attendee = new AttendeeDAOImpl(qpQuickEvent.getQPContext(), localer, qpQuickEvent.getQPUserManager())
                .getAttendeeFrom(QPAttendee.Email, email);
        // An empty entry fails even when an attendee has an empty email. The lookup runs before
        // this test, so getAttendeeFrom must return an object, never null.
        if (email.isEmpty() || !attendee.exists()) {
            mErrorTextView.setText(R.string.qm_logon_failed);
            return;
        }
        // The same two writes go to the event's manager and to the container's from
        // sharedUserManager, signing the user in for both scopes. The id is stored before the
        // flag.
        for (QPUserManagerCore userManager : new QPUserManagerCore[]{qpQuickEvent.getQPUserManager(), QPUserManagerCore.sharedUserManager()}) {
            userManager.setUserAttendeeId(attendee.getAttendeeId());
            userManager.setUserLoggedIn(true, qpQuickEvent.getAppId());
        }
        // The starting intent goes back as the result data, so the caller receives its own extras
        // again.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
