/*
 * onCreate loads the attendee from the extra through the component's DAO. It then adds a
 * details-with-photo fragment, made for the attendee's id, into the content view. The options menu
 * gets an add-to-contacts item whose tap starts the intent built by the attendees component, and
 * search is turned off for this screen.
 */
package com.dralatix.conference.attendees.view.details;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

/**
 * Shows the details of the attendee whose row id the "ID" extra gives, and offers to add the
 * attendee to the device's contacts.
 */
public class AttendeeDetailsFragmentActivity extends QMActionBarFragmentActivity {

	protected QPAttendee mAttendee;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fragment_activity_basic);
		setupActivity();
		mAttendee = getAttendeesComponent().getQPAttendeeDAO().init(getIntent().getLongExtra("ID", 0));
		// After a restore the fragment manager brings the fragment back by itself, and adding it
		// again would stack a second copy.
		if (savedInstanceState == null) {
			bindContents();
		}
		styleViews();
	}

	protected QPAttendeesComponent getAttendeesComponent() {
		// qpComponent is cast, so this screen works only when its component is the attendees
		// component.
		return (QPAttendeesComponent) qpComponent;
	}

	@Override
	protected void bindContents() {
		getSupportFragmentManager().beginTransaction()
				.add(R.id.content, AttendeeDetailsWithPhotoFragment.newInstance(mAttendee.getAttendeeId()))
				.commit();
	}

	@Override
	protected void styleViews() {
	}

	@Override
	protected boolean providesSearch() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.attendeeAddToContacts, Menu.NONE, R.string.attendee_add_to_contacts);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.attendeeAddToContacts) {
			startActivity(getAttendeesComponent().getAddAttendeeToContact(mAttendee));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
