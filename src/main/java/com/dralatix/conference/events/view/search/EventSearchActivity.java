/*
 * Plugs the events into the shared search screen. One EventRowCursorAdapter, with no initial
 * cursor, filters by title. There are no filter items, and a tap opens the event's details by row
 * id. qpComponent must be the QPEventsComponent whose getSearchIntent passed its component id.
 */
package com.dralatix.conference.events.view.search;

import android.view.View;
import android.widget.AdapterView;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.core.view.search.SearchActivity;
import com.dralatix.mastercardevents2015.R;

/**
 * Searches the events by title; a tap opens the event's details.
 */
public class EventSearchActivity extends SearchActivity {

	private QPEventsComponent getEventsComponent() {
		return (QPEventsComponent) qpComponent;
	}

	@Override
	public void setupAdapters() {
		mCurrentAdapter = new EventRowCursorAdapter(this, styleSheet, getEventsComponent().getEventDAO(), null, R.layout.events_row);
	}

	/**
	 * With no filter items, the adapter's single title search is the only mode.
	 */
	@Override
	public void setupActionItems() {
	}

	@Override
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(getEventsComponent().getDetailIntent(EventSearchActivity.this, null).putExtra("ID", id));
			}
		};
	}
}
