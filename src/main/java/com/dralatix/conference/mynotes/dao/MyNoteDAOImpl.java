/*
 * Reads and creates notes kept in the MyNotes table of the UserInfoDB database. Every init
 * overload builds a QPMyNote tied to this DAO's database context: an empty one, one from a cursor
 * row, one by object id or row id, or a new note from its fields, with the component overload
 * first turning a component into a FROM_TYPE. The listing queries return only rows with qmActive
 * set to 1, filtered by attendee and optionally by linked object. getHeaderText finds a note's
 * section title by loading the linked object through the matching component's DAO, and when that
 * title is empty it saves the note again as a general note.
 */
package com.dralatix.conference.mynotes.dao;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.exhibitors.QPExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.mynotes.QPMyNotesComponent.FROM_TYPE;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.conference.speakers.QPSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyNoteDAOImpl extends MyNoteDAO {

    public MyNoteDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    @Override
    public QPMyNote init() {
        return new QPMyNote(getDbContext());
    }

    @Override
    public QPMyNote init(Cursor cursor) {
        return new QPMyNote(getDbContext(), cursor);
    }

    @Override
    public QPMyNote init(Cursor cursor, int moveToPosition) {
        return new QPMyNote(getDbContext(), cursor, moveToPosition);
    }

    @Override
    public QPMyNote init(String objectId) {
        return new QPMyNote(getDbContext(), objectId);
    }

    @Override
    public QPMyNote init(long _id) {
        return new QPMyNote(getDbContext(), _id);
    }

    @Override
    public QPMyNote init(String attendeeId, String objectId, FROM_TYPE objectType, String noteText) {
        return new QPMyNote(getDbContext(), attendeeId, objectId, objectType, noteText);
    }

    @Override
    public QPMyNote init(String attendeeId, String objectId, QPComponent component, String noteText) {
        // Components are matched by comparing getName() with each feature's registered name; a
        // null component or an unmatched name, such as this notes component's own "My Notes",
        // gives GENERAL_TYPE.
        FROM_TYPE fromType;

        // notes without a source component are general notes
        if (component == null) {
            fromType = FROM_TYPE.GENERAL_TYPE;
        } else if (component.getName().equals(QPAttendeesComponent.getComponentName())) {
            fromType = FROM_TYPE.ATTENDEE_TYPE;
        } else if (component.getName().equals(QPSpeakersComponent.getComponentName())) {
            fromType = FROM_TYPE.SPEAKER_TYPE;
        } else if (component.getName().equals(QPEventsComponent.getComponentName())) {
            fromType = FROM_TYPE.EVENT_TYPE;
        } else if (component.getName().equals(QPExhibitorsComponent.getComponentName())) {
            fromType = FROM_TYPE.EXHIBITOR_TYPE;
        } else {
            fromType = FROM_TYPE.GENERAL_TYPE;
        }

        return init(attendeeId, objectId, fromType, noteText);
    }

    @Override
    public Cursor getListingData() {

        // Scoped to the signed-in user's attendee id and ordered by objectType, then objectId,
        // then newest first, so notes about the same object sit together, which suits the header
        // grouping in the list adapter.
        Cursor c = new QPDatabaseQuery(this.getDbContext(), "UserInfoDB")
                .setSelect("*")
                .setFrom("MyNotes")
                .setWhereClause("attendeeId", QPUserManagerCore.sharedUserManager()
                        .getUserAttendeeId()).setWhereClause("qmActive", "1")
                .setOrderBy("objectType", "objectId", "time DESC")
                .execute();

        return c;
    }

    @Override
    public Cursor getListingDataForAttendee(String attendeeId) {
        // Filters on the attendee id passed in rather than the signed-in user.
        Cursor c = new QPDatabaseQuery(this.getDbContext(), "UserInfoDB")
                .setSelect("*")
                .setFrom("MyNotes")
                .setWhereClause("qmActive", "1")
                .setWhereClause("attendeeId", attendeeId)
                .setOrderBy("objectId")
                .setOrderByWithOverride("objectType ASC, time DESC", "")
                .execute();

        return c;
    }

    @Override
    public Cursor getListingDataForAttendeeAndObject(String attendeeId, String objectId, FROM_TYPE objectType) {
        // The objectType filter uses the enum constant's name(), matching the value getHeaderText
        // later parses with valueOf.
        Cursor c = new QPDatabaseQuery(this.getDbContext(), "UserInfoDB")
                .setSelect("*")
                .setFrom("MyNotes")
                .setWhereClause("qmActive", "1")
                .setWhereClause("attendeeId", attendeeId)
                .setWhereClause("objectType", objectType.name())
                .setWhereClause("objectId", objectId).setOrderByWithOverride("time DESC", "")
                .execute();

        return c;
    }

    @Override
    public ArrayList<QPMyNote> convertToList(Cursor cursor) {
        ArrayList<QPMyNote> results = new ArrayList<QPMyNote>();
        // An empty cursor gives an empty list; otherwise one note is built per row, the cursor is
        // left moved past its rows, and it is not closed here.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                results.add(init(cursor, i));
                cursor.moveToNext();
            }
        }
        return results;
    }

    @Override
    public String getHeaderText(Context context, QPComponent qpComponent, QPMyNote qMyNote) {
        Map<String, String> noteData = new HashMap<String, String>();
        // valueOf throws IllegalArgumentException when the stored type is not exactly one of the
        // constant names.
        FROM_TYPE objectType = FROM_TYPE.valueOf(qMyNote.getObjectType());
        String headerText = "";
        if (objectType == FROM_TYPE.GENERAL_TYPE) {
            headerText = qpComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_GENERAL, "General");
        } else if (objectType == FROM_TYPE.ATTENDEE_TYPE) {
            // The component is looked up in the event's component map by its registered name and
            // cast to its concrete type to reach its DAO.
            QPAttendeesComponent component = (QPAttendeesComponent) qpComponent.getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
            AttendeeDAO attendeeDao = component.getQPAttendeeDAO();
            String attendeeObjectid = qMyNote.getMyNoteObjectId();

            headerText = attendeeDao.init(attendeeObjectid).getTitle();
        } else if (objectType == FROM_TYPE.SPEAKER_TYPE) {
            QPSpeakersComponent component = (QPSpeakersComponent) qpComponent.getQPQuickEvent().getQPComponentsByName().get(QPSpeakersComponent.getComponentName());
            SpeakerDAO speakerDAO = component.getSpeakerDAO();
            String speakerObjectid = qMyNote.getMyNoteObjectId();

            headerText = speakerDAO.init(speakerObjectid).getTitle();
        } else if (objectType == FROM_TYPE.EVENT_TYPE) {
            QPEventsComponent component = (QPEventsComponent) qpComponent.getQPQuickEvent().getQPComponentsByName().get(QPEventsComponent.getComponentName());
            EventDAO eventDao = component.getEventDAO();
            String eventObjectId = qMyNote.getMyNoteObjectId();

            headerText = eventDao.init(eventObjectId).getTitle();
        } else if (objectType == FROM_TYPE.EXHIBITOR_TYPE) {
            QPExhibitorsComponent component = (QPExhibitorsComponent) qpComponent.getQPQuickEvent().getQPComponentsByName().get(QPExhibitorsComponent.getComponentName());
            ExhibitorDAO exhibitorDao = component.getExhibitorDAO();
            String exhibitorObjectId = qMyNote.getMyNoteObjectId();

            // Exhibitor headers use the company name, not a title.
            headerText = exhibitorDao.init(exhibitorObjectId).getCompany();
        } else {
            headerText = qpComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_GENERAL, "General");
        }

        // the linked object has no title: re-save the note as a general note
        if (TextUtility.isEmpty(headerText)) {
            // The replacement note keeps the note text, the original note id and the time, but its
            // objectId is empty and its type is GENERAL_TYPE.
            noteData.put("attendeeId", qMyNote.getAttendeeId());
            noteData.put("noteId", qMyNote.getMyNoteId());
            noteData.put("noteText", qMyNote.getNote());
            noteData.put("objectId", qMyNote.getObjectId());

            long time = qMyNote.getTime();

            QPMyNote tempQPMyNote = new QPMyNote(getDbContext(), noteData.get("attendeeId"), "",FROM_TYPE.GENERAL_TYPE, noteData.get("noteText"));
            tempQPMyNote.setMyNoteId(noteData.get("noteId"));
            tempQPMyNote.setTime(time);

            // A failed save is only printed; the header still becomes the general label, and the
            // stored note keeps its old link, so this branch runs again the next time that header
            // is needed.
            try {
                tempQPMyNote.save();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            headerText = qpComponent.getQPQuickEvent().getLocaler().getString(L.LABEL_GENERAL, "General");
        }
        return headerText;
    }
}
