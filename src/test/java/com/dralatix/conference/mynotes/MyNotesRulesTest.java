/*
 * Tests the note rules that the screens and export use. The header comes from the linked record,
 * and a note whose record is gone is saved again as general. The export groups notes by type,
 * newest first. The edit screen asks for confirmation only when leaving with changed text, and the
 * view screen passes the stored type on to the edit screen. saved stores a note for A1, header
 * asks the DAO, edit opens the edit screen and presses Back, and press clicks a button of the
 * latest dialog.
 */
package com.dralatix.conference.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsEditActivity;
import com.dralatix.conference.mynotes.view.details.MyNotesDetailsViewActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules that the notes screens and export rest on, on the sample data (N1 is Ann's general
 * note, row id 1).
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotesRulesTest {

	/**
	 * The notes component comes from MyNotesTest, and its DAO is shared by the helpers below.
	 */
	private final QPMyNotesComponent notes = MyNotesTest.notes();
	private final MyNoteDAO dao = notes.getMyNoteDAO();

	/**
	 * Creates a note for A1 linked to objectId with the given type. The time is set before save so
	 * the stored time is exactly the one given.
	 */
	private QPMyNote saved(String objectId, FROM_TYPE type, String text, long time) {
		QPMyNote note = dao.init("A1", objectId, type, text);
		note.setTime(time);
		note.save();
		return note;
	}

	private String header(QPMyNote note) {
		return dao.getHeaderText(QMApplication.context, notes, note);
	}

	@Test
	public void theHeaderIsTheLinkedRecordsTitleElseGeneralAndTheNoteIsSavedAsGeneral() {
		// A general note with no linked record has the header "General".
		assertEquals("General", header(saved("", FROM_TYPE.GENERAL_TYPE, "g", 1)));
		// For an attendee, the header is the record's title, "Engineer", not the person's name.
		assertEquals("Engineer", header(saved("A2", FROM_TYPE.ATTENDEE_TYPE, "a", 1)));
		assertEquals("Chief Architect", header(saved("S1", FROM_TYPE.SPEAKER_TYPE, "s", 1)));
		assertEquals("Opening Keynote", header(saved("E1", FROM_TYPE.EVENT_TYPE, "e", 1)));
		// For an exhibitor, the header is the company name.
		assertEquals("Acme Corp", header(saved("X1", FROM_TYPE.EXHIBITOR_TYPE, "x", 1)));

		// No event E99 exists, so the header falls back to "General".
		QPMyNote gone = saved("E99", FROM_TYPE.EVENT_TYPE, "about a removed event", 1444640000);
		assertEquals("General", header(gone));
		// Reading the header also rewrites the stored note. It becomes GENERAL_TYPE with an empty
		// object id, and its text and time are kept.
		QPMyNote stored = dao.init(gone.getId());
		assertEquals("GENERAL_TYPE", stored.getObjectType());
		assertEquals("", stored.getMyNoteObjectId());
		assertEquals("about a removed event", stored.getNote());
		assertEquals(1444640000, stored.getTime());
	}

	@Test
	public void theExportPutsEachNoteUnderItsOwnRecordsHeading() {
		saved("X2", FROM_TYPE.EXHIBITOR_TYPE, "Globex wallets", 1444650000);
		saved("X1", FROM_TYPE.EXHIBITOR_TYPE, "Acme again", 1444660000);
		// Type, then newest first: Acme, Globex, Acme (N2), then General (N1).
		String text = notes.prepareNotes(dao.getListingDataForAttendee("A1"));
		String[] parts = text.split(MyNotesTest.SEP);
		// Splitting at the separator gives a leading part 0, then a heading and a body for each of
		// the four notes: 1 + 4 × 2 = 9. Odd parts are headings and even parts are bodies.
		assertEquals(9, parts.length);
		assertEquals("Exhibitors: Acme Corp\n|Exhibitors: Globex\n|Exhibitors: Acme Corp\n|General\n", parts[1] + "|" + parts[3] + "|" + parts[5] + "|" + parts[7]);
		assertTrue(parts[2].contains("Acme again") && parts[4].contains("Globex wallets") && parts[6].contains("Acme shows"));
	}

	private MyNotesDetailsEditActivity edit(boolean isNew, long id, String typed) {
		// "myNoteIsNewNote" says whether the screen creates or edits a note, and "ID" says which
		// stored note to load.
		Intent intent = notes.getDetailEditIntent(QMApplication.context, null).putExtra("myNoteIsNewNote", isNew).putExtra("ID", id);
		MyNotesDetailsEditActivity edit = Robolectric.buildActivity(MyNotesDetailsEditActivity.class, intent).setup().get();
		if (typed != null) {
			((EditText) edit.findViewById(R.id.myNoteText)).setText(typed);
		}
		// Back is pressed right away, so the caller sees either a finishing screen or a
		// confirmation dialog.
		edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return edit;
	}

	private static AlertDialog press(int button) {
		// Takes the most recent dialog. Idling the main looper afterwards runs the work the click
		// posted before the test checks anything.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void leavingAsksOnlyWhenTheTextChanged() {
		TestLists.signIn("A1");
		String n1 = "Ask about the evening reception.";
		// Nothing stored or typed, and the same text again: the screen closes without asking.
		assertTrue(edit(true, 0, null).isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The trailing space does not count as a change, so the screen closes without asking.
		assertTrue(edit(false, 1, n1 + " ").isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Changed: Cancel stays, Discard leaves the note as it was, Save stores the text.
		MyNotesDetailsEditActivity changed = edit(false, 1, "Changed");
		// The negative button is Cancel: the dialog closes and the screen stays open.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(changed.isFinishing());
		changed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button is Discard: the screen finishes and the stored text is unchanged.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(changed.isFinishing());
		assertEquals(n1, dao.init(1L).getNote());
		MyNotesDetailsEditActivity saving = edit(false, 1, "Changed");
		// The neutral button is Save.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(saving.isFinishing());
		assertEquals("Changed", dao.init(1L).getNote());

		// A new note with typed text asks too, also from the home button.
		MyNotesDetailsEditActivity fresh = Robolectric.buildActivity(MyNotesDetailsEditActivity.class,
				notes.getDetailEditIntent(QMApplication.context, null)).setup().get();
		// A general note has no record to open: its header image is hidden.
		assertEquals(View.GONE, fresh.findViewById(R.id.noteEventImageView).getVisibility());
		((EditText) fresh.findViewById(R.id.myNoteText)).setText("Fresh");
		// The home button goes through the same check as Back.
		shadowOf(fresh).clickMenuItem(android.R.id.home);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(fresh.isFinishing());
		// Three notes remain: N1, N2 and the new one.
		assertEquals(3, dao.getListingData().getCount());
	}

	@Test
	public void theNoteOpensForEditingAsTheTypeThatWasStored() {
		TestLists.signIn("A1");
		QPMyNote about = saved("E1", FROM_TYPE.EVENT_TYPE, "Keynote notes", 1444640000);
		// The view screen's edit action passes the stored type under "myNotesObjectType".
		Intent edit = editIntentFromView(about.getId());
		assertEquals("EVENT_TYPE", edit.getStringExtra("myNotesObjectType"));
		// Unchanged text: the header image opens the event at once.
		MyNotesDetailsEditActivity screen = Robolectric.buildActivity(MyNotesDetailsEditActivity.class, edit).setup().get();
		// The text is unchanged, so clicking the header image starts the details screen directly,
		// with no dialog.
		screen.findViewById(R.id.noteEventImageView).performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(QMDetailsActivity.class.getName(), details.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(QMDetailsActivity.class, details).setup().get();
		// The details page shows the event's title and description.
		assertEquals("Opening Keynote|Welcome and the year ahead.", TestLists.text(page.findViewById(android.R.id.content)));

		// A note whose record is gone is re-saved as general when shown, and edits as general.
		QPMyNote orphan = saved("X9", FROM_TYPE.EXHIBITOR_TYPE, "Lost booth", 1444640000);
		// Exhibitor X9 does not exist. Showing the note saves it again as general, so the edit
		// intent carries GENERAL_TYPE.
		assertEquals("GENERAL_TYPE", editIntentFromView(orphan.getId()).getStringExtra("myNotesObjectType"));
	}

	/**
	 * Opens the view screen for the note, clicks its edit menu item and returns the intent that
	 * was started.
	 */
	private static Intent editIntentFromView(long noteId) {
		Intent view = MyNotesTest.notes().getDetailIntent(QMApplication.context, null).putExtra("ID", noteId);
		Activity screen = Robolectric.buildActivity(MyNotesDetailsViewActivity.class, view).setup().get();
		shadowOf(screen).clickMenuItem(R.id.mynotesEdit);
		return shadowOf(screen).getNextStartedActivity();
	}
}
