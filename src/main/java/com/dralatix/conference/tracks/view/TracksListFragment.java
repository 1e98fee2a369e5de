/*
 * Opens the next screen when a row of the tracks list is tapped. A track that has sub-tracks opens
 * SubTracksFragmentActivity for that track. Any other row, including a heading row without a
 * track, goes to the intent from the list interface. hasSubTracks asks the component's TrackDAO
 * for the sub-track rows and only counts them.
 */
package com.dralatix.conference.tracks.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.tracks.QPTracksComponent;
import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.qmactivity.QPListFragment;

import java.util.ArrayList;

/**
 * The Tracks component's list: Full Schedule, then the top-level tracks. A track with sub-tracks
 * opens them; any other row opens the component's list-click target (the events).
 */
public class TracksListFragment extends QPListFragment<QMArrayAdapter<TrackRow>, ArrayList<TrackRow>> {

	/**
	 * A null bundle leaves the fragment without arguments.
	 */
	public static TracksListFragment newInstance(Bundle bundle) {
		TracksListFragment f = new TracksListFragment();
		if (bundle != null) {
			f.setArguments(bundle);
		}
		return f;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The rows in mData follow the adapter's order, so the tapped position indexes
				// straight into mData.
				QPTrack track = mData.get(position).getTrack();
				Intent intent;
				// A heading row has a null track and skips the sub-track query.
				if (track != null && hasSubTracks(track)) {
					intent = new Intent(mContext, SubTracksFragmentActivity.class);
					intent.putExtra("component_id", qpComponent.getComponentId());
					intent.putExtra("snapEventAppId", qpQuickEvent.getAppId());
					intent.putExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID, track.getObjectId());
					intent.putExtra("activity_title", track.getTitle());
				} else {
					// The full data list goes along with the position and id, so the list
					// interface can choose the target for the row.
					intent = getListInterface().getOnListItemClickedIntent(mContext, position, id, mData);
				}
				startActivity(intent);
			}
		};
	}

	private boolean hasSubTracks(QPTrack track) {
		// The cast needs the fragment's component to be a QPTracksComponent, or it throws a
		// ClassCastException.
		Cursor children = ((QPTracksComponent) qpComponent).getTrackDAO().getSubListingData(track.getObjectId());
		try {
			return children.getCount() > 0;
		} finally {
			// Closing in finally releases the cursor even if getCount throws.
			children.close();
		}
	}
}
