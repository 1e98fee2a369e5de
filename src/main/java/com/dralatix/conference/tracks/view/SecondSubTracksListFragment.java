/*
 * Lists the child tracks of one parent track and opens the events view for a tapped child. The
 * parent id arrives in the fragment arguments under EVENT_TRACKS_TRACK_ID. getLoaderContents
 * queries the DAO taken from the tracks component in onActivityCreated and wraps each cursor row
 * as a TrackRow. It keeps the result in listOfTracks, which the click listener indexes by
 * position. onDestroy invalidates each loaded track.
 */
package com.dralatix.conference.tracks.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.tracks.QPTracksComponent;
import com.dralatix.conference.tracks.adapter.TracksRowArrayAdapter;
import com.dralatix.conference.tracks.dao.TrackDAO;
import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.core.loader.helper.ArrayLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMListLoaderFragment;
import com.dralatix.quickstart.configuration.QPComponent;

import java.util.ArrayList;

public class SecondSubTracksListFragment extends QMListLoaderFragment<QMArrayAdapter<?>, ArrayList<?>> {

	
	private TrackDAO mTrackDAO;
	private QPTracksComponent qpTracksComponent;
	
	/**
	 * The same list handed to the adapter, so a clicked position maps straight to its TrackRow
	 * here.
	 */
	private ArrayList<TrackRow> listOfTracks;
	
	public static SecondSubTracksListFragment newInstance(Bundle bundle){
		SecondSubTracksListFragment f = new SecondSubTracksListFragment();
		if(bundle != null){
			f.setArguments(bundle);
		}
		return f;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		qpTracksComponent = (QPTracksComponent)qpComponent;
		mTrackDAO = qpTracksComponent.getTrackDAO();
	}

	@Override
	protected int getRowLayout() {
		return R.layout.list_subtitle_row;
	}

	@Override
	public ArrayList getLoaderContents() {
		Bundle bundle = this.getArguments();
		// A missing or empty id reaches getSubListingData, which then applies no parent filter and
		// returns all event-linked tracks.
		String parentTrackId = bundle.getString(QMBundleKeys.EVENT_TRACKS_TRACK_ID);
	
		ArrayList<TrackRow> resultList = new ArrayList<TrackRow>();
		
		
		mCursor = mTrackDAO.getSubListingData(parentTrackId);
		// Builds one TrackRow per cursor position through init(cursor, i); the cursor is closed
		// right after, before the list is returned.
		for(int i=0; i< mCursor.getCount(); i++){
			QPTrack qpTrack = mTrackDAO.init(mCursor, i);
			TrackRow qTrackRow = new TrackRow(qpTrack);
			resultList.add(qTrackRow);
		}
		mCursor.close();
		listOfTracks = resultList;
		return resultList;
	}

	@Override
	protected LoaderAdapterHelper<QMArrayAdapter<?>, ArrayList<?>> getLoaderHelper() {
		return new ArrayLoaderHelperImpl<QMArrayAdapter<?>, ArrayList<?>>();
	}

	@Override
	protected void onLoaderFinish(ArrayList data){
		setListAdapter(mLoaderHelper.getAdapter(),"");
		mListView.setOnItemClickListener(getOnItemClickListener());
	}
	
	@Override
	protected QMArrayAdapter createListAdapter(ArrayList data){
		return  new TracksRowArrayAdapter(mContext, getQPQuickEvent(), getRowLayout(), data);
	}
	
	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap opens the events component's main view, passing the track's object id
				// under EVENT_TRACKS_TRACK_ID and its title as activity_title.
				QPComponent qpEventsComponent = qpQuickEvent.getQPComponentsByName().get(QPEventsComponent.getComponentName());
				Intent mainActivity = qpEventsComponent.getMainViewIntent(mContext);
				 Bundle extras = new Bundle();
				TrackRow qTrackRow = listOfTracks.get(position);
				QPTrack track = qTrackRow.getTrack();
				extras.putString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, track.getObjectId());
				extras.putString("activity_title", track.getTitle());
				mainActivity.putExtras(extras);
				getActivity().startActivity(mainActivity);	
			}
		};
	}
	
	@Override
	protected void styleViews() {
		
	}
	
	@Override
	public boolean shouldReportAnalytics() {
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Invalidates each loaded track; rows without a track are skipped.
		if(listOfTracks != null){
			for(TrackRow trackRow: listOfTracks){
				if(trackRow.getTrack() != null){
					trackRow.getTrack().invalidate();
				}
			}
		}
	}

}
