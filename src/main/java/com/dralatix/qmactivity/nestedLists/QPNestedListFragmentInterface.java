/*
 * Adds what a nested level needs on top of a plain component list.
 */
package com.dralatix.qmactivity.nestedLists;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.qmactivity.QPListFragmentInterface;

/**
 * A component list of groups that nest: each level lists the groups within a parent, or the
 * content of a group without sub-groups.
 */
public interface QPNestedListFragmentInterface<A, D> extends QPListFragmentInterface<A, D> {

    int getGroupsListRowLayout();

    boolean isGroup(Cursor cursor);

    boolean isContent(Cursor cursor);

    Cursor getGroupsListData(Context ctx, String parentId);

    A getGroupsListAdapter(Context ctx, Cursor groupsListCursor);

    /**
     * Maps a tapped row id to the group id that setCurrentGroup then receives.
     */
    String getGroupIdFrom(long id);

    boolean needsAllButton();

    /**
     * Receives "" for the root level.
     */
    void setCurrentGroup(String groupId);
}
