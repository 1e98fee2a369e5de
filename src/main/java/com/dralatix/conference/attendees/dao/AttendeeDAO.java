/*
 * Abstract data access contract for attendees. On top of QPBaseDAO it adds building an attendee
 * from JSON and a set of cursor queries: name, company and combined searches, a messaging-only
 * search, group listings and a lookup by column value. Row adapters pick among the searches by
 * search type.
 */
package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

import org.json.JSONObject;

public abstract class AttendeeDAO extends QPBaseDAO<QPAttendee> implements QPObjectTypeNameProvider{

    public AttendeeDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    abstract public QPAttendee init(JSONObject jsonData);

    @Override
    public String getObjectTypeName() {
        // Fixed type name reported through QPObjectTypeNameProvider for every attendee DAO.
        return "Attendee";
    }

    abstract public Cursor getAttendeesFilterByName(String keyword);

    abstract public Cursor getAttendeesAvailableForMessagingFilterByName(String keyword);

    abstract public Cursor getAttendeesFilterByCompany(String keyword);

    abstract public Cursor getUniversalAttendeesFilter(String keyword);

    abstract public Cursor getAttendeesFilterByNameAndCompany(String keyword);

    /**
     * In AttendeeDAOImpl this returns rows of the AttendeeGroups table whose parentid matches, not
     * attendee rows.
     */
    abstract public Cursor getListingData(String parentid);

    abstract public Cursor getGroupListingData(String parentId);

    abstract public Cursor getAttendeesFilterByNameWithoutCurrentUser(String name);

    abstract public QPAttendee getAttendeeFrom(String key, String value);
}
