/*
 * Robolectric tests that open the attendee details screen for sample attendees. They check which
 * info rows it shows, where the invite and Add to Contacts actions lead, and how the privacy
 * settings decide whether email and phone are visible. rowId and details turn a string attendee id
 * into a database row id and then into a running details activity, and AttendeeMessagingTest
 * reuses both. Most tests sign in through TestLists before building a screen, because the invite
 * button and the email and phone rules depend on who the user is.
 */
package com.dralatix.conference.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.Intents;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.view.details.AttendeeDetailsFragmentActivity;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettings;
import com.dralatix.conference.attendees.view.details.AttendeePrivacySettingsImpl;
import com.dralatix.conference.contactexchange.QPContactExchangeComponent;
import com.dralatix.conference.core.user.LogOnActivity;
import com.dralatix.conference.leadgeneration.QPLeadGenerationComponent;
import com.dralatix.conference.quickmeetings.view.NewMeetingActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The details screen and Add to Contacts on the sample attendees, signed in as Ann (A1). Sean (A2)
 * allows email only; Maria (A3) allows phone only and has exchanged contacts with Ann; Tom (A6)
 * allows nothing and is Ann's lead; David (A4) allows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeDetailsTest {

    /**
     * Looks up the attendee by its string id through the component's DAO and returns the numeric
     * row id. The details and new-meeting intents carry this number under "ID", not the string id.
     */
    static long rowId(String attendeeId) {
        return AttendeeGroupsTest.attendees().getQPAttendeeDAO().init(attendeeId).getId();
    }

    /**
     * Builds the detail intent from the attendees component, adds the row id and runs the activity
     * through setup (create, start, resume), so its views exist before the test reads them.
     */
    static Activity details(String attendeeId) {
        Intent intent = AttendeeGroupsTest.attendees().getDetailIntent(QMApplication.context, null).putExtra("ID", rowId(attendeeId));
        return Robolectric.buildActivity(AttendeeDetailsFragmentActivity.class, intent).setup().get();
    }

    /**
     * Checks the privacy rules without a screen. When withExchanges is false, the contact exchange
     * and lead generation DAOs are passed as null, which leaves only the attendee's own settings
     * to decide.
     */
    private static String visible(String attendeeId, boolean withExchanges) {
        AttendeePrivacySettings privacy = new AttendeePrivacySettingsImpl(
                AttendeeGroupsTest.attendees().getQPAttendeeDAO().init(attendeeId),
                withExchanges ? ((QPContactExchangeComponent) TestLists.component(QPContactExchangeComponent.getComponentName())).getMyContactExchangeDAO() : null,
                withExchanges ? ((QPLeadGenerationComponent) TestLists.component(QPLeadGenerationComponent.getComponentName())).getMyLeadGenerationDAO() : null,
                QPMultiEventManagerImpl.getInstance().getSnapEventByAppId(TestLists.APP_ID).getQPUserManager());
        // Gives one of four strings: "email", " phone", "email phone" or "". For example, email
        // hidden and phone shown gives "" + " phone", so the expected value keeps the leading
        // space.
        return (privacy.isEmailVisible() ? "email" : "") + (privacy.isPhoneVisible() ? " phone" : "");
    }

    @Test
    public void detailsShowTheConfiguredRowsAndInvite() {
        TestLists.signIn("A1");
        Activity sean = details("A2");
        // Each row's label and value are joined into the "|"-separated text below, so a missing or
        // doubled row changes the string.
        ViewGroup rows = (ViewGroup) sean.findViewById(R.id.attendeeDetailsInfoView);
        // No phone (not allowed), no website (none); the photo row comes last.
        assertEquals("First Name|Sean|Last Name|O'Brien|Title|Engineer|Company|Globex|Email|sean.obrien@example.com|Bio|Sean builds mobile apps.",
                TestLists.text(rows));
        // The first row's separator is visible and the last row's is gone, so separators appear
        // only between rows.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.attendeeDetailSeparator).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.attendeeDetailSeparator).getVisibility());

        // For another attendee, the secondary action button is the invite. It starts
        // NewMeetingActivity with that attendee's row id.
        sean.findViewById(R.id.attendeeActionButtonSecondary).performClick();
        Intent meeting = shadowOf(sean).getNextStartedActivity();
        assertEquals(NewMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // The default of 0 is never a real row id, so a missing extra fails this check.
        assertEquals(rowId("A2"), meeting.getLongExtra("ID", 0));

        // On the signed-in user's own details, there is nobody to invite, so the button is hidden.
        assertEquals(View.GONE, details("A1").findViewById(R.id.attendeeActionButtonSecondary).getVisibility());
    }

    @Test
    public void aDetailsViewMadeAgainShowsEachRowOnce() {
        TestLists.signIn("A1");
        // Detaching and reattaching the fragment rebuilds its view. If rows were added onto the
        // old ones, the second text would show each row twice.
        FragmentActivity sean = (FragmentActivity) details("A2");
        String shown = TestLists.text(sean.findViewById(R.id.attendeeDetailsInfoView));
        FragmentManager fragments = sean.getSupportFragmentManager();
        Fragment details = fragments.findFragmentById(R.id.content);
        // commitNow runs each transaction at once, so the view is torn down and rebuilt before the
        // text is read again.
        fragments.beginTransaction().detach(details).commitNow();
        fragments.beginTransaction().attach(details).commitNow();
        assertEquals(shown, TestLists.text(sean.findViewById(R.id.attendeeDetailsInfoView)));
    }

    @Test
    public void signedOutTheInviteAsksToLogOnFirst() {
        // This test signs nobody in. The invite button still shows, but its click goes to
        // LogOnActivity instead of the meeting screen.
        Activity sean = details("A2");
        assertEquals(View.VISIBLE, sean.findViewById(R.id.attendeeActionButtonSecondary).getVisibility());
        sean.findViewById(R.id.attendeeActionButtonSecondary).performClick();
        Intent logOn = shadowOf(sean).getNextStartedActivity();
        assertEquals(LogOnActivity.class.getName(), logOn.getComponent().getClassName());
        // The login-request flag defaults to false here, so the check fails if the intent does not
        // set it.
        assertTrue(logOn.getBooleanExtra(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, false));
    }

    @Test
    public void emailAndPhoneShowWhereAllowedExchangedOrALead() {
        TestLists.signIn("A1");
        // Sean allows only email, so only email shows.
        assertEquals("email", visible("A2", true));
        // Maria allows only phone, but she has exchanged contacts with Ann, which shows her email
        // too.
        assertEquals("email phone", visible("A3", true));
        // Tom allows nothing, but as Ann's lead he shows both.
        assertEquals("email phone", visible("A6", true));
        // David allows nothing and has no exchange or lead link with Ann, so neither shows.
        assertEquals("", visible("A4", true));
        // Without the exchange and lead components only the attendee's own choice counts.
        assertEquals(" phone", visible("A3", false));
        // Sean has exchanged nothing with Maria.
        TestLists.signIn("A2");
        // With Sean as the user, Maria's exchange with Ann no longer counts. Only her own phone
        // setting applies.
        assertEquals(" phone", visible("A3", true));
    }

    @Test
    public void addToContactsGivesPhoneAndEmailOnlyWhereAllowedOrExchanged() {
        TestLists.signIn("A1");
        Activity maria = details("A3");
        // Clicking the menu item starts a contacts insert intent built from Maria's record.
        shadowOf(maria).clickMenuItem(R.id.attendeeAddToContacts);
        Intent insert = shadowOf(maria).getNextStartedActivity();
        assertEquals(Intents.Insert.ACTION, insert.getAction());
        assertEquals("Maria Garcia", insert.getStringExtra(Intents.Insert.NAME));
        assertEquals("Designer", insert.getStringExtra(Intents.Insert.JOB_TITLE));
        assertEquals("Initech", insert.getStringExtra(Intents.Insert.COMPANY));
        // Maria's phone is passed because she allows it, and her email because she exchanged
        // contacts with Ann.
        assertEquals("+1 555 0103", insert.getStringExtra(Intents.Insert.PHONE));
        assertEquals("maria.garcia@example.com", insert.getStringExtra(Intents.Insert.EMAIL));

        // getAddAttendeeToContact can be called directly on a model. David allows nothing and has
        // exchanged nothing, so the intent carries no phone or email at all.
        Intent david = AttendeeGroupsTest.attendees().getAddAttendeeToContact(AttendeeGroupsTest.attendees().getQPAttendeeDAO().init("A4"));
        assertEquals("David Kim", david.getStringExtra(Intents.Insert.NAME));
        assertFalse(david.hasExtra(Intents.Insert.PHONE) || david.hasExtra(Intents.Insert.EMAIL));
    }
}
