/*
 * Tests when the message button shows and two screens that post to a local EventServer. setUp
 * signs in as A1, starts the server and stores its address in the "settings" preferences under
 * "eventServerUrl", so the app's posts reach it. tearDown stops the server again. send types the
 * text, clicks send and polls until the screen either finishes or enables send again. The server
 * records each body under its path, which the tests then compare.
 */
package com.dralatix.conference.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.messaging.QPMessagingComponent;
import com.dralatix.conference.messaging.view.MessageComposeActivity;
import com.dralatix.conference.quickmeetings.QPQuickMeetingsComponent;
import com.dralatix.conference.quickmeetings.view.NewMeetingActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.eventserver.EventServer;
import com.dralatix.mastercardevents2015.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Messaging, signed in as Ann (A1): Sean (A2) allows messages, Maria (A3) does not. Also the
 * invitation of the new-meeting screen that the details screen's invite button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeMessagingTest {

    /**
     * JUnit makes a new instance for every test, so each test starts with a server of its own.
     */
    private final EventServer server = new EventServer();

    @Before
    public void setUp() throws Exception {
        TestLists.signIn("A1");
        // server.start() returns the port to append to 127.0.0.1. commit() writes at once, so the
        // address is stored before any screen reads it.
        QMApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("eventServerUrl", "http://127.0.0.1:" + server.start()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QPMessagingComponent messaging() {
        return (QPMessagingComponent) TestLists.component(QPMessagingComponent.getComponentName());
    }

    /**
     * Runs the helper's rule on a throwaway View for the given attendee and returns the visibility
     * it set.
     */
    private static int button(QPMessagingComponent messaging, String attendeeId) {
        View button = new View(QMApplication.context);
        new AttendeeViewHelperImpl().setMessageButtonOnClickListener(QMApplication.context, messaging, button,
                AttendeeGroupsTest.attendees().getQPAttendeeDAO().init(attendeeId));
        return button.getVisibility();
    }

    /** Types and sends the text, and waits until the answer is shown. */
    private static void send(Activity composer, String text) throws InterruptedException {
        ((EditText) composer.findViewById(R.id.attendeePostText)).setText(text);
        View send = composer.findViewById(R.id.attendeePostSend);
        send.performClick();
        // Waits at most 250 × 20 ms, idling the main looper so the answer is handled. The loop
        // ends once send is enabled again, as after a refused post, or the screen is finishing, as
        // after a successful one.
        for (int i = 0; i < 250 && !send.isEnabled() && !composer.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theMessageButtonShowsOnlyWhereMessagingAllowsIt() {
        // Sean allows messages, so his button shows.
        assertEquals(View.VISIBLE, button(messaging(), "A2"));
        // Maria does not allow messages, so hers is gone.
        assertEquals(View.GONE, button(messaging(), "A3"));
        // The user's own button is INVISIBLE, keeping its space.
        assertEquals(View.INVISIBLE, button(messaging(), "A1"));
        // Without a messaging component, the button is gone.
        assertEquals(View.GONE, button(null, "A2"));
        // Setting "isDefault" to "true" on the component's fields hides the button even for Sean.
        messaging().getFields().put("isDefault", "true");
        assertEquals(View.GONE, button(messaging(), "A2"));
    }

    @Test
    public void theButtonOpensTheComposerWhichPostsTheMessage() throws Exception {
        Activity sean = AttendeeDetailsTest.details("A2");
        // The primary action button on the details screen starts the message composer for that
        // attendee.
        sean.findViewById(R.id.attendeeActionButtonPrimary).performClick();
        Intent compose = shadowOf(sean).getNextStartedActivity();
        assertEquals(MessageComposeActivity.class.getName(), compose.getComponent().getClassName());

        Activity composer = Robolectric.buildActivity(MessageComposeActivity.class, compose).setup().get();
        assertEquals("To: Sean O'Brien", ((TextView) composer.findViewById(R.id.attendeePostTo)).getText().toString());
        // While the server refuses, the composer stays open after sending so the text can be sent
        // again.
        server.setRefusing(true);
        send(composer, "See you at the keynote?");
        assertFalse(composer.isFinishing());

        server.setRefusing(false);
        send(composer, "See you at the keynote?");
        assertTrue(composer.isFinishing());
        // The one message received is addressed to A2 from the signed-in A1, with the typed text.
        assertEquals(Arrays.asList("{\"to\":\"A2\",\"from\":\"A1\",\"text\":\"See you at the keynote?\"}"), server.getReceived("/messages"));
    }

    @Test
    public void theNewMeetingScreenPostsTheInvitation() throws Exception {
        // The new-meeting intent takes Sean's row id under "ID", the same way the details screen's
        // invite button passes it.
        Intent invite = ((QPQuickMeetingsComponent) TestLists.component(QPQuickMeetingsComponent.getComponentName()))
                .getNewMeetingIntent(QMApplication.context, null).putExtra("ID", AttendeeDetailsTest.rowId("A2"));
        Activity screen = Robolectric.buildActivity(NewMeetingActivity.class, invite).setup().get();
        send(screen, "Coffee");
        assertTrue(screen.isFinishing());
        // The invitation is posted to "/meetings" from A1 to A2, with the typed text as the title.
        assertEquals("{\"to\":\"A2\",\"from\":\"A1\",\"title\":\"Coffee\"}", server.getReceived("/meetings").get(0));
    }
}
