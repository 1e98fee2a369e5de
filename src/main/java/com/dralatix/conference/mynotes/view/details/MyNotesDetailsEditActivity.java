/*
 * Lets the user write or edit a single note, either general or tied to an attendee, speaker, event
 * or exhibitor record. onCreate reads the intent extras, fills the DAO fields and loads the note
 * and its linked record. It then inflates the layout and runs setupActivity, styleViews and
 * bindContents in that order, since the later two use views found by setupActivity. Saving goes
 * through saveMyNote. Back, home and the record image all pass through
 * showWarningOfUnsavedNotesDialog, which compares the stored and edited text before
 * handleUnsavedDialogPositiveAction closes the screen or opens the linked record's details.
 */
package com.dralatix.conference.mynotes.view.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.conference.gamification.QPGamificationComponent;
import com.dralatix.conference.gamification.service.GamificationNetworkHelper;
import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.conference.speakers.QPSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.database.QPObject;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

public class MyNotesDetailsEditActivity extends QMActionBarFragmentActivity {
	/**
	 * These codes tell handleUnsavedDialogPositiveAction what to do once the user gets past the
	 * unsaved-changes check by continuing, discarding or saving.
	 */
	private static final int UNSAVED_POSITIVE_ACTION_DO_NOTHING = 0;
	private static final int UNSAVED_POSITIVE_ACTION_GO_TO_EVENT_DETAILS = 1;
	private static final int UNSAVED_POSITIVE_ACTION_GO_HOME = 2;

	private AttendeeDAO attendeesDAO;
	private EventDAO eventsDAO;
	private SpeakerDAO speakersDAO;
	private MyNoteDAO myNotesDAO;
	private ExhibitorDAO exhibitorsDAO;

	private QPMyNotesComponent myNotesComponent;

	/**
	 * This is the record the note is attached to; it stays null for general notes, which hides the
	 * record image and saves the note with an empty object id.
	 */
	private QPObject mFromObject;
	private FROM_TYPE myNoteFROMTYPE;
	private QPMyNote mMyNote;

	protected TextView myNoteHeaderTextView;
	protected EditText myNoteNoteEditTextView;
	protected ImageView myNoteActiveRecordDetailsImageView;
	private Bundle mBundle;

	/**
	 * True when the screen creates a note rather than editing one; it decides how the ID extra is
	 * read and which analytics labels are sent.
	 */
	private boolean isNewNote = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// A missing flag counts as a new note.
		this.isNewNote = bundle.getBoolean("myNoteIsNewNote", true);
		super.onCreate(savedInstanceState);
		// This must run before the DAO calls below, which use the fields it fills.
		initializeDAOs();
		mBundle = bundle;
		// No type extra means a general note, and a type string that is not an exact FROM_TYPE
		// constant name makes valueOf throw IllegalArgumentException.
		String myNoteType = bundle.getString("myNotesObjectType");
		if (!TextUtils.isEmpty(myNoteType)) {
			myNoteFROMTYPE = FROM_TYPE.valueOf(myNoteType);
		} else {
			myNoteFROMTYPE = FROM_TYPE.GENERAL_TYPE;
		}
		// The meaning depends on isNewNote: for a new note it is the row id of the record being
		// annotated, and for an existing note it is the note's own row id. getLong returns 0 when
		// the extra is absent.
		long _id = bundle.getLong("ID");

		if (isNewNote) {
			// A fresh note comes from the DAO; for the general type no record is loaded, so
			// mFromObject stays null.
			mMyNote = myNotesDAO.init();
			if (myNoteFROMTYPE != null
					&& !myNoteFROMTYPE.equals(FROM_TYPE.GENERAL_TYPE)) {
				if (myNoteFROMTYPE.equals(FROM_TYPE.ATTENDEE_TYPE)) {                                                             

					mFromObject = attendeesDAO.init(_id);
				} else if (myNoteFROMTYPE.equals(FROM_TYPE.SPEAKER_TYPE)) {
					mFromObject = speakersDAO.init(_id);
				} else if (myNoteFROMTYPE.equals(FROM_TYPE.EVENT_TYPE)) {
					mFromObject = eventsDAO.init(_id);
				} else if (myNoteFROMTYPE.equals(FROM_TYPE.EXHIBITOR_TYPE)) {
					mFromObject = exhibitorsDAO.init(_id);
				}
			}
		} else {
			mMyNote = myNotesDAO.init(_id);
			// An existing note finds its record by the object id stored on the note, not by the ID
			// extra.
			if (myNoteFROMTYPE.equals(FROM_TYPE.ATTENDEE_TYPE)) {
				mFromObject = attendeesDAO.init(mMyNote.getMyNoteObjectId());
			} else if (myNoteFROMTYPE.equals(FROM_TYPE.SPEAKER_TYPE)) {
				mFromObject = speakersDAO.init(mMyNote.getMyNoteObjectId());
			} else if (myNoteFROMTYPE.equals(FROM_TYPE.EVENT_TYPE)) {
				mFromObject = eventsDAO.init(mMyNote.getMyNoteObjectId());
			} else if (myNoteFROMTYPE.equals(FROM_TYPE.EXHIBITOR_TYPE)) {
				mFromObject = exhibitorsDAO.init(mMyNote.getMyNoteObjectId());
			}
		}
		// The layout must be set before setupActivity, whose findViewById calls would otherwise
		// find nothing.
		setContentView(R.layout.my_note_edit);
		setupActivity();
		styleViews();
		bindContents();
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		myNoteHeaderTextView = (TextView) findViewById(R.id.headerTextView);
		myNoteNoteEditTextView = (EditText) findViewById(R.id.myNoteText);
		myNoteActiveRecordDetailsImageView = (ImageView) findViewById(R.id.noteEventImageView);
	}

	@Override
	protected void styleViews() {
		View myNoteHeaderLayout = findViewById(R.id.myNoteTitleRowLayout);
		myNoteHeaderLayout
				.setBackgroundColor(styleSheet.getRowHeaderBackgroundColor());
		myNoteHeaderTextView.setTextColor(styleSheet.getRowHeaderTextColor());
		myNoteNoteEditTextView.setTextColor(styleSheet.getPrimaryColor());
	}

	@Override
	protected void bindContents() {
		String myNoteHeaderText = "";
		// Only a linked record that exists and has an object id supplies the header, with
		// exhibitors showing their company and the other types their title.
		if (mFromObject != null && mFromObject.exists()
				&& !TextUtils.isEmpty(mFromObject.getObjectId())) {
			if (mFromObject instanceof QPAttendee) {
				myNoteHeaderText = ((QPAttendee) mFromObject).getTitle();
			}
			else if (mFromObject instanceof QPSpeaker) {
				myNoteHeaderText = ((QPSpeaker) mFromObject).getTitle();
			}
			else if (mFromObject instanceof QPEvent) {
				myNoteHeaderText = ((QPEvent) mFromObject).getTitle();
			} else if (mFromObject instanceof QPExhibitor) {
				myNoteHeaderText = ((QPExhibitor) mFromObject).getCompany();
			}
		} else {
			// Otherwise the general label is shown and the record image is hidden, so the
			// go-to-details action can only be chosen when a record is linked.
			myNoteHeaderText =  L.getString(L.LABEL_GENERAL_NOTES, getString(R.string.LABEL_GENERAL_NOTE));
			myNoteActiveRecordDetailsImageView.setVisibility(View.GONE);
		}

		TextUtility.setText(myNoteHeaderTextView, myNoteHeaderText);
		// The editor starts from the stored text, which the unsaved-changes check later compares
		// with the edited text.
		myNoteNoteEditTextView.setText(mMyNote.getNote());
		myNoteNoteEditTextView.requestFocus();
		myNoteNoteEditTextView.setHint(L.getString(L.LABEL_ENTER_YOUR_NOTE, getString(R.string.LABEL_ENTER_YOUR_NOTE)));

		myNoteActiveRecordDetailsImageView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the image first checks for unsaved text, then opens the record's
						// detail screen.
						showWarningOfUnsavedNotesDialog(UNSAVED_POSITIVE_ACTION_GO_TO_EVENT_DETAILS);

					}
				});

	}

	protected void saveMyNote() {
		String noteText = myNoteNoteEditTextView.getText().toString();
		mMyNote.setNote(noteText);
		// The time is stored in whole seconds since the epoch, so 1,500,000,000,999 ms becomes
		// 1,500,000,000 because the long division drops the milliseconds.
		mMyNote.setTime(new Integer(""+System.currentTimeMillis() / 1000L));
		// Empty text only shows a toast and keeps the screen open, but the note object already
		// holds that empty text and the new time set above.
		if (noteText == null || TextUtils.isEmpty(noteText)) {
			ActivityUtility.showShortToastMessage(this,
					"Please enter your Note before save");
			return;
		} else {
			if (isNewNote) {
				// A new note is rebuilt through the DAO from the current user's attendee id, the
				// linked record's object id and type, and the text. A general note gets an empty
				// object id and GENERAL_TYPE.
				if (mFromObject == null) {
					mMyNote = myNotesDAO.init(myNotesComponent
							.getQPQuickEvent().getQPUserManager()
							.getUserAttendeeId(), "", FROM_TYPE.GENERAL_TYPE,
							noteText);
				} else {
					mMyNote = myNotesDAO.init(myNotesComponent
							.getQPQuickEvent().getQPUserManager()
							.getUserAttendeeId(), mFromObject.getObjectId(),
							myNoteFROMTYPE, noteText);
				}
				// New notes report "save:secondary" with the note's object id. Edits report
				// "save:primary" with the record's object id, or an empty string when no existing
				// record is linked.
				reportAnalyticsWithName(
						QPMyNotesComponent.getComponentName(),
						"save:secondary", mMyNote.getMyNoteObjectId());
			} else {
                String objectId = "";
                if(mFromObject != null && mFromObject.exists()){
                    objectId = mFromObject.getObjectId();
                }
                reportAnalyticsWithName(QPMyNotesComponent.getComponentName(),
						"save:primary", objectId);
			}
			try {
				mMyNote.save();
				// The gamification activity is submitted only after save() returns and only when
				// that component is registered. Any exception from these steps shows a toast and
				// leaves the screen open instead of finishing.
				if(getQPQuickEvent().getQPComponentsByName().containsKey(QPGamificationComponent.getComponentName())){
					QPGamificationComponent comp = ((QPGamificationComponent)getQPQuickEvent().getQPComponentsByName().get(QPGamificationComponent.getComponentName()));
					comp.submitGameActivity(null, GamificationNetworkHelper.GAME_ACTIVITY_ACTION_CODE.myNote.name(),"");
				}				
				finish();
			} catch (Exception e) {
				ActivityUtility.showShortToastMessage(this,
						"Failed to save the your notes");
			}
			return;
		}
	}

	protected void showWarningOfUnsavedNotesDialog(final int afterPositiveAction) {

		String noteText = myNoteNoteEditTextView.getText().toString();
		// There are three cases. If both the stored and edited text are empty, the screen closes
		// directly, even for the go-to-details action. If both are non-empty and equal after
		// trimming, the prompt is skipped and the action runs. In any other case, such as one side
		// empty or the texts differing, the user is asked to discard, save or cancel.
		if (TextUtils.isEmpty(mMyNote.getNote())
				&& TextUtils.isEmpty(noteText)) {
			finish();
		} else if (!TextUtils.isEmpty(mMyNote.getNote())
				&& !TextUtils.isEmpty(noteText)) {
			// For example, stored "Agenda " and edited "Agenda" match after trimming, so no prompt
			// appears.
			if (mMyNote.getNote().trim().equals(noteText.trim())) {
				handleUnsavedDialogPositiveAction(afterPositiveAction);
			} else {
				new AlertDialog.Builder(this)
						.setTitle(L.getString(L.MyNotes_dialogueToDiscardTitle,
								getString(R.string.MyNotes_dialogueToDiscardTitle)))
						.setMessage(L.getString(L.ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE,
								getString(R.string.ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE)))
						.setPositiveButton(L.getString(L.BUTTON_DISCARD,
								getString(R.string.Discard)), new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								handleUnsavedDialogPositiveAction(afterPositiveAction);
							}
						})
						.setNeutralButton(L.getString(L.BUTTON_SAVE,
								getString(R.string.BUTTON_SAVE)), new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Save runs saveMyNote and then continues with the same action as
								// Discard.
								saveMyNote();
								handleUnsavedDialogPositiveAction(afterPositiveAction);
							}
						})
						.setNegativeButton(L.getString(L.BUTTON_CANCEL,
								getString(R.string.BUTTON_CANCEL)), new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Do nothing.
							}
						}).show();

			}
		} else {
			new AlertDialog.Builder(this)
					.setTitle(L.getString(L.MyNotes_dialogueToDiscardTitle,
							getString(R.string.MyNotes_dialogueToDiscardTitle)))
					.setMessage(L.getString(L.ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE,
							getString(R.string.ALERT_MY_NOTES_CLOSE_WITHOUT_SAVING_MESSAGE)))
					.setPositiveButton(L.getString(L.BUTTON_DISCARD,
							getString(R.string.Discard)), new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							handleUnsavedDialogPositiveAction(afterPositiveAction);
						}
					})
					.setNeutralButton(L.getString(L.BUTTON_SAVE,
							getString(R.string.BUTTON_SAVE)), new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							saveMyNote();
							handleUnsavedDialogPositiveAction(afterPositiveAction);
						}
					})
					.setNegativeButton(L.getString(L.BUTTON_CANCEL,
							getString(R.string.BUTTON_CANCEL)), new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing.
						}
					}).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events from a held back key are skipped, so the check opens once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			showWarningOfUnsavedNotesDialog(UNSAVED_POSITIVE_ACTION_DO_NOTHING);
		}
		return false;
	}

	/**
	 * DO_NOTHING and GO_HOME both simply close the screen.
	 */
	private void handleUnsavedDialogPositiveAction(int action) {
		switch (action) {
		case UNSAVED_POSITIVE_ACTION_DO_NOTHING:
			finish();
			break;
		case UNSAVED_POSITIVE_ACTION_GO_TO_EVENT_DETAILS:
			Bundle bundle = new Bundle();
			// mFromObject is read without a null check, because the record image that leads here
			// is hidden when no record is linked.
			bundle.putLong("ID", mFromObject.getId());
			// Events and exhibitors open their component's detail screen for the record's row id
			// and leave this screen open beneath it. A missing component does nothing, while
			// attendee and speaker notes just close.
			if (myNoteFROMTYPE.equals(FROM_TYPE.EVENT_TYPE)){
				QPComponent  eventsComponent = qpQuickEvent.getQPComponentsByName().get(QPEventsComponent.getComponentName());
                if(eventsComponent!=null)
                {
                	Intent intent = eventsComponent.getDetailIntent(this, null);
                	intent.putExtra("ID",  mFromObject.getId());
    				startActivity(intent);
                }
			} else if (myNoteFROMTYPE.equals(FROM_TYPE.EXHIBITOR_TYPE)){
				QPComponent  exhibitorsComponent = qpQuickEvent.getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
				if(exhibitorsComponent!=null) {
					Intent intent = exhibitorsComponent.getDetailIntent(this, null);
					intent.putExtra("ID",  mFromObject.getId());
					startActivity(intent);
				}
			} else{
				finish();
			}
			break;
		case UNSAVED_POSITIVE_ACTION_GO_HOME:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public String[] getAnalyticsParams() {
		String[] params;
		// The parameters are the record's object id, plus "New Note" when creating, while a
		// general note sends a single empty string.
		if (mFromObject != null) {
			if (isNewNote) {
				params = new String[]{mFromObject.getObjectId(), "New Note"};
			} else{
				params = new String[]{mFromObject.getObjectId()};
			}
		} else{
			params = new String[]{""};
		}

		return params;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_my_notes_edit_details, menu);
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Home goes through the unsaved-changes check, the save item saves directly, and any
            // other item falls through to the base class.
            case android.R.id.home:
                showWarningOfUnsavedNotesDialog(UNSAVED_POSITIVE_ACTION_GO_HOME);
                break;
            case R.id.save:
                saveMyNote();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
	protected String getAnalyticsViewKey() {
		return "details:secondary";
	}
	
	private void initializeDAOs() {
		// All five components must be registered, since their DAO getters are called without a
		// null check.
		myNotesComponent = (QPMyNotesComponent) qpQuickEvent.getQPComponentsByName().get(QPMyNotesComponent.getComponentName());
		myNotesDAO = myNotesComponent.getMyNoteDAO();
		QPAttendeesComponent attendeesComponent = (QPAttendeesComponent) qpQuickEvent.getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		attendeesDAO = attendeesComponent.getQPAttendeeDAO();
		QPSpeakersComponent speakersComponent = (QPSpeakersComponent) qpQuickEvent.getQPComponentsByName().get(QPSpeakersComponent.getComponentName());
		speakersDAO = speakersComponent.getSpeakerDAO();
		QPEventsComponent eventsComponent = (QPEventsComponent) qpQuickEvent.getQPComponentsByName().get(QPEventsComponent.getComponentName());
		eventsDAO = eventsComponent.getEventDAO();
		QPExhibitorsComponent exhibitorsComponent = (QPExhibitorsComponent) qpQuickEvent.getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
		exhibitorsDAO = exhibitorsComponent.getExhibitorDAO();
	}

}
