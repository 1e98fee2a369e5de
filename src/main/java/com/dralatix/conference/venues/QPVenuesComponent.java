/*
 * Registers the "Venues" component and acts as the detail source for venues. setup creates the
 * VenueDAO from the event's context and locale manager. The detail screen then calls
 * getDetailsRecord with a row id and titles the screen from the title column. setup must run
 * before any record is loaded.
 */
package com.dralatix.conference.venues;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.model.QPVenue;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmactivity.QMDetailsSource;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The event's rooms and halls; their details open on the plain detail screen.
 */
public class QPVenuesComponent extends QPComponent implements QMDetailsSource {

	/**
	 * Stays null until setup runs.
	 */
	private VenueDAO mVenueDAO;

	public QPVenuesComponent(Context ctx, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(ctx, qpSnapEvent, appObjectGraph);
	}

	static public String getComponentName() {
		return "Venues";
	}

	public VenueDAO getVenueDAO() {
		return mVenueDAO;
	}

	@Override
	public void setup(Context contextRef) {
		mVenueDAO = new VenueDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	/** The caller adds the venue's row id as the long extra "ID". */
	@Override
	public Intent getDetailIntent(Context contextRef, QPObject qpObject) {
		// The passed object is not used; the intent carries only this component as its source.
		return QMDetailsActivity.newIntent(contextRef, this);
	}

	@Override
	public QPObject getDetailsRecord(long id) {
		// Loads the venue by its local row id through the DAO.
		return mVenueDAO.init(id);
	}

	@Override
	public String getDetailsTitleColumn() {
		// The column the detail screen shows as its title.
		return QPVenue.Title;
	}
}
