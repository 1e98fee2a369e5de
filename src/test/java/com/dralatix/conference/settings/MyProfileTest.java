/*
 * Tests the My Profile screen end to end. Before each test, a fresh EventServer starts, its
 * address is stored as the eventServerUrl setting, and A1 signs in; after each test the server
 * stops. Rows are found by their hint text, and the screen's message is read from the latest toast
 * after polling the main looper. What the screen sent is read back from the server's received
 * bodies, while ann() reloads the attendee from the DAO to check what was stored locally.
 */
package com.dralatix.conference.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.settings.profileViewHolders.MyProfilePhotoViewHolder;
import com.dralatix.conference.settings.view.MyProfileFragmentActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.eventserver.EventServer;
import com.dralatix.mastercardevents2015.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * My Profile on the sample attendee Ann (A1), with the event server stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

	/**
	 * The toast texts for a successful and a failed profile save, as returned by save().
	 */
	static final String SAVED = "Your profile is saved.";
	static final String NOT_SAVED = "Your profile could not be saved. Please try again.";

	/**
	 * Created in startServerAndSignIn and stopped in stopServer, so each test has its own server.
	 */
	private EventServer server;

	@Before
	public void startServerAndSignIn() throws Exception {
		server = new EventServer();
		// start() returns the port; storing it before sign-in sends every request of the test to
		// this server.
		int port = server.start();
		QMApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("eventServerUrl", "http://127.0.0.1:" + port).commit();
		TestLists.signIn("A1");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static QPSettingsComponent settings() {
		return (QPSettingsComponent) TestLists.component(QPSettingsComponent.getComponentName());
	}

	static QPAttendee ann() {
		// Loads A1 again from the DAO on each call, so asserts see what a save stored.
		return ((QPAttendeesComponent) TestLists.component(QPAttendeesComponent.getComponentName())).getQPAttendeeDAO().init("A1");
	}

	static Activity open() {
		return Robolectric.buildActivity(MyProfileFragmentActivity.class, settings().getMainViewIntent(QMApplication.context)).setup().get();
	}

	/** The edit field of the row whose hint is the option's title. */
	static EditText field(Activity screen, String title) {
		// Scans only the container's direct children; a row with no viewEditText is skipped.
		ViewGroup fields = (ViewGroup) screen.findViewById(R.id.myProfileFieldsView);
		for (int i = 0; i < fields.getChildCount(); i++) {
			EditText editText = (EditText) fields.getChildAt(i).findViewById(R.id.viewEditText);
			if (editText != null && title.equals(String.valueOf(editText.getHint()))) {
				return editText;
			}
		}
		// fail throws, so the null return is never reached; it is there only for the compiler.
		fail("No row " + title);
		return null;
	}

	static CompoundButton toggle(Activity screen, int row) {
		// The row id picks which toggle to read, since every toggle row uses the same
		// myProfileToggle id.
		return (CompoundButton) screen.findViewById(row).findViewById(R.id.myProfileToggle);
	}

	/** Runs the action and returns the message that the screen then shows. */
	static String outcome(Runnable action) throws InterruptedException {
		// Resetting first means null stands for no toast yet, so a message from an earlier action
		// cannot count as this one's outcome.
		ShadowToast.reset();
		action.run();
		// Saves and uploads finish off the main thread, so this idles the looper and waits 20 ms,
		// up to 250 times (about five seconds); if no toast appears, it returns null.
		for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	static String save(final Activity screen) throws InterruptedException {
		return outcome(() -> screen.findViewById(R.id.myProfileSaveButton).performClick());
	}

	static JSONObject lastPosted(EventServer server, String path) throws Exception {
		List<String> bodies = server.getReceived(path);
		// Parses the newest body, so earlier posts in the same test don't matter; with no body at
		// all, get throws.
		return new JSONObject(bodies.get(bodies.size() - 1));
	}

	@Test
	public void anOpenBioDialogOutlivesRecreationAndFillsTheRow() {
		// The controller is kept so that recreate() can rebuild the activity while the bio dialog
		// is open.
		ActivityController<MyProfileFragmentActivity> controller = Robolectric.buildActivity(MyProfileFragmentActivity.class, settings().getMainViewIntent(QMApplication.context)).setup();
		field(controller.get(), "Bio").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After recreation the bio dialog is still the latest dialog, and its OK fills the new
		// activity's Bio row, which is why the row is read through controller.get() again.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(66)).setText("Ann runs payments.");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ann runs payments.", field(controller.get(), "Bio").getText().toString());
	}

	@Test
	public void editsSavesToTheServerAndChangesThePhoto() throws Exception {
		final Activity screen = open();
		assertEquals("Ann", field(screen, "First Name").getText().toString());
		assertEquals("Allow Email", ((TextView) screen.findViewById(R.id.myProfileDisplayEmailRow)
				.findViewById(R.id.myProfileToggleTitle)).getText().toString());
		field(screen, "Title").setText("Head of Payments");

		// The bio is edited in a dialog, whose text comes back to the row.
		field(screen, "Bio").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(66)).setText("Ann runs payments.");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ann runs payments.", field(screen, "Bio").getText().toString());

		// One save posts the edited title and the dialog-edited bio together and updates the local
		// attendee; a freshly opened screen then shows the new title.
		assertEquals(SAVED, save(screen));
		JSONObject posted = lastPosted(server, "/profile");
		assertEquals("A1", posted.getString("attendeeId"));
		assertEquals("Head of Payments", posted.getString("title"));
		assertEquals("Ann runs payments.", posted.getString("bio"));
		assertEquals("Head of Payments", ann().getTitle());
		assertEquals("Ann runs payments.", ann().getBio());
		assertEquals("Head of Payments", field(open(), "Title").getText().toString());

		// Without a photo, Remove Photo is disabled. A picked image goes to the upload URL; the URL
		// the server answers becomes Ann's photo.
		assertFalse(screen.findViewById(R.id.myProfilePhotoRemove).isEnabled());
		// Registering bytes for a content Uri lets the upload read a picked image without a real
		// provider.
		final Uri image = Uri.parse("content://test/photo.jpg");
		shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
		// Delivers the picker's result straight to the fragment at R.id.content, with the photo
		// request code and RESULT_OK.
		assertEquals("Your photo is saved.", outcome(() -> ((FragmentActivity) screen).getSupportFragmentManager()
				.findFragmentById(R.id.content).onActivityResult(MyProfilePhotoViewHolder.REQUEST_CHOOSE_PHOTO, Activity.RESULT_OK, new Intent().setData(image))));
		// The server records the URL it answered with, and that URL becomes the attendee's photo.
		String url = server.getReceived("/photos").get(0);
		assertTrue(url.startsWith("http://127.0.0.1:"));
		assertEquals(url, ann().getAttendeePhotoUrl());

		// Remove posts the attendee id and clears the stored URL to an empty string; after that
		// the server answers 404 for the old photo URL.
		assertEquals("Your photo is removed.", outcome(() -> screen.findViewById(R.id.myProfilePhotoRemove).performClick()));
		assertEquals("A1", lastPosted(server, "/photos/remove").getString("attendeeId"));
		assertEquals("", ann().getAttendeePhotoUrl());
		assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
	}

	@Test
	public void firstNameIsRequiredAndEmailMustBeWellFormed() throws Exception {
		Activity screen = open();
		field(screen, "First Name").setText("");
		// An empty first name is refused before any request; the check below shows nothing reached
		// /profile for either refusal.
		assertEquals("First name must be filled in.", save(screen));
		field(screen, "First Name").setText("Annie");
		field(screen, "Email").setText("ann.example.com");
		// An address with no @ sign is refused.
		assertEquals("Email address must be a valid email.", save(screen));
		assertTrue(server.getReceived("/profile").isEmpty());

		// An empty email may be saved.
		field(screen, "Email").setText("");
		// The earlier refusals left no trace: this save stores both the corrected first name and
		// the empty email.
		assertEquals(SAVED, save(screen));
		assertEquals("Annie", ann().getFirstName());
		assertEquals("", ann().getEmail());
	}

	@Test
	public void togglesPutOneOrZeroInTheProfile() throws Exception {
		Activity screen = open();
		// Allow Email starts checked for A1; turning it off sends "0" while the untouched toggles
		// send "1".
		assertTrue(toggle(screen, R.id.myProfileDisplayEmailRow).isChecked());
		toggle(screen, R.id.myProfileDisplayEmailRow).setChecked(false);
		assertEquals(SAVED, save(screen));
		JSONObject posted = lastPosted(server, "/profile");
		assertEquals("0", posted.getString("allowEmail"));
		assertEquals("1", posted.getString("allowPhone"));
		assertEquals("1", posted.getString("allowMessage"));
		// The stored flags come back as booleans, and a reopened screen shows the saved state.
		assertFalse(ann().getAllowEmail());
		assertTrue(ann().getAllowPhone());
		assertFalse(toggle(open(), R.id.myProfileDisplayEmailRow).isChecked());
	}

	@Test
	public void aRefusingServerIsAFailedSave() throws Exception {
		Activity screen = open();
		field(screen, "Title").setText("Nobody");
		// With the server refusing, the save reports failure and the stored title keeps its
		// earlier value.
		server.setRefusing(true);
		assertEquals(NOT_SAVED, save(screen));
		assertEquals("Product Manager", ann().getTitle());
	}
}
