/*
 * Binds each Events row to a two-line list row. bindContents wraps the cursor position in a
 * QPEvent through the DAO and fills the title and subtitle. styleContents then colours and sizes
 * those same views. The two text views are fields shared between the calls, so styleContents works
 * on whichever row was bound last. Filtering runs a fresh title query on the background thread.
 */
package com.dralatix.conference.events.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QPEvent;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

/**
 * One event per row: its title, then its start time and location. Filtering matches the title.
 * The row layout must hold eventsRowTitle and eventsRowSubtitle (as events_row does).
 */
public class EventRowCursorAdapter extends QMCursorAdapter {

	protected EventDAO eventDAO;

	protected TextView mTitleTextView;
	protected TextView mSubtitleTextView;

	public EventRowCursorAdapter(Context context, QPStyleSheet styleSheet, EventDAO eventDAO, Cursor c, int layout) {
		super(context, styleSheet, c, layout, true);
		this.eventDAO = eventDAO;
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		QPEvent event = eventDAO.init(cursor);
		mTitleTextView = (TextView) view.findViewById(R.id.eventsRowTitle);
		mSubtitleTextView = (TextView) view.findViewById(R.id.eventsRowSubtitle);
		// The pattern gives weekday, month, day and a 12-hour time with AM/PM, and no year.
		String time = DateTimeExtensions.formatTime(event.getDataMapper().getLong("startTime"), "EEE, MMM d, h:mm a");
		String location = event.getDataMapper().getString("location");
		TextUtility.setText(mTitleTextView, event.getTitle());
		// With no location only the time shows. Otherwise a comma joins them: time + ", Hall B".
		TextUtility.setText(mSubtitleTextView, TextUtility.isEmpty(location) ? time : time + ", " + location);
	}

	@Override
	protected void styleContents() {
		TextUtility.setTextColor(mTitleTextView, styleSheet.getPrimaryColor());
		TextUtility.setTextColor(mSubtitleTextView, styleSheet.getSecondaryColor());
		// The title is drawn 2 larger than the subtitle: 16 for a default size of 14.
		TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize() + 2f);
		TextUtility.setTextSize(mSubtitleTextView, styleSheet.getDefaultTextSize());
	}

	/** The events whose title holds the typed text. */
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A null constraint, as when the text is cleared, becomes "", which the DAO matches
		// against every event.
		return eventDAO.getEventsFilterByTitle(constraint == null ? "" : constraint.toString());
	}
}
