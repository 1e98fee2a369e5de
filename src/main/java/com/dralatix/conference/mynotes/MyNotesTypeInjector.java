/*
 * Reads the note type and record id once, in init, and then answers two questions for the list:
 * which cursor to show and which extras a new note gets. init must run before getListData for the
 * record filter to take effect. Until then the type is GENERAL_TYPE, the id is 0 and the record is
 * null.
 */
package com.dralatix.conference.mynotes;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.core.database.QPObject;
import com.dralatix.quickstart.configuration.QPComponent;

import java.util.Map;

/**
 * Tells the notes list which record its notes are about, from the list's arguments:
 * "myNotesObjectType" (a FROM_TYPE name) and "ID" (the record's row id), the same extras that
 * MyNotesDetailsEditActivity takes for a new note. Without a type (as from the home screen) the
 * notes are general: the list shows all the user's notes and a new note is general.
 */
public class MyNotesTypeInjector {

	private FROM_TYPE mType = FROM_TYPE.GENERAL_TYPE;
	private long mId;
	private QPObject mRecord;

	public void init(Bundle bundle, Map<String, QPComponent> components) {
		String type = bundle.getString("myNotesObjectType");
		if (!TextUtils.isEmpty(type)) {
			// valueOf throws IllegalArgumentException when the name matches no FROM_TYPE constant.
			mType = FROM_TYPE.valueOf(type);
		}
		// Bundle.getLong returns 0 when "ID" is absent.
		mId = bundle.getLong("ID");
		// Only the event and exhibitor types load a record. Any other type leaves mRecord null, so
		// the list shows every note while a new note still carries that type.
		if (mType == FROM_TYPE.EVENT_TYPE) {
			mRecord = ((QPEventsComponent) components.get(QPEventsComponent.getComponentName())).getEventDAO().init(mId);
		} else if (mType == FROM_TYPE.EXHIBITOR_TYPE) {
			mRecord = ((QPExhibitorsComponent) components.get(QPExhibitorsComponent.getComponentName())).getExhibitorDAO().init(mId);
		}
	}

	/** All the user's notes, or the user's notes about the record. */
	public Cursor getListData(MyNoteDAO myNoteDAO, String attendeeId) {
		if (mRecord == null) {
			return myNoteDAO.getListingData();
		}
		return myNoteDAO.getListingDataForAttendeeAndObject(attendeeId, mRecord.getObjectId(), mType);
	}

	/** Extras of a new note: general, or about the record. */
	public Bundle getNewNoteExtras() {
		Bundle extras = new Bundle();
		extras.putBoolean("myNoteIsNewNote", true);
		extras.putString("myNotesObjectType", mType.name());
		extras.putLong("ID", mId);
		return extras;
	}
}
