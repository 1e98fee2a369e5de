/*
 * Builds QPInfoBooth objects and runs info booth queries against "ConferenceDB". Each init
 * overload wraps the DAO's db context around a different source: nothing, a cursor row, a cursor
 * position, a string id or a primary key. The three list queries all keep only rows whose qmActive
 * and publish are "1", and they sort by sortOrder, then by lower-cased title. They differ in how
 * rows are narrowed: not at all, by parent group, or by attendee group and category.
 */
package com.dralatix.conference.infobooths.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.infobooths.model.QPInfoBooth;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class InfoBoothDAOImpl extends InfoBoothDAO {

    public InfoBoothDAOImpl(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    @Override
    public QPInfoBooth init() {
        return new QPInfoBooth(getDbContext());
    }

    @Override
    public QPInfoBooth init(Cursor cursor) {
        return new QPInfoBooth(getDbContext(), cursor);
    }

    @Override
    public QPInfoBooth init(Cursor cursor, int position) {
        return new QPInfoBooth(getDbContext(), cursor, position);
    }

    @Override
    public QPInfoBooth init(String id) {
        return new QPInfoBooth(getDbContext(), id);
    }

    @Override
    public QPInfoBooth init(long qmPrimary) {
        return new QPInfoBooth(getDbContext(), qmPrimary);
    }



    /**
     * Every active, published booth, with no group or attendee filter.
     */
    @Override
    public Cursor getListingData() {
        return new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("InfoBooths")
                .setWhereClause("qmActive", "1")
                .setWhereClause("publish", "1")
                .setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
                .execute();
    }

    @Override
    public Cursor getListData(String infoboothGroupId) {
        // Joins booths to their group links and then to the groups, filtering on the group's
        // parentId, so it matches groups whose parent is the given id. Columns are qualified with
        // the table name because InfoboothGroups also has qmActive, publish, sortOrder and title.
        return new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*")
                .setFrom("InfoBooths")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                               "InfoboothGroupInfoboothLinks", "infoBoothId",
                                                        "infoBoothId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                               "InfoboothGroups", "infoboothGroupId",
                                                        "InfoboothGroupInfoboothLinks.infoboothGroupId")
                .setWhereClause("InfoboothGroups.parentId", infoboothGroupId)
                .setWhereClause("InfoBooths.qmActive", "1")
                .setWhereClause("InfoBooths.publish", "1")
                .setOrderBy("InfoBooths.sortOrder", QPDatabaseQuery.lowerFunction("InfoBooths.title"))
                .execute();
    }

    @Override
    public Cursor getListData(String loggedInAttendee, String category) {
        // TextUtils.isEmpty covers both null and "", and either returns null rather than an empty
        // cursor; QPInfoBoothsComponent passes that null straight on.
        if (TextUtils.isEmpty(category)) {
            return null;
        }
        // Booths are joined to their attendee-group links and then to those groups' attendee
        // links, so a booth matches when any of its groups contains loggedInAttendee; DISTINCT is
        // requested on the joined rows.
        return new QPDatabaseQuery(getDbContext(), "ConferenceDB").setSelect("*").addDistinct()
                .setFrom("InfoBooths")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                               "AttendeeGroupInfoBoothLinks", "infoBoothId",
                                                        "infoBoothId")
                .setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN,
                                "AttendeeGroupAttendeeLinks", "attendeeGroupId",
                                                        "AttendeeGroupInfoBoothLinks.attendeeGroupId")
                .setWhereClause("AttendeeGroupAttendeeLinks.attendeeId", loggedInAttendee)
                .setWhereClause("InfoBooths.category", category)
                .setWhereClause("InfoBooths.qmActive", "1")
                .setWhereClause("InfoBooths.publish", "1")
                .setOrderBy("sortOrder", QPDatabaseQuery.lowerFunction("title"))
                .execute();
    }
}
