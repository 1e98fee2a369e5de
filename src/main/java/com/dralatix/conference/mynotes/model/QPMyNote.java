/*
 * Maps one note row through the inherited data mapper. Each column constant is both the SQL column
 * name and the mapper key. getTableName and getDbName tell the base class where the row lives. The
 * constructors either load an existing row (by cursor, cursor position, object id or row id) or,
 * for the five-argument one, fill a new row that save() then stores.
 */
package com.dralatix.conference.mynotes.model;

import android.database.Cursor;

import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.core.data.QPDBContext;
import com.dralatix.core.database.QPObject;

/**
 * One row of the MyNotes table in UserInfoDB: the owner's attendee id, the linked record's object
 * id ("" for a general note), the FROM_TYPE name of its type, the text and the time in seconds.
 */
public class QPMyNote extends QPObject {

	public static final String TABLE_NAME = "MyNotes";
	public static final String MyNoteId = "myNoteId";
	public static final String AttendeeId = "attendeeId";
	public static final String ObjectId = "objectId";
	public static final String ObjectType = "objectType";
	public static final String Note = "note";
	public static final String Time = "time";
	public static final String QmActive = "qmActive";

	public QPMyNote(QPDBContext dbContext) {
		super(dbContext);
	}

	public QPMyNote(QPDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	public QPMyNote(QPDBContext dbContext, Cursor cursor, int position) {
		super(dbContext, cursor, position);
	}

	public QPMyNote(QPDBContext dbContext, String objectId) {
		super(dbContext, objectId);
	}

	public QPMyNote(QPDBContext dbContext, long _id) {
		super(dbContext, _id);
	}

	/** A new active note, stamped with the current time; save() stores it. */
	public QPMyNote(QPDBContext dbContext, String attendeeId, String objectId, FROM_TYPE objectType, String noteText) {
		// Starts from an empty object, so the values below are set on a fresh mapper.
		super(dbContext);
		getDataMapper().setValue(AttendeeId, attendeeId);
		// A null object id is stored exactly like an explicit empty one, so both read back as a
		// general note.
		getDataMapper().setValue(ObjectId, objectId == null ? "" : objectId);
		getDataMapper().setValue(ObjectType, objectType.name());
		getDataMapper().setValue(Note, noteText);
		// Integer division drops the milliseconds: 12,345 ms is stored as 12 s.
		getDataMapper().setValue(Time, System.currentTimeMillis() / 1000L);
		// Every note built here starts active, with 1.
		getDataMapper().setValue(QmActive, 1);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "UserInfoDB";
	}

	/**
	 * Read from the mapper like any other column; none of the constructors here sets it.
	 */
	public String getMyNoteId() {
		return getDataMapper().getString(MyNoteId);
	}

	public void setMyNoteId(String myNoteId) {
		getDataMapper().setValue(MyNoteId, myNoteId);
	}

	public String getAttendeeId() {
		return getDataMapper().getString(AttendeeId);
	}

	/** The linked record's object id; "" for a general note. */
	public String getMyNoteObjectId() {
		return getDataMapper().getString(ObjectId);
	}

	/** The stored FROM_TYPE name, e.g. "EVENT_TYPE". */
	public String getObjectType() {
		return getDataMapper().getString(ObjectType);
	}

	public String getNote() {
		return getDataMapper().getString(Note);
	}

	public void setNote(String note) {
		getDataMapper().setValue(Note, note);
	}

	/** Seconds since 1970. */
	public long getTime() {
		return getDataMapper().getLong(Time);
	}

	public void setTime(long time) {
		getDataMapper().setValue(Time, time);
	}
}
