/*
 * Search screen for the attendees of one group: it swaps the inherited adapter for a grouped row
 * adapter. That adapter is fed by the attendee and group DAOs of the registered attendees
 * component and by a group id taken from the launching intent.
 */
package com.dralatix.conference.attendees.group.view.search;

import android.os.Bundle;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.group.QPGroupedAttendeesComponent;
import com.dralatix.conference.attendees.group.adapter.GroupedAttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.mastercardevents2015.R;

public class GroupedAttendeeSearchActivity extends AttendeeSearchActivity {

	@Override
	public void setupAdapters() {
		// The group id stays empty when the intent has no extras or no "ID" key, and the adapter
		// then gets that empty id.
		String groupId = "";
		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (b.containsKey("ID")) {
				groupId = b.getString("ID");
			}
		}
		// The component registered under the attendees name must be the grouped subclass, or this
		// cast throws ClassCastException.
		QPGroupedAttendeesComponent attendeesComponent = (QPGroupedAttendeesComponent) qpQuickEvent.getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		mCurrentAdapter = new GroupedAttendeeRowCursorAdapter(this, attendeesComponent.getQPAttendeeDAO(), attendeesComponent.getGroupDAO(), styleSheet, attendeesComponent, null, R.layout.attendees_row, attendeesComponent != null, groupId);
	}
}
