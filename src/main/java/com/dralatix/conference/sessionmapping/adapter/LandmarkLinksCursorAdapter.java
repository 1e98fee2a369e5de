/*
 * Binds each merged row by its objectType column: the same cursor row goes to the DAO of that
 * kind, which reads the title shown. The header of a position comes from the row's component,
 * found by moving the adapter's cursor to that position. Contiguous headers therefore depend on
 * getMergedLandmarks keeping each kind of record together.
 */
package com.dralatix.conference.sessionmapping.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.sessionmapping.QPSessionMappingComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.utility.TextUtility;

/**
 * Rows of QPSessionMappingComponent.getMergedLandmarks: an exhibitor's company, an event's or a
 * venue's title, under a header with the title of the record's component. Each row view's tag is
 * the details activity class to open for it.
 */
public class LandmarkLinksCursorAdapter extends QMCursorAdapter {

	private final QPQuickEvent mQuickEvent;
	private final ExhibitorDAO mExhibitorDAO;
	private final EventDAO mEventDAO;
	private final VenueDAO mVenueDAO;
	private final QPSessionMappingComponent mMappingComponent;
	/**
	 * Holds the title view of the row bound last. styleContents styles whatever this points to, so
	 * it has to run after bindContents for the same row.
	 */
	private TextView mTitleTextView;

	public LandmarkLinksCursorAdapter(Context context, QPStyleSheet styleSheet, QPQuickEvent quickEvent, ExhibitorDAO exhibitorDAO,
			EventDAO eventDAO, VenueDAO venueDAO, QPSessionMappingComponent mappingComponent, Cursor c, int layout, boolean itemClickable) {
		super(context, styleSheet, c, layout, itemClickable);
		mQuickEvent = quickEvent;
		mExhibitorDAO = exhibitorDAO;
		mEventDAO = eventDAO;
		mVenueDAO = venueDAO;
		mMappingComponent = mappingComponent;
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		String objectType = cursor.getString(cursor.getColumnIndexOrThrow(QPSessionMappingComponent.OBJECT_TYPE_COLUMN));
		String title;
		if (QPSessionMappingComponent.OBJECT_TYPE_EXHIBITOR.equals(objectType)) {
			title = mExhibitorDAO.init(cursor).getCompany();
		} else if (QPSessionMappingComponent.OBJECT_TYPE_EVENT.equals(objectType)) {
			title = mEventDAO.init(cursor).getTitle();
		} else {
			// Any objectType other than exhibitor or event is read as a venue.
			title = mVenueDAO.init(cursor).getTitle();
		}
		mTitleTextView = (TextView) view.findViewById(R.id.listGenericRowTitle);
		TextUtility.setText(mTitleTextView, title);
		view.setTag(QMDetailsActivity.class);
	}

	@Override
	protected void styleContents() {
		TextUtility.setTextColor(mTitleTextView, styleSheet.getPrimaryColor());
		TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize() + 2f);
	}

	/** Rows of one kind of record share a header. */
	@Override
	public long getHeaderId(int position) {
		// Rows of one kind share a component id and so share its hash; all event rows, for
		// example, get one header id. A row whose component is not configured gets -1 and an empty
		// header text.
		QPComponent component = getComponentAt(position);
		return component == null ? -1 : component.getComponentId().hashCode();
	}

	@Override
	protected String getHeaderViewText(int position) {
		QPComponent component = getComponentAt(position);
		return component == null ? "" : component.getTitle();
	}

	private QPComponent getComponentAt(int position) {
		Cursor cursor = getCursor();
		// moveToPosition returns false for a position outside 0 to count − 1.
		if (cursor == null || !cursor.moveToPosition(position)) {
			return null;
		}
		// getLandmarkComponent reads objectType from the row the cursor was just moved to.
		return mMappingComponent.getLandmarkComponent(mQuickEvent.getQPComponentsByName(), cursor);
	}
}
