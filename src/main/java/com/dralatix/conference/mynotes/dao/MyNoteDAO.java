/*
 * Declares the note storage that a concrete DAO builds on QPBaseDAO. It covers creating linked or
 * general notes, listing an attendee's notes with or without a linked object, turning a cursor
 * into note objects and giving each note its heading. The list, detail and export screens all go
 * through these methods.
 */
package com.dralatix.conference.mynotes.dao;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

import java.util.ArrayList;

public abstract class MyNoteDAO extends QPBaseDAO<QPMyNote> {

	public MyNoteDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	/** A new note of the attendee, linked to the object of that type ("" and GENERAL_TYPE for none). */
	abstract public QPMyNote init(String attendeeId, String objectId, FROM_TYPE objectType, String noteText);

	/** A new note whose type follows the component it was written from. */
	abstract public QPMyNote init(String attendeeId, String objectId, QPComponent component, String noteText);

	abstract public Cursor getListingDataForAttendee(String attendeeId);

	/**
	 * MyNotesTypeInjector calls this with the loaded record's object id and the FROM_TYPE it was
	 * loaded as, to list only the notes about that one record.
	 */
	abstract public Cursor getListingDataForAttendeeAndObject(String attendeeId, String objectId, FROM_TYPE objectType);

	abstract public ArrayList<QPMyNote> convertToList(Cursor cursor);

	/** The heading of the note: its linked record's title, or the general label. */
	abstract public String getHeaderText(Context context, QPComponent qpComponent, QPMyNote qMyNote);
}
