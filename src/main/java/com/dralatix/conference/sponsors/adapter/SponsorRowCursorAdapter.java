/*
 * Shows one sponsor name per list row and re-queries the sponsor list when the list is filtered.
 * For each row, bindContents builds a sponsor from the cursor through the SponsorDAO and puts its
 * name in the row's text view. styleContents then colors and sizes that same view. Filtering sends
 * the typed text back to the DAO's name search, which returns a fresh cursor.
 */
package com.dralatix.conference.sponsors.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.sponsors.dao.SponsorDAO;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * One sponsor name per row. Filtering searches sponsors by name.
 */
public class SponsorRowCursorAdapter extends QMCursorAdapter {

	/**
	 * Supplies both the row objects and the filtered cursors.
	 */
	private SponsorDAO mSponsorDAO;
	/**
	 * Holds the view of the row bound most recently; styleContents reads it, so it relies on
	 * bindContents having run for that row first.
	 */
	protected TextView mNameTextView;

	public SponsorRowCursorAdapter(Context context, QPStyleSheet styleSheet, SponsorDAO sponsorDAO, Cursor c,
			int layout, boolean requery, boolean itemClickable) {
		super(context, styleSheet, c, layout, requery, itemClickable);
		mSponsorDAO = sponsorDAO;
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		mNameTextView = (TextView) view.findViewById(R.id.sponsorsRowName);
		mNameTextView.setText(mSponsorDAO.init(cursor).getName());
	}

	@Override
	protected void styleContents() {
		mNameTextView.setTextColor(styleSheet.getSecondaryColor());
		// Two points above the default text size, so a default of 14 gives 16.
		TextUtility.setTextSize(mNameTextView, styleSheet.getDefaultTextSize() + 2f);
	}

	/**
	 * A null constraint becomes "", which matches every named sponsor, the same rows as the DAO's
	 * full listing.
	 */
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Name is the only search type (SponsorSearchActivity.SEARCH_NAME).
		return mSponsorDAO.getSearchByNameData(constraint == null ? "" : constraint.toString());
	}
}
