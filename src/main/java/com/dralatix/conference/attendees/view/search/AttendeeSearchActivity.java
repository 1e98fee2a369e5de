/*
 * Sets up the attendee search screen on top of SearchActivity. A single AttendeeRowCursorAdapter
 * serves all three filter items, which differ only in the search-type value they set on it. The
 * adapter takes its DAO from the attendees component, found in the event's component map under
 * QPAttendeesComponent's name. A tapped row's id is handed to the component's detail intent.
 */
package com.dralatix.conference.attendees.view.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.adapter.AttendeeRowCursorAdapter;
import com.dralatix.core.view.search.SearchActivity;
import com.dralatix.core.view.search.adapter.QMSearchFilterItem;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.localization.L;

/**
 * Searches the attendees by name, by company, or by either without the user's own row; the
 * states are the search types of AttendeeParentRowCursorAdapter. A tap opens the details.
 */
public class AttendeeSearchActivity extends SearchActivity {

	public static final int SEARCH_NAME = 0;
	public static final int SEARCH_COMPANY = 1;
	public static final int SEARCH_NAME_OR_COMPANY_WITHOUT_USER = 5;

	@Override
	public void setupAdapters() {
		// If no component is registered under that name, the map lookup gives null and the next
		// line throws.
		QPAttendeesComponent attendeesComponent = (QPAttendeesComponent) qpQuickEvent.getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		// No cursor is given, so the list starts with no rows until the search filter runs a
		// query.
		mCurrentAdapter = new AttendeeRowCursorAdapter(this, attendeesComponent.getQPAttendeeDAO(), styleSheet, attendeesComponent, null, R.layout.attendees_row, true);
	}

	/** The three filters all search with the adapter of setupAdapters, each in its own state. */
	@Override
	public void setupActionItems() {
		// The localized search label falls back to the app's Search string. It serves as the text
		// field's hint and as every filter's hint.
		String hint = localer.getString(L.LABEL_SEARCH, getString(R.string.Search));
		mSearchEditText.setHint(hint);
		// Every item shares mCurrentAdapter, so setupAdapters must already have assigned it when
		// this runs.
		mListOfFilterItems.add(QMSearchFilterItem.buildSearchFilterItem(getString(R.string.attendee_search_name), hint, SEARCH_NAME, 0, mCurrentAdapter));
		mListOfFilterItems.add(QMSearchFilterItem.buildSearchFilterItem(localer.getString(L.LABEL_COMPANY, getString(R.string.Company)), hint, SEARCH_COMPANY, 0, mCurrentAdapter));
		mListOfFilterItems.add(QMSearchFilterItem.buildSearchFilterItem(getString(R.string.attendee_search_all), hint, SEARCH_NAME_OR_COMPANY_WITHOUT_USER, 0, mCurrentAdapter));
	}

	@Override
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No record is passed here. The detail screen gets the row instead from the "ID"
				// extra added next.
				Intent intent = qpComponent.getDetailIntent(AttendeeSearchActivity.this, null);
				// id is the tapped row's _id from the cursor, a long, so the receiver must read it
				// with a long getter.
				intent.putExtra("ID", id);
				startActivity(intent);
			}
		};
	}
}
