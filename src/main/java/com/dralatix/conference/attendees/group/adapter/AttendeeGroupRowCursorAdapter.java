/*
 * bindContents turns each cursor row into a group through the DAO and writes its title, and
 * styleContents then styles the title view kept in mTitleTextView. getHeaderViewText gives the
 * same text for every position and getHeaderId stays 0, so the base class shows that header on the
 * first row only.
 */
package com.dralatix.conference.attendees.group.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.attendees.group.dao.AttendeeGroupDAO;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * Attendee group rows (the All row included), each showing its title, under one section header
 * with the given text (none when it is empty).
 */
public class AttendeeGroupRowCursorAdapter extends QMCursorAdapter {

	protected AttendeeGroupDAO mGroupDAO;
	protected String mHeaderText;
	/**
	 * Set in bindContents and read by the styleContents that follows, so it always points at the
	 * row bound last.
	 */
	protected TextView mTitleTextView;

	public AttendeeGroupRowCursorAdapter(Context context, AttendeeGroupDAO groupDAO, QPStyleSheet styleSheet,
			Cursor c, int layout, boolean itemClickable, String headerText) {
		super(context, styleSheet, c, layout, itemClickable);
		mGroupDAO = groupDAO;
		mHeaderText = headerText;
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		mTitleTextView = (TextView) view.findViewById(R.id.groupsRowTitle);
		TextUtility.setText(mTitleTextView, mGroupDAO.init(cursor).getTitle());
	}

	@Override
	protected void styleContents() {
		TextUtility.setTextStyle(mTitleTextView, styleSheet.getAttendeeTitleTextSize(), styleSheet.getPrimaryColor(), styleSheet.getSansSerifTypeface());
	}

	@Override
	protected String getHeaderViewText(int position) {
		return mHeaderText;
	}
}
