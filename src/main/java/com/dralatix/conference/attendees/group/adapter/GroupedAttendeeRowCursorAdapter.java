/*
 * Overrides the filter query so that a search runs through the group DAO with the group id, and
 * picks the DAO query from the base adapter's search type. It uses the parent's query when there
 * is no group id, when the id is "all", or when a FilterQueryProvider has been set, which then
 * takes priority.
 */
package com.dralatix.conference.attendees.group.adapter;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.adapter.AttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.group.dao.AttendeeGroupDAO;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Attendee rows whose search keeps to one group's attendees. Without a group (none given, or
 * the All row's) it searches every attendee as its parent does.
 */
public class GroupedAttendeeRowCursorAdapter extends AttendeeRowCursorAdapter {

	protected AttendeeGroupDAO mGroupDAO;
	protected String mGroupId;

	public GroupedAttendeeRowCursorAdapter(Context context, AttendeeDAO attendeeDAO, AttendeeGroupDAO groupDAO,
			QPStyleSheet styleSheet, QPAttendeesComponent attendeesComponent, Cursor c, int layout,
			boolean itemClickable, String groupId) {
		super(context, attendeeDAO, styleSheet, attendeesComponent, c, layout, itemClickable);
		mGroupDAO = groupDAO;
		mGroupId = groupId;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		if (TextUtility.isEmpty(mGroupId) || "all".equals(mGroupId) || getFilterQueryProvider() != null) {
			return super.runQueryOnBackgroundThread(constraint);
		}
		Cursor cursor;
		// Company search and name-or-company-without-user search have their own queries; any other
		// search type searches by name.
		if (getSearchType() == AttendeeSearchActivity.SEARCH_COMPANY) {
			cursor = mGroupDAO.getAttendeesListFilteredByCompanyAndGroup(constraint.toString(), mGroupId);
		} else if (getSearchType() == AttendeeSearchActivity.SEARCH_NAME_OR_COMPANY_WITHOUT_USER) {
			// This query also takes the current user's attendee id, so that the user can be left
			// out of the results.
			cursor = mGroupDAO.getAttendeesListFilteredByNameOrCompanyAndGroupWithoutUser(constraint.toString(), mGroupId,
					mQPAttendeesComponent.getQPQuickEvent().getQPUserManager().getUserAttendeeId());
		} else {
			cursor = mGroupDAO.getAttendeesListFilteredByNameAndGroup(constraint.toString(), mGroupId);
		}
		// Passes the number of rows found to sendMessageHandle before the cursor goes back to the
		// filter.
		sendMessageHandle(cursor.getCount());
		return cursor;
	}
}
