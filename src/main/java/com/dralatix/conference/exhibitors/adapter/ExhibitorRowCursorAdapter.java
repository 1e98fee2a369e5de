/*
 * Fills each exhibitor row from the cursor through the DAO. The booth number is placed in the
 * exhibitors_booth format string. styleContents colours and sizes the two views that the last
 * bindContents call found. Filtering picks its query from the search type set on the adapter, and
 * both queries are limited by mMapId.
 */
package com.dralatix.conference.exhibitors.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.conference.interactivemaps.dao.QPMapDAO;
import com.dralatix.conference.sessionmapping.view.search.LandmarkSearchActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * One exhibitor per row: its company and booth number. Filtering matches the booth number for
 * the landmark search's booth-number state and the company otherwise, among
 * the exhibitors linked to a landmark of the map (of any map without a map id).
 * The row layout must hold exhibitorRowCompany and exhibitorRowBooth (as exhibitor_row_with_logo
 * does).
 */
public class ExhibitorRowCursorAdapter extends QMCursorAdapter {

	private final ExhibitorDAO mExhibitorDAO;
	private final String mMapId;

	private TextView mCompanyTextView;
	private TextView mBoothTextView;

	/** flags are CursorAdapter flags; itemClickable makes the rows tappable. */
	public ExhibitorRowCursorAdapter(Context context, ExhibitorDAO exhibitorDAO, QPMapDAO mapDAO, QPStyleSheet styleSheet,
			Cursor c, int layout, int flags, boolean itemClickable) {
		// Passes an empty string, never null, as the map id, so mMapId is non-null for adapters
		// built this way too.
		this(context, exhibitorDAO, "", styleSheet, c, layout, flags, itemClickable);
	}

	public ExhibitorRowCursorAdapter(Context context, ExhibitorDAO exhibitorDAO, String mapId, QPStyleSheet styleSheet,
			Cursor c, int layout, int flags, boolean itemClickable) {
		// Only the content-observer bit of flags is passed on, as a boolean. FLAG_AUTO_REQUERY
		// alone (1) gives false; FLAG_REGISTER_CONTENT_OBSERVER (2), or 3 with both set, gives
		// true.
		super(context, styleSheet, c, layout, (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0, itemClickable);
		mExhibitorDAO = exhibitorDAO;
		mMapId = mapId;
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		QPExhibitor exhibitor = mExhibitorDAO.init(cursor);
		mCompanyTextView = (TextView) view.findViewById(R.id.exhibitorRowCompany);
		mBoothTextView = (TextView) view.findViewById(R.id.exhibitorRowBooth);
		TextUtility.setText(mCompanyTextView, exhibitor.getCompany());
		// The text around the booth number comes from the exhibitors_booth resource, not from
		// code.
		TextUtility.setText(mBoothTextView, context.getString(R.string.exhibitors_booth, exhibitor.getBoothNumber()));
	}

	@Override
	protected void styleContents() {
		TextUtility.setTextColor(mCompanyTextView, styleSheet.getPrimaryColor());
		TextUtility.setTextColor(mBoothTextView, styleSheet.getSecondaryColor());
		// The company line is 2 larger than the booth line: 16 for a default size of 14.
		TextUtility.setTextSize(mCompanyTextView, styleSheet.getDefaultTextSize() + 2f);
		TextUtility.setTextSize(mBoothTextView, styleSheet.getDefaultTextSize());
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A null constraint, as when the text is cleared, becomes an empty keyword.
		String keyword = constraint == null ? "" : constraint.toString();
		// Compared with LandmarkSearchActivity's constant, so this choice follows that activity's
		// numbering of search types.
		if (getSearchType() == LandmarkSearchActivity.SEARCH_LANDMARK_BY_BOOTH_NUMBER) {
			return mExhibitorDAO.getExhibitorsFilterByBoothNumber(mMapId, keyword);
		}
		return mExhibitorDAO.getExhibitorsFilterByCompany(mMapId, keyword);
	}
}
