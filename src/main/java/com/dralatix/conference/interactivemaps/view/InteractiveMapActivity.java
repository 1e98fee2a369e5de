/*
 * onCreate runs three steps, and each needs the fields set by the one before. setupActivity finds
 * the views and resolves the map and landmark ids from the intent. bindContents sets the title,
 * the selected-landmark line and the cursor adapter. styleViews then colours the selected line.
 * All data comes through the maps component's DAOs.
 */
package com.dralatix.conference.interactivemaps.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.interactivemaps.QPInteractiveMapComponent;
import com.dralatix.conference.interactivemaps.model.QPLandmark;
import com.dralatix.conference.sessionmapping.QPSessionMappingComponent;
import com.dralatix.conference.sessionmapping.view.LandmarkLinksFragmentActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.utility.TextUtility;

/**
 * The map screen: the landmarks of one map by name ("mapId", else the first map). The landmark
 * named by "landmarkId" is shown above the list and highlighted in it. A tap opens the records
 * linked to the landmark; search opens the landmark search on this map.
 */
public class InteractiveMapActivity extends QMActionBarFragmentActivity {

	private QPInteractiveMapComponent mMapComponent;
	/**
	 * Holds the map shown: the "mapId" extra, else the first published map, else null when there
	 * are no maps.
	 */
	private String mMapId;
	/**
	 * Holds the landmark to show and highlight, and is null when the extra is absent.
	 */
	private String mLandmarkId;
	private ListView mListView;
	private TextView mSelectedTextView;
	private QMCursorAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps_screen);
		setupActivity();
		bindContents();
		styleViews();
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mListView = (ListView) findViewById(R.id.mapsLandmarkList);
		mSelectedTextView = (TextView) findViewById(R.id.mapsSelectedLandmark);
		mListView.setEmptyView(findViewById(R.id.mapsEmpty));
		mMapComponent = (QPInteractiveMapComponent) qpComponent;
		mMapId = getIntent().getStringExtra("mapId");
		if (TextUtility.isEmpty(mMapId)) {
			mMapId = mMapComponent.getMapDAO().getFirstMapId();
		}
		mLandmarkId = getIntent().getStringExtra("landmarkId");
	}

	@Override
	protected void bindContents() {
		String mapTitle = mMapComponent.getMapDAO().getMapTitle(mMapId);
		// getMapTitle returns null for an unknown map, and in that case the current title is left
		// as it is.
		if (!TextUtility.isEmpty(mapTitle)) {
			setTitle(mapTitle);
		}
		QPLandmark selected = TextUtility.isEmpty(mLandmarkId) ? null : mMapComponent.getLandmarkDAO().init(mLandmarkId);
		// The selected line shows only when the landmark row exists. The landmark need not be on
		// this map; then it is shown above the list, but no row is highlighted.
		if (selected != null && selected.exists()) {
			mSelectedTextView.setText(selected.getName());
			mSelectedTextView.setVisibility(View.VISIBLE);
		} else {
			mSelectedTextView.setVisibility(View.GONE);
		}

		Cursor cursor = mMapComponent.getLandmarkDAO().getLandmarks(mMapId);
		mAdapter = new QMCursorAdapter(this, styleSheet, cursor, R.layout.maps_landmark_row, true) {
			@Override
			protected void bindContents(View view, Context context, Cursor c) {
				QPLandmark landmark = mMapComponent.getLandmarkDAO().init(c);
				TextView name = (TextView) view.findViewById(R.id.mapsLandmarkName);
				name.setText(landmark.getName());
				boolean isSelected = landmark.getLandmarkId() != null && landmark.getLandmarkId().equals(mLandmarkId);
				// ListView reuses row views, so a row that is not selected must reset its
				// background to transparent, or it would keep the highlight of a row it showed
				// earlier.
				name.setBackgroundColor(isSelected ? styleSheet.getRowHeaderBackgroundColor() : Color.TRANSPARENT);
			}

			@Override
			protected void styleContents() {
			}
		};
		mListView.setAdapter(mAdapter);
		// Brings the given landmark into view.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			// Compares each row's landmarkId with mLandmarkId and stops at the first match,
			// scrolling to that row's cursor position; a match on the third row selects position
			// 2. Nothing is selected when mLandmarkId is null.
			if (mLandmarkId != null && mLandmarkId.equals(cursor.getString(cursor.getColumnIndex(QPLandmark.LandmarkId)))) {
				mListView.setSelection(cursor.getPosition());
				break;
			}
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(getLandmarkLinksIntent(mMapComponent.getLandmarkDAO().init(id)));
			}
		});
	}

	/** The records linked to the landmark, under its name. */
	protected Intent getLandmarkLinksIntent(QPLandmark landmark) {
		Intent intent = new Intent(this, LandmarkLinksFragmentActivity.class);
		intent.putExtra("activeRecordObjectID", landmark.getLandmarkId());
		intent.putExtra("activity_title", landmark.getName());
		// The links screen opens under the session mapping component, which is looked up by name
		// among the event's components.
		intent.putExtra("component_id", qpQuickEvent.getQPComponentsByName().get(QPSessionMappingComponent.getComponentName()).getComponentId());
		intent.putExtra("snapEventAppId", qpQuickEvent.getAppId());
		return intent;
	}

	@Override
	protected void styleViews() {
		mSelectedTextView.setBackgroundColor(styleSheet.getPrimaryColor());
		mSelectedTextView.setTextColor(Color.WHITE);
	}

	/** Searches this map's landmarks. */
	@Override
	protected void launchSearchView() {
		Intent intent = mMapComponent.getSearchIntent(this);
		// Passes this screen's map so the search covers only that map; a null mMapId leaves the
		// search over all maps.
		intent.putExtra("mapId", mMapId);
		startActivity(intent);
	}

	@Override
	protected boolean providesSearch() {
		return true;
	}

	@Override
	protected void onDestroy() {
		if (mAdapter != null) {
			// mAdapter is set only in bindContents. Giving it a null cursor lets go of the
			// landmark listing when the screen ends.
			mAdapter.changeCursor(null);
		}
		super.onDestroy();
	}
}
