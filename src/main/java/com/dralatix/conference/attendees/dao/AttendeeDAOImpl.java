/*
 * SQL-backed attendee DAO that builds every query with QPDatabaseQuery against "ConferenceDB".
 * Keyword searches first double single quotes, then place the keyword between % wildcards in LIKE
 * patterns. They always require qmActive and publish to be 1 and sort by lower-cased last name,
 * first name and company. Two searches also leave out the signed-in user, using the attendee id
 * from the user manager. The init overloads wrap the matching QPAttendee constructors.
 */
package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.core.user.QPUserManagerInterface;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

import org.json.JSONObject;

public class AttendeeDAOImpl extends AttendeeDAO {

    /**
     * Used only to read the signed-in user's attendee id for the searches that exclude that user.
     */
    private QPUserManagerInterface mQPUserManager;

    public AttendeeDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor, QPUserManagerInterface qpUserManager) {
        super(qpContext, qpLocaleAccessor);
        mQPUserManager = qpUserManager;
    }

    // Doubles single quotes so a search keyword stays inside its SQL string literal
    private static String escapeQuotes(String value) {
        // Example: O'Neil becomes O''Neil, which SQL reads back as O'Neil inside the quoted
        // pattern; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public QPAttendee init() {
        return new QPAttendee(getDbContext());
    }

    @Override
    public QPAttendee init(Cursor cursor) {
        return new QPAttendee(getDbContext(),cursor);
    }

    @Override
    public QPAttendee init(Cursor cursor, int index) {
        return new QPAttendee(getDbContext(), cursor, index);
    }

    @Override
    public QPAttendee init(String objectId) {
        return new QPAttendee(getDbContext(), objectId);
    }

    @Override
    public QPAttendee init(long _id) {
        return new QPAttendee(getDbContext(), _id);
    }

    @Override
    public QPAttendee init(JSONObject jsonData){
        // Starts from an empty attendee and then copies the fields from the JSON object.
        QPAttendee qpAttendee = new QPAttendee(getDbContext());
        qpAttendee.setWithJSONObject(jsonData);
        return qpAttendee;
    }

    @Override
    public Cursor getListingData(String parentid) {
        Cursor cursor;
        // Child groups of parentid that are active and published, ordered by lower-cased title
        // first, so sortOrder only breaks ties between equal titles.
        cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("AttendeeGroups")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhereClause("parentid", parentid)
                .setOrderBy(QPDatabaseQuery.lowerFunction("title"),
                        "sortOrder")
                .execute();
        return cursor;
    }

    @Override
    public Cursor getGroupListingData(String parentId) {
        // The All row's group ("all") holds every attendee.
        if ("all".equals(parentId)) {
            // The empty keyword gives the pattern '%%', which matches every active, published
            // attendee that has a first or last name.
            return getAttendeesFilterByName("");
        }
        Cursor cursor;
        // Attendees are joined through the link table to their groups; only active, published
        // attendees in group parentId are kept, ordered by sortOrder and then by lower-cased last
        // and first name.
        cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("Attendees")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                        "AttendeeGroupAttendeeLinks",
                        "attendeeId",
                        "attendeeId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                        "AttendeeGroups",
                        "attendeeGroupId",
                        "AttendeeGroupAttendeeLinks.attendeeGroupId")
                .setWhereClause("Attendees.qmActive", "1")
                .setWhereClause("Attendees.publish", "1")
                .setWhereClause("AttendeeGroups.attendeeGroupId", parentId)
                .setOrderBy("sortOrder",
                        QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"))
                .execute();
        return cursor;
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{
                "_id",
                "qmActive",
                "attendeeId",
                "firstName",
                "lastName",
                "sortOrder",
                "publish",
                "company",
                "title",
                "email",
                "phone",
                "bio",
                "website",
                "category",
                "smallImageUrl",
                "mediumImageUrl",
                "largeImageUrl",
                "allowEmail",
                "allowPhone",
                "allowMessage",
                "pinId"
        };
    }

    @Override
    public Cursor getListingData() {
        // Always returns null; listings come from the overloads that take a parent or group id.
        return null;
    }

    @Override
    public Cursor getAttendeesFilterByName(String keyword) {
        // Escaping must happen before the keyword is formatted into the SQL text below.
        keyword = escapeQuotes(keyword);
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhere(String.format("(%s like '%%%s%%' or %s like '%%%s%%' or (%s||' '||%s like '%%%s%%'))", "firstName", keyword, "lastName", keyword, "firstName", "lastName", keyword))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();
        return cursor;
    }

    @Override
    public Cursor getAttendeesAvailableForMessagingFilterByName(String keyword) {
        keyword = escapeQuotes(keyword);
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhereClause("allowMessage", "1")
                .setWhere(String.format("(%s like '%%%s%%' or %s like '%%%s%%' or (%s||' '||%s like '%%%s%%'))", "firstName", keyword, "lastName", keyword, "firstName", "lastName", keyword))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();

        return cursor;
    }

    @Override
    public Cursor getAttendeesFilterByCompany(String keyword) {
        keyword = escapeQuotes(keyword);
        Cursor cursor;
        cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhere(String.format("%s like '%%%s%%'", "company", keyword))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();

        return cursor;
    }

    @Override
    public Cursor getAttendeesFilterByNameAndCompany(String keyword) {
        keyword = escapeQuotes(keyword);
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhere(String.format("(%s like '%%%s%%' or %s like '%%%s%%' or (%s||' '||%s like '%%%s%%') or %s like '%%%s%%')",
                        "firstName",
                        keyword,
                        "lastName",
                        keyword,
                        "firstName",
                        "lastName",
                        keyword,
                        "company",
                        keyword))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();

        return cursor;
    }

    @Override
    public Cursor getAttendeesFilterByNameWithoutCurrentUser(String name) {
        name = escapeQuotes(name);
        // Rows whose attendeeId equals this id are excluded by the first setWhere below.
        String userAttendeeId = mQPUserManager.getUserAttendeeId();
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhere(String.format("%s != '%s'", "attendeeId", userAttendeeId))
                .setWhere(String.format("(%s like '%%%s%%' or %s like '%%%s%%' or (%s||' '||%s like '%%%s%%'))",
                        "firstName",
                        name,
                        "lastName",
                        name,
                        "firstName",
                        "lastName",
                        name))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();
        return cursor;
    }

    @Override
    public Cursor getUniversalAttendeesFilter(String keyword){
        keyword = escapeQuotes(keyword);
        // Same pattern as getAttendeesFilterByNameAndCompany, but the signed-in user's row is
        // excluded; the row adapter uses it for SEARCH_NAME_OR_COMPANY_WITHOUT_USER.
        String userAttendeeId = mQPUserManager.getUserAttendeeId();
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                .setSelect("*")
                .setFrom("Attendees")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setWhere(String.format("%s != '%s'", "attendeeId", userAttendeeId))
                .setWhere(String.format("(%s like '%%%s%%' or %s like '%%%s%%' or (%s||' '||%s like '%%%s%%') or %s like '%%%s%%')",
                        "firstName",
                        keyword,
                        "lastName",
                        keyword,
                        "firstName",
                        "lastName",
                        keyword,
                        "company",
                        keyword))
                .setOrderBy(QPDatabaseQuery.lowerFunction("lastName"),
                        QPDatabaseQuery.lowerFunction("firstName"),
                        QPDatabaseQuery.lowerFunction("company"))
                .execute();
        return cursor;
    }


    @Override
    public QPAttendee getAttendeeFrom(String key, String value) {
        // key is used as a column name and value as the value it must equal; only qmActive is
        // required, so unpublished attendees can also be returned, unlike the searches.
        Cursor cursor = new QPDatabaseQuery(getDbContext(), "ConferenceDB")
                    .setSelect("*")
                    .setFrom("Attendees")
                    .setWhereClause("qmActive","1")
                    .setWhereClause(key,value).execute();
        return init(cursor);
    }
}
