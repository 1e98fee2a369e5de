/*
 * Binds TrackRow items to list rows in two styles. A row whose track is null is drawn as a bold
 * heading in the primary color with the arrow hidden. A row holding a track shows that track's
 * title in the secondary color with the arrow visible. getHeaderId and getHeaderViewText split
 * rows into the same two groups: trackless rows get header id 0 and an empty header, and track
 * rows get id 1 under "Tracks".
 */
package com.dralatix.conference.tracks.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.conference.tracks.view.TrackRow;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

public class TracksRowArrayAdapter extends QMArrayAdapter {
	
	/**
	 * Reassigned on every bindViews call, so this and mRowArrowIV only refer to the most recently
	 * bound row and hold no per-row state.
	 */
	private TextView mTrackTextView;
	
    private ImageView mRowArrowIV;
    
	public TracksRowArrayAdapter(Context context, QPQuickEvent quickEvent,
			int viewRowId, ArrayList<?> list) {
		super(context, quickEvent, viewRowId, list);
	}

	@Override
	protected void bindViews(View row, int index) {
		TrackRow qTrackRow = (TrackRow)qList.get(index);
		mTrackTextView = (TextView) row.findViewById(R.id.listSubtitleRowTitle);
		mRowArrowIV = (ImageView) row.findViewById(R.id.rowArrow);
		
		// A null track marks a heading row, so its text comes from the TrackRow's own title
		// instead of a QPTrack.
		if(qTrackRow.getTrack() == null){
			TextUtility.setTextStyle(mTrackTextView, styleSheet.getDefaultTextSize() + 2f, styleSheet.getPrimaryColor(), Typeface.BOLD);
			TextUtility.setText(mTrackTextView, qTrackRow.getTitle());
			TextUtility.setViewVisibility(mRowArrowIV, View.GONE);
		}else{
			QPTrack qTrack = qTrackRow.getTrack();
			TextUtility.setTextStyle(mTrackTextView, styleSheet.getDefaultTextSize() + 2f, styleSheet.getSecondaryColor(), Typeface.NORMAL);
			TextUtility.setText(mTrackTextView, qTrack.getTitle());
			TextUtility.setViewVisibility(mRowArrowIV, View.VISIBLE);
		}
		
		// The subtitle view in the row layout is hidden for both kinds of row, so only the title
		// line shows.
		TextView subTitle = (TextView) row.findViewById(R.id.listSubtitleRowSubtitle);
		TextUtility.setViewVisibility(subTitle, View.GONE);

	}

	@Override
    public long getHeaderId(int position) {
    	//The header row will be displayed with whatever the getHeaderViewText
    	//method returns.
		TrackRow qTrackRow = (TrackRow)qList.get(position);

		if(qTrackRow.getTrack() == null){
			return 0;
		}else{
			return 1;
		}
    }

    @Override
    protected String getHeaderViewText(int position){
    	TrackRow qTrackRow = (TrackRow)qList.get(position);

		if(qTrackRow.getTrack() == null){
			return "";
		}else{
			return "Tracks";
		}
    }
}
