/*
 * Abstract data-access base for tracks that adds two listing queries on top of QPBaseDAO; both
 * return null here unless a subclass overrides them, as TrackDAOCore does.
 */
package com.dralatix.conference.tracks.dao;

import android.database.Cursor;

import com.dralatix.conference.tracks.model.QPTrack;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public abstract class TrackDAO extends QPBaseDAO<QPTrack> {
	public TrackDAO(QPContext context, QPLocaleAccessor localeAccessor) {
		super(context, localeAccessor);
	}
	
	public Cursor getSubListingData(String parentTrackId) {
		return null;
	}

	public Cursor getListingData(String attendeeId) {
		return null;
	}
}
