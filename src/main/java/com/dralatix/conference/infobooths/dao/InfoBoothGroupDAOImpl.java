/*
 * Builds QPInfoBoothGroup objects and queries the InfoboothGroups table in "ConferenceDB". Each
 * init overload wraps the db context around a different source, in the same way as the booth DAO.
 * Every query keeps only rows whose qmActive and publish are "1" and sorts them by sortOrder, then
 * by lower-cased title. getListData gives the groups an attendee can see at the first level, and
 * getSubLevelData gives the children of one group.
 */
package com.dralatix.conference.infobooths.dao;

import android.database.Cursor;

import com.dralatix.conference.infobooths.model.QPInfoBoothGroup;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class InfoBoothGroupDAOImpl extends InfoBoothGroupDAO {

    public InfoBoothGroupDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    @Override
    public QPInfoBoothGroup init() {
        return new QPInfoBoothGroup(getDbContext());
    }

    @Override
    public QPInfoBoothGroup init(Cursor cursor) {
        return new QPInfoBoothGroup(getDbContext(), cursor);
    }

    @Override
    public QPInfoBoothGroup init(Cursor cursor, int position) {
        return new QPInfoBoothGroup(getDbContext(), cursor, position);
    }

    @Override
    public QPInfoBoothGroup init(String id) {
        return new QPInfoBoothGroup(getDbContext(), id);
    }

    @Override
    public QPInfoBoothGroup init(long qmPrimary) {
        return new QPInfoBoothGroup(getDbContext(), qmPrimary);
    }

    @Override
    public Cursor getListingData() {
        return new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("InfoboothGroups")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
                .execute();
    }
    @Override
    public Cursor getListData(String attendeeId) {
        // Groups are joined to their attendee-group links and then to attendee links, so a group
        // is listed when one of its attendee groups contains attendeeId. The parentId "" filter
        // keeps only groups without a parent id; their children come from getSubLevelData.
        return  new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("InfoboothGroups")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                               "AttendeeGroupInfoboothGroupLinks", "infoboothGroupId",
                                                        "infoboothGroupId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                        "AttendeeGroupAttendeeLinks", "attendeeGroupId",
                                                        "AttendeeGroupInfoboothGroupLinks.attendeeGroupId")
                .setWhereClause("attendeeId", attendeeId)
                .setWhereClause("parentId", "")
                .setWhereClause("InfoboothGroups.qmActive", "1")
                .setWhereClause("InfoboothGroups.publish", "1")
                .setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
                .execute();
    }

    @Override
    public Cursor getSubLevelData(String parentId) {
        // Unlike getListData, this does not check attendee group links; any active, published
        // child of parentId is returned.
        return  new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("InfoboothGroups")
                .setWhereClause("parentId", parentId)
                .setWhereClause("InfoboothGroups.qmActive", "1")
                .setWhereClause("InfoboothGroups.publish", "1")
                .setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
                .execute();
    }
}
