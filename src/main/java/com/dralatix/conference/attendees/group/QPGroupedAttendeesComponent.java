/*
 * Presents conference attendees through a browsable list of attendee groups when group data
 * exists, and otherwise through the plain attendee list fragment. setup must run before the other
 * methods, because it creates mGroupDAO, which every group query here uses. getListData builds the
 * root group cursor with a synthetic All row at the top, and copies its rows into
 * attendeeGroupList. getOnListItemClickedIntent later looks up a tapped position in that list and
 * opens either a deeper group list or the attendees of that group. getGroupsListData feeds the
 * nested list fragment, returning a group's subgroups or, when it has none, its attendees.
 */
package com.dralatix.conference.attendees.group;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.group.adapter.AttendeeGroupRowCursorAdapter;
import com.dralatix.conference.attendees.group.dao.AttendeeGroupDAO;
import com.dralatix.conference.attendees.group.dao.AttendeeGroupDAOImpl;
import com.dralatix.conference.attendees.group.model.QPAttendeeGroup;
import com.dralatix.conference.attendees.group.view.search.GroupedAttendeeSearchActivity;
import com.dralatix.conference.attendees.view.details.AttendeeDetailsFragmentActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.qmactivity.QPListFragment;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.qmactivity.nestedLists.QPNestedListFragment;
import com.dralatix.qmactivity.nestedLists.QPNestedListFragmentInterface;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

import dagger.ObjectGraph;

import java.util.ArrayList;

public class QPGroupedAttendeesComponent extends QPAttendeesComponent implements QPNestedListFragmentInterface<QMCursorAdapter, Cursor> {

	/**
	 * Created in setup and null before it, so any query method called earlier fails.
	 */
	protected AttendeeGroupDAO mGroupDAO;
	/**
	 * Holds one group per row of the last cursor from getListData, in the same order, so index 0
	 * is the All row when one was added.
	 */
	protected ArrayList<QPAttendeeGroup> attendeeGroupList;
	/**
	 * Group id passed to the search screen; it stays empty until setCurrentGroup stores one.
	 */
	protected String groupIdForSearch = "";

	public QPGroupedAttendeesComponent(Context packageContext, QPQuickEvent snapEvent, ObjectGraph objectGraph) {
		super(packageContext, snapEvent, objectGraph);
	}
	
	@Override
	public void setup(Context packageContext){
		super.setup(packageContext);
		mGroupDAO = new AttendeeGroupDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}
	
	@Override
	public Intent getDetailIntent(Context packageContext, QPObject item) {
		Intent intent = new Intent(packageContext, AttendeeDetailsFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("activity_title", localer.getString(L.LABEL_DETAILS, packageContext.getString(R.string.LABEL_DETAILS)));
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}

	@Override
	public Intent getMainViewIntent(Context packageContext) {
		Intent intent = new Intent(packageContext, QPFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		// The groups title is added only when groups exist; otherwise this intent carries no
		// activity_title.
		if (groupDataIsAvailable()) {
			String activityTitle = localer.getString(L.componentAttendeeGroupsTitle, packageContext.getString(R.string.componentAttendeeGroupsTitle));
			intent.putExtra("activity_title", activityTitle);
		}
		return intent;
	}

	@Override
	public Cursor getListData(Context packageContext) {
		// The list is rebuilt on every call. getOnListItemClickedIntent reads it by position, so
		// its rows are those of the root groups list, the All row first.
		attendeeGroupList = new ArrayList<QPAttendeeGroup>();
		Cursor cursor = getGroupsListData(packageContext, "");
		for (int i = 0; i < cursor.getCount(); i++) {
			QPAttendeeGroup attendeeGroup=mGroupDAO.init(cursor,i);
			attendeeGroupList.add(attendeeGroup);
		}
		return cursor;
	}

	@Override
	public QMFragment getMainFragment(Bundle arguments) {
		if(arguments==null){
			arguments = new Bundle();
		}
		arguments.putString("component_id", getComponentId());
		arguments.putString("snapEventAppId", getQPQuickEvent().getAppId());
		
		QMFragment listFragment=null;
		
		// An ID of -100 marks the "All" row
        boolean isAll = false;
        if (arguments.containsKey("ID") && arguments.getLong("ID") == -100l) {
            isAll = true;
        }
        // A nested list is used only when groups exist and the chosen row is not All; picking All,
        // or having no groups, gives a flat list.
        if (groupDataIsAvailable() && !isAll) {
            listFragment = new QPNestedListFragment<QMCursorAdapter, Cursor>();
        } else {
            listFragment = new QPListFragment<QMCursorAdapter, Cursor>();
        }
		listFragment.setArguments(arguments);
		return listFragment;
	}

	@Override
	public QMCursorAdapter getListAdapter(Context packageContext, Cursor list) {
		QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
		// Passes an empty header title, whereas getGroupsListAdapter passes the localized Groups
		// label.
		QMCursorAdapter listAdapter = new AttendeeGroupRowCursorAdapter(packageContext, mGroupDAO, styleSheet, list, getGroupsListRowLayout(), true, "");
		return listAdapter;
	}
	
	@Override
	public Intent getSearchIntent(Context packageContext){
		Intent intent = new Intent(packageContext, GroupedAttendeeSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		intent.putExtra("ID", groupIdForSearch);
		return intent;
	}
	
	@Override
	public void setCurrentGroup(String groupId){
		groupIdForSearch = groupId;
	}
	
	@Override
	public Intent getOnListItemClickedIntent(Context packageContext, int position, long id, Cursor cursor){
		Bundle arguments=new Bundle();
		
		arguments.putLong("ID", id);
		
		// The position must index attendeeGroupList as filled by the last getListData call. An index
		// out of range throws.
		QPAttendeeGroup attendeeGroup = attendeeGroupList.get(position);
		Intent intent=null;
		// Only the child count is read. With subgroups, the intent opens another group list;
		// without them, it opens the main view filtered by PARENTID. Both paths close this cursor
		// below.
		Cursor childGroupsCursor = mGroupDAO.getListingData(attendeeGroup.getGroupId());
		if(childGroupsCursor.getCount()>0){
			// Calling super reaches QPAttendeesComponent's method and skips this class's own
			// getDetailIntent override; the same holds for getMainViewIntent below.
			intent=super.getDetailIntent(packageContext, null);
			arguments.putString("activity_title",attendeeGroup.getTitle());
			arguments.putString(QMBundleKeys.PARENTID, attendeeGroup.getGroupId());
            intent.putExtras(arguments);
		}else{
			intent = super.getMainViewIntent(packageContext);
			arguments.putString(QMBundleKeys.PARENTID, attendeeGroup.getGroupId());
			// The title comes from the row id: -100 gives the localized attendees title, and any
			// other id gives that group's own title.
			setActivityTitleToGroupName(id, arguments, packageContext);
			intent.putExtras(arguments);
		}
		childGroupsCursor.close();
		return intent;
	}
	
	protected void setActivityTitleToGroupName(long id, Bundle arguments, Context packageContext) {
		String activityTitle;
		if (id != -100l) {
				QPAttendeeGroup attendeeGroup = mGroupDAO.init(id);
				activityTitle = attendeeGroup.getTitle();
				// invalidate is called only after the title has been copied out.
				attendeeGroup.invalidate();
		}else{
			activityTitle =localer.getString(L.componentAttendeesTitle, packageContext.getString(R.string.componentAttendeesTitle));
		}
		arguments.putString("activity_title", activityTitle);
	}
	
	public AttendeeGroupDAO getGroupDAO() {
		return mGroupDAO;
	}

	@Override
	public int getGroupsListRowLayout() {
		return (R.layout.groups_row);
	}

	@Override
	public boolean isGroup(Cursor cursor) {
		// getGroupsListData can return either group rows or attendee rows, so each check asks the
		// DAO for its own row type.
		return mGroupDAO.isValidData(cursor);
	}

	@Override
	public boolean isContent(Cursor cursor) {
		return getQPAttendeeDAO().isValidData(cursor);
	}

	@Override
	public QPListFragmentInterface getListFragmentInterface() {
		return this;
	}

	@Override
	public Cursor getGroupsListData(Context packageContext, String parentId) {
		Cursor cursor;
		if (TextUtility.isEmpty(parentId)) {
			cursor = mGroupDAO.getRootLevelGroups();
			// needsAllButton always returns true here, so the root list gains an All row whenever
			// it has at least one group.
			if (needsAllButton()) {
				cursor = addAllButtonTo(packageContext, cursor);
			}
		} else {
			cursor = mGroupDAO.getGroupsListWithin(parentId);
			// When a group has no subgroups (a null or empty cursor), this level lists the group's
			// attendees instead. An empty cursor is closed first. With AttendeeGroupDAOImpl as
			// written, getGroupsListWithin returns null, so a non-empty parentId always yields
			// attendees.
			if ((null == cursor) || (cursor.getCount() <= 0)) {
				if (cursor != null) cursor.close();
				cursor = mGroupDAO.getAttendeesListFilteredByGroup(parentId);
			}
		}
		return cursor;
	}

	@Override
	public QMCursorAdapter getGroupsListAdapter(Context packageContext, Cursor groupsListCursor) {		
		QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
		QMCursorAdapter listAdapter = new AttendeeGroupRowCursorAdapter(packageContext, mGroupDAO, styleSheet, groupsListCursor, getGroupsListRowLayout(), true, this.getGroupsSectionHeaderTitle(packageContext));
		return listAdapter;
	}

	@Override
	public String getGroupIdFrom(long id) {
		QPAttendeeGroup groupItem = mGroupDAO.init(id);
		// A null group gives an empty string rather than null.
		String groupId = (null != groupItem) ? groupItem.getGroupId() : "";
		if (null != groupItem) groupItem.invalidate();
		return groupId;
	}

	@Override
	public boolean needsAllButton() {
		return true;
	}

	public	String getAllButtonTitle(Context packageContext){
		return getQPQuickEvent().getLocaler().getString(L.LABEL_ALL, packageContext.getString(R.string.LABEL_ALL));
	}

	public	String getGroupsSectionHeaderTitle(Context packageContext){
		return getQPQuickEvent().getLocaler().getString(L.LABEL_GROUPS, packageContext.getString(R.string.LABEL_GROUPS));
	}
	
	public boolean groupDataIsAvailable() {
        // Runs a query on every call, and both getMainViewIntent and getMainFragment call it. The
        // answer needs both the "Attendee Groups" class mapping and at least one root group.
        Cursor groupCursor = mGroupDAO.getRootLevelGroups();
        int groupCount = groupCursor.getCount();
        groupCursor.close(); 
        return getQPQuickEvent().getClassMappings().get("Attendee Groups")!=null && groupCount > 0;
    }

	// Prepends an "All" row (ID -100) to a non-empty groups cursor
	private Cursor addAllButtonTo(Context packageContext, Cursor cursor) {
		// A null or empty cursor is returned unchanged, so an All row never appears on its own.
		if ((cursor != null) && (cursor.getCount() > 0)){
			String columnNames[] = cursor.getColumnNames();
			// The extra row reuses the real cursor's column names so MergeCursor can stack the
			// two. Columns not matched below stay null. With the seven columns of getColumnNames,
			// the row becomes _id -100, attendeeGroupId "all", the localized All label as title,
			// an empty description, sortOrder 0, and publish and qmActive 1.
			MatrixCursor matrixCursor = new MatrixCursor(columnNames);
			Object newRowData[] = new Object[columnNames.length];
			for (int i=0; i<columnNames.length; i++){
				String columnName = columnNames[i];
				if (columnName.equalsIgnoreCase("attendeeGroupId")) newRowData[i] = "all";
				else if (columnName.equalsIgnoreCase("description")) newRowData[i] = "";
				else if (columnName.equalsIgnoreCase("title")) newRowData[i] = getAllButtonTitle(packageContext);
				else if (columnName.equalsIgnoreCase("publish")) newRowData[i] = 1;
				else if (columnName.equalsIgnoreCase("qmActive")) newRowData[i] = 1;
				else if (columnName.equalsIgnoreCase("sortOrder")) newRowData[i] = 0;
				else if (columnName.equalsIgnoreCase("_id")) newRowData[i] = -100l;
			}
			matrixCursor.addRow(newRowData);
			// Placing matrixCursor first puts the All row at position 0, which the position lookup
			// in getOnListItemClickedIntent depends on.
			cursor = new MergeCursor(new Cursor[]{matrixCursor, cursor});
		}
		return cursor;
	}
}
