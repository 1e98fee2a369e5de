/*
 * Drives the My Notes screens under Robolectric against the sample data that TestLists loads. It
 * signs in attendee A1, builds each activity from the intent the previous screen started, and
 * checks rows, extras and stored notes. Clicks and menu items only record the intent they start,
 * so each next activity is built by the test itself. The second test points the app's settings at
 * a local EventServer before anything runs, so the game-activity post made by a note save lands
 * there and can be read back. Expected times go through time(), so they follow the formatter's
 * output rather than a fixed string.
 */
package com.dralatix.conference.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsEditActivity;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsViewActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.eventserver.EventServer;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.utility.DateTimeExtensions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The notes list, writing and export on the sample notes of Ann (A1): N1, general, and N2, about
 * the exhibitor Acme Corp.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotesTest {

	/**
	 * The banner line the export writes above and below each record's heading; the expected email
	 * body is built from it.
	 */
	static final String SEP = "=========================\n";

	/**
	 * Looks the component up by its registered name on every call, so each test sees the component
	 * of the sample event currently loaded.
	 */
	static QPMyNotesComponent notes() {
		return (QPMyNotesComponent) TestLists.component(QPMyNotesComponent.getComponentName());
	}

	/**
	 * Signs in first because the list shows the signed-in attendee's notes; setup() runs create
	 * through resume, so the list is built before rows are read.
	 */
	static Activity list() {
		TestLists.signIn("A1");
		return Robolectric.buildActivity(QPFragmentActivity.class, notes().getMainViewIntent(QMApplication.context)).setup().get();
	}

	/**
	 * Takes epoch seconds, so a stored value such as note.getTime() can be passed straight in and
	 * compared with what a row shows.
	 */
	static String time(long seconds) {
		return DateTimeExtensions.formatTime(seconds, "EEE, MMM d, yyyy, h:mm a");
	}

	@Test
	public void listsTheNotesUnderTheirRecordsAndOpensOne() throws Exception {
		Activity list = list();
		// TestLists.rows waits for exactly two rows, each read as heading|time|text; the note with
		// the larger time, 1444647600 against 1444640400, comes first.
		List<String> rows = TestLists.rows(list, 2);
		assertEquals("Acme Corp|" + time(1444647600) + "|Acme shows the new card reader at booth 101.", rows.get(0));
		assertEquals("General|" + time(1444640400) + "|Ask about the evening reception.", rows.get(1));

		// The click only returns the intent the list started; the details activity is built from
		// it by hand.
		Intent open = TestLists.click(list, 0);
		assertEquals(MyNotesDetailsViewActivity.class.getName(), open.getComponent().getClassName());
		Activity note = Robolectric.buildActivity(MyNotesDetailsViewActivity.class, open).setup().get();
		assertEquals("Acme Corp|" + time(1444647600) + "|Acme shows the new card reader at booth 101.",
				TestLists.text(note.findViewById(android.R.id.content)));
		// Edit from the viewer must mark the note as existing and pass its row id; the default of
		// true means a missing flag would fail the check.
		shadowOf(note).clickMenuItem(R.id.mynotesEdit);
		Intent edit = shadowOf(note).getNextStartedActivity();
		assertEquals(MyNotesDetailsEditActivity.class.getName(), edit.getComponent().getClassName());
		assertFalse(edit.getBooleanExtra("myNoteIsNewNote", true));
		assertEquals(2L, edit.getLongExtra("ID", 0));

		// New Note on the general list starts the editor as new with GENERAL_TYPE; the default of
		// false means a missing flag would fail.
		shadowOf(list).clickMenuItem(R.id.mynotesNewNote);
		Intent newNote = shadowOf(list).getNextStartedActivity();
		assertTrue(newNote.getBooleanExtra("myNoteIsNewNote", false));
		assertEquals("GENERAL_TYPE", newNote.getStringExtra("myNotesObjectType"));
	}

	@Test
	public void writesANoteFromAnEventsDetailsAndPostsGameActivity() throws Exception {
		EventServer server = new EventServer();
		// The server's port must be stored before sign-in and the save, so the later post goes to
		// this server.
		QMApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("eventServerUrl", "http://127.0.0.1:" + server.start()).commit();
		TestLists.signIn("A1");
		// A new note about the event E1 (row id 1), from its details screen's My Notes.
		Intent intent = TestLists.component(QPEventsComponent.getComponentName()).getDetailIntent(QMApplication.context, null).putExtra("ID", 1L);
		Activity details = Robolectric.buildActivity(QMDetailsActivity.class, intent).setup().get();
		// My Notes on the event's details starts a notes list scoped to E1; that intent is reused
		// below to rebuild the same list.
		shadowOf(details).clickMenuItem(R.id.detailsRecordMyNotes);
		Intent eventNotes = shadowOf(details).getNextStartedActivity();
		Activity list = Robolectric.buildActivity(QPFragmentActivity.class, eventNotes).setup().get();
		shadowOf(list).clickMenuItem(R.id.mynotesNewNote);
		MyNotesDetailsEditActivity edit = Robolectric.buildActivity(MyNotesDetailsEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The editor's header shows the event's title, so the event scope passed through the
		// list's New Note intent.
		assertEquals("Opening Keynote", ((TextView) edit.findViewById(R.id.headerTextView)).getText().toString());

		// An empty note is refused with a toast and the editor stays open.
		shadowOf(edit).clickMenuItem(R.id.save);
		assertEquals("Please enter your Note before save", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		((EditText) edit.findViewById(R.id.myNoteText)).setText("Ask about the roadmap.");
		// Seconds captured before the save bound the stored time; the five-second window allows
		// for a slow run.
		long before = System.currentTimeMillis() / 1000L;
		shadowOf(edit).clickMenuItem(R.id.save);
		assertTrue(edit.isFinishing());
		// Exactly one row for A1 and E1 also shows that the refused empty save stored nothing.
		Cursor saved = notes().getMyNoteDAO().getListingDataForAttendeeAndObject("A1", "E1", FROM_TYPE.EVENT_TYPE);
		assertEquals(1, saved.getCount());
		QPMyNote note = notes().getMyNoteDAO().init(saved);
		assertEquals("Ask about the roadmap.", note.getNote());
		assertTrue(note.getTime() >= before && note.getTime() <= before + 5);
		// Rebuilt from the same intent, the list now shows the new note under the event's title.
		list = Robolectric.buildActivity(QPFragmentActivity.class, eventNotes).setup().get();
		assertEquals(Collections.singletonList("Opening Keynote|" + time(note.getTime()) + "|Ask about the roadmap."), TestLists.rows(list, 1));

		// The game-activity post arrives asynchronously: poll up to 250 times at 20 ms, about five
		// seconds, and stop as soon as a body arrives.
		for (int i = 0; i < 250 && server.getReceived("/gameActivity").isEmpty(); i++) {
			Thread.sleep(20);
		}
		List<String> posted = server.getReceived("/gameActivity");
		// Stopped before the asserts, so a failing assert cannot leave the server running.
		server.stop();
		assertEquals(1, posted.size());
		// Checked by substring, so other fields and their order don't matter; the body is the
		// failure message.
		assertTrue(posted.get(0), posted.get(0).contains("\"actionCode\":\"myNote\"") && posted.get(0).contains("\"attendeeId\":\"A1\""));
	}

	@Test
	public void exportsTheNotesAsOneEmail() throws Exception {
		Activity list = list();
		// Waiting for both rows makes sure the notes have loaded before Export reads them.
		TestLists.rows(list, 2);
		shadowOf(list).clickMenuItem(R.id.mynotesExport);
		// Export starts a chooser; the email intent travels inside it as EXTRA_INTENT.
		Intent email = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My Notes", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// Each note becomes a SEP-framed heading (type label and record name, or General), then
		// Date and Note lines and a blank line, in the same order as the list.
		assertEquals(SEP + "Exhibitors: Acme Corp\n" + SEP
				+ "Date: " + time(1444647600) + "\nNote: Acme shows the new card reader at booth 101.\n\n"
				+ SEP + "General\n" + SEP
				+ "Date: " + time(1444640400) + "\nNote: Ask about the evening reception.\n\n",
				email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
