/*
 * Lists events through QMListLoaderFragment's loader. getLoaderContents picks the query from the
 * arguments, and CursorLoaderHelperImpl carries the cursor. createListAdapter wraps the cursor in
 * an EventRowCursorAdapter with events_row. onLoaderFinish then attaches the adapter, the
 * empty-list text and the tap handler. qpComponent must be a QPEventsComponent, or the cast fails.
 */
package com.dralatix.conference.events.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMListLoaderFragment;

/**
 * The events of the track named by the argument QMBundleKeys.EVENT_TRACKS_TRACK_ID, or all events
 * without one. A tap opens the event's details.
 */
public class EventsListFragment extends QMListLoaderFragment<QMCursorAdapter, Cursor> {

	/**
	 * The bundle becomes the arguments, so any track id must already be in it.
	 * QPEventsComponent.getMainFragment adds the component id and app id.
	 */
	public static EventsListFragment newInstance(Bundle bundle) {
		EventsListFragment frag = new EventsListFragment();
		frag.setArguments(bundle);
		return frag;
	}

	private QPEventsComponent getEventsComponent() {
		return (QPEventsComponent) qpComponent;
	}

	@Override
	protected int getRowLayout() {
		return R.layout.events_row;
	}

	@Override
	public Cursor getLoaderContents() {
		// Missing arguments and a missing key both give null. An empty string is treated like null
		// below, so "" lists every event.
		String trackId = getArguments() == null ? null : getArguments().getString(QMBundleKeys.EVENT_TRACKS_TRACK_ID);
		if (trackId == null || trackId.length() == 0) {
			return getEventsComponent().getEventDAO().getListingData();
		}
		return getEventsComponent().getEventDAO().getListingDataForTrack(trackId);
	}

	@Override
	protected LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl();
	}

	@Override
	protected void onLoaderFinish(Cursor data) {
		setListAdapter(mLoaderHelper.getAdapter(), getString(R.string.events_empty));
		// Set again after every load, replacing the previous listener.
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	protected QMCursorAdapter createListAdapter(Cursor data) {
		return new EventRowCursorAdapter(mContext, styleSheet, getEventsComponent().getEventDAO(), data, getRowLayout());
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's id goes along as the long extra "ID", which the detail screen
				// loads through getDetailsRecord.
				startActivity(getEventsComponent().getDetailIntent(mContext, null).putExtra("ID", id));
			}
		};
	}
}
