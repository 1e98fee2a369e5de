/*
 * Tests the database layer on the sample "mce2015" data. They cover the SQL that QPDatabaseQuery
 * writes and binds, how QPAttendee loads, saves and removes rows by row id, object id or cursor,
 * and when an EventObject step may run again.
 */
package com.dralatix.core.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.start.EventObject;
import com.dralatix.conference.termandcondition.model.QPTermAndConditionLiterals;
import com.dralatix.core.QPContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {

    /**
     * One context per test instance, over the sample event's databases.
     */
    private final QPContext context = new QPContext("mce2015");

    @Test
    public void queryBindsClauseValuesAndWritesJoins() {
        // Three join forms: with one column it joins on that column in Attendees; with two it
        // names the right-hand column; with three it names the right table and column apart.
        QPDatabaseQuery query = new QPDatabaseQuery(context, "ConferenceDB")
                .setSelect("*").addDistinct().setFrom("Attendees")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroupAttendeeLinks", "attendeeId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "AttendeeGroups", "attendeeGroupId", "AttendeeGroupAttendeeLinks.attendeeGroupId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "Tracks", "trackId", "Groups", "trackId")
                .setWhereClause("parentid = '0' OR parentid", "")
                .setWhere("a = 1", "b = 2")
                .setWhereOr("c = 3", "d = 4")
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"), "");
        // setWhereClause adds " = ?" after the given text and binds the value; setWhere wraps each
        // part and ANDs them; setWhereOr ORs its parts inside one group.
        assertEquals("SELECT DISTINCT Attendees.* FROM Attendees"
                + " INNER JOIN AttendeeGroupAttendeeLinks ON AttendeeGroupAttendeeLinks.attendeeId = Attendees.attendeeId"
                + " INNER JOIN AttendeeGroups ON AttendeeGroups.attendeeGroupId = AttendeeGroupAttendeeLinks.attendeeGroupId"
                + " INNER JOIN Tracks ON Tracks.trackId = Groups.trackId"
                + " WHERE parentid = '0' OR parentid = ? AND (a = 1) AND (b = 2) AND (c = 3 OR d = 4)"
                + " ORDER BY lower(lastName)", query.getSql());
        // The where value is only bound, so the arguments hold that one value and the SQL holds
        // only the placeholder.
        assertArrayEquals(new String[]{""}, query.getArguments());

        // The apostrophe is passed as a bound argument, not written into the SQL, so the query
        // still matches the one sample row.
        Cursor quoted = new QPDatabaseQuery(context, "ConferenceDB").setFrom("Attendees")
                .setWhereClause("lastName", "O'Brien").execute();
        assertEquals(1, quoted.getCount());
    }

    @Test
    public void objectLoadsSavesAndNamesItsIdColumn() {
        // Loads by object id; getObjectIdColumn names the object-id column for each model class.
        QPAttendee byObjectId = new QPAttendee(context, "A2");
        assertTrue(byObjectId.exists());
        assertEquals("attendeeId", byObjectId.getObjectIdColumn());
        assertEquals("termAndConditionLiteralId", new QPTermAndConditionLiterals(context).getObjectIdColumn());
        assertEquals("A2", new QPAttendee(context, byObjectId.getId()).getObjectId());
        assertFalse(new QPAttendee(context, "nobody").exists());

        // Ordered by row id, the cursor constructor reads the row it is on (the first, A1), and
        // the one with a position moves to position 2 (A3).
        Cursor cursor = new QPDatabaseQuery(context, "ConferenceDB").setFrom("Attendees").setOrderBy("_id").execute();
        assertEquals("A1", new QPAttendee(context, cursor).getObjectId());
        assertEquals("A3", new QPAttendee(context, cursor, 2).getObjectId());

        // A new object has no row until save; the second save updates the same row, so rereading
        // by object id gives the same row id and the new title.
        QPAttendee created = new QPAttendee(context);
        created.setLastName("New");
        assertTrue(created.save());
        assertTrue(created.exists());
        created.setTitle("Chair");
        created.save();
        QPAttendee reread = new QPAttendee(context, created.getObjectId());
        assertEquals(created.getId(), reread.getId());
        assertEquals("Chair", reread.getTitle());
        // invalidate leaves the object reporting that it does not exist.
        reread.invalidate();
        assertFalse(reread.exists());
    }

    @Test
    public void stepRunsAgainOnlyWhenRepeatableOrNotYetDone() {
        // A repeatable step stays runnable after it has run; a one-off step is runnable only until
        // setHasExecuted(true).
        EventObject repeatable = new EventObject().setRepeatable(true, "");
        repeatable.setHasExecuted(true);
        assertTrue(repeatable.isExecutable());

        EventObject once = new EventObject().setRepeatable(false, "");
        assertTrue(once.isExecutable());
        once.setHasExecuted(true);
        assertFalse(once.isExecutable());
    }
}
