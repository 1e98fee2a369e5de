/*
 * onCreate looks up the three text views and colours them once. onResume then loads the note named
 * by the "ID" extra and fills the views, so the views must exist before any binding. The edit menu
 * item loads the note again and builds the edit intent from the stored row, marked as not new.
 * Each load replaces mMyNote, and nothing in this screen writes to the note.
 */
package com.dralatix.conference.mynotes.view.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

/**
 * Shows one note (extra "ID": its row id) under its heading, with its time. The menu opens the note
 * in MyNotesDetailsEditActivity, with the type that the note has stored. The note is read again
 * each time the screen shows, so an edit is seen on return.
 */
public class MyNotesDetailsViewActivity extends QMActionBarFragmentActivity {

	private QPMyNotesComponent mMyNotesComponent;
	private QPMyNote mMyNote;

	protected TextView mHeaderTextView;
	protected TextView mTimeTextView;
	protected TextView mNoteTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs the inherited qpComponent to be the My Notes component.
		mMyNotesComponent = (QPMyNotesComponent) qpComponent;
		setContentView(R.layout.mynotes_details_view);
		setupActivity();
		// Styling uses the views that setupActivity looked up, so it must come after it.
		styleViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindContents();
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mHeaderTextView = (TextView) findViewById(R.id.mynotesViewHeader);
		mTimeTextView = (TextView) findViewById(R.id.mynotesViewTime);
		mNoteTextView = (TextView) findViewById(R.id.mynotesViewText);
	}

	@Override
	protected void bindContents() {
		// A missing "ID" extra reads as row id 0.
		mMyNote = mMyNotesComponent.getMyNoteDAO().init(getIntent().getLongExtra("ID", 0));
		// When no row has that id, nothing is bound and the views keep their current text.
		if (!mMyNote.exists()) {
			return;
		}
		TextUtility.setText(mHeaderTextView, mMyNotesComponent.getMyNoteDAO().getHeaderText(this, mMyNotesComponent, mMyNote));
		// The pattern gives the weekday, month, day and year, then a 12-hour time with AM/PM.
		TextUtility.setText(mTimeTextView, DateTimeExtensions.formatTime(mMyNote.getTime(), "EEE, MMM d, yyyy, h:mm a"));
		TextUtility.setText(mNoteTextView, mMyNote.getNote());
	}

	@Override
	protected void styleViews() {
		mHeaderTextView.setBackgroundColor(styleSheet.getRowHeaderBackgroundColor());
		mHeaderTextView.setTextColor(styleSheet.getRowHeaderTextColor());
		TextUtility.setTextColor(mTimeTextView, styleSheet.getSecondaryColor());
		TextUtility.setTextColor(mNoteTextView, styleSheet.getPrimaryColor());
		// The note text is 2 larger than the default size; a default of 16 becomes 18.
		TextUtility.setTextSize(mNoteTextView, styleSheet.getDefaultTextSize() + 2f);
	}

	/**
	 * The edit screen for this note, with the type read back from the stored row (a note re-saved as
	 * general while its heading was read opens as general).
	 */
	protected Intent getEditIntent() {
		mMyNote = mMyNotesComponent.getMyNoteDAO().init(getIntent().getLongExtra("ID", 0));
		Intent intent = mMyNotesComponent.getDetailEditIntent(this, mMyNote);
		// The id comes from the row just loaded, not from the extra.
		intent.putExtra("ID", mMyNote.getId());
		// This is false where MyNotesTypeInjector's new-note extras put true, which marks the note
		// as an existing one.
		intent.putExtra("myNoteIsNewNote", false);
		intent.putExtra("myNotesObjectType", mMyNote.getObjectType());
		return intent;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mynotes_view_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.mynotesEdit) {
			startActivity(getEditIntent());
			return true;
		}
		// Any other item goes to the base class.
		return super.onOptionsItemSelected(item);
	}
}
