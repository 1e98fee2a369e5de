/*
 * Gives the Sponsors component its DAO, its screens and what the generic details screen needs. The
 * main view and search both open SponsorSearchActivity. Details open QMDetailsActivity with this
 * component as its QMDetailsSource, which supplies the sponsor by row id and names the column used
 * as its title.
 */
package com.dralatix.conference.sponsors;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.sponsors.dao.SponsorDAO;
import com.dralatix.conference.sponsors.model.QPSponsor;
import com.dralatix.conference.sponsors.view.search.SponsorSearchActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmactivity.QMDetailsSource;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * Sponsors: the main view is the sponsor search; a sponsor opens the plain details screen.
 */
public class QPSponsorsComponent extends QPComponent implements QMDetailsSource {

	/**
	 * Null until setup runs, so getDetailsRecord requires setup first.
	 */
	private SponsorDAO mSponsorDAO;

	public QPSponsorsComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		return "Sponsors";
	}

	@Override
	public void setup(Context context) {
		mSponsorDAO = new SponsorDAO(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	public SponsorDAO getSponsorDAO() {
		return mSponsorDAO;
	}

	/** The details of the sponsor whose row id the caller adds as "ID". */
	@Override
	public Intent getDetailIntent(Context context, QPObject targetObject) {
		return QMDetailsActivity.newIntent(context, this);
	}

	@Override
	public QPObject getDetailsRecord(long id) {
		return mSponsorDAO.init(id);
	}

	@Override
	public String getDetailsTitleColumn() {
		// The details screen takes its title from the sponsor's Name column.
		return QPSponsor.Name;
	}

	/** The main view is the search screen, listing every sponsor until the user types. */
	@Override
	public Intent getMainViewIntent(Context context) {
		return getSearchIntent(context);
	}

	@Override
	public Intent getSearchIntent(Context context) {
		Intent intent = new Intent(context, SponsorSearchActivity.class);
		// The search screen receives the component id and the event's app id as extras under these
		// keys.
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
		return intent;
	}
}
