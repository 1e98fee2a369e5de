/*
 * Pairs a display title with a track, which may be null, for one row of a tracks list.
 */
package com.dralatix.conference.tracks.view;

import com.dralatix.conference.tracks.model.QPTrack;

/**
 * One row of a track list: its title and its track. A row without a track (Full Schedule) is a
 * heading row.
 */
public class TrackRow {

	private String mTitle;
	private QPTrack mTrack;

	public TrackRow(String title, QPTrack track) {
		mTitle = title;
		mTrack = track;
	}

	public TrackRow(QPTrack track) {
		// Copies the title from the track, so the track must not be null here.
		this(track.getTitle(), track);
	}

	public String getTitle() {
		return mTitle;
	}

	public QPTrack getTrack() {
		return mTrack;
	}
}
