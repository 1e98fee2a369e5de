/*
 * Checks that the tell-a-friend screen, opened from its component's main-view intent, hands off at
 * once to a chooser wrapping an email and then finishes. The subject, body and address are read
 * from the wrapped email; the second test removes the component's address field to see the empty
 * case.
 */
package com.dralatix.conference.tellafriend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.tellafriend.view.TellAFriendActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.quickstart.configuration.QPComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The composer gets subject, body and address from the event's strings, else the fields. */
@RunWith(RobolectricTestRunner.class)
public class TellAFriendTest {

    /**
     * Looked up through TestLists from the sample event, so changes to its fields carry into the
     * next compose in the same test.
     */
    private QPComponent tellAFriend() {
        return TestLists.component(QPTellAFriendComponent.getComponentName());
    }

    /** Opens the component's main view; returns the email that its composer was given. */
    private Intent compose() {
        // The screen never stays open: setup already leaves it finishing, with the chooser as its
        // only started activity.
        Activity screen = Robolectric.buildActivity(TellAFriendActivity.class,
                tellAFriend().getMainViewIntent(QMApplication.context)).setup().get();
        assertTrue(screen.isFinishing());
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email itself is the intent the chooser wraps under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensTheComposerWithTheComponentsFieldsAndCloses() {
        Intent email = compose();
        assertEquals("Join me at Sample Conference 2015", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I am attending Sample Conference 2015. Get the app and join me there.", email.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{"friend@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void anAddressNeitherInTheStringsNorTheFieldsIsEmpty() {
        // With the shareAddress field gone and no address elsewhere, the recipient array is empty,
        // not null.
        tellAFriend().getFields().remove("shareAddress");
        assertEquals(0, compose().getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }
}
