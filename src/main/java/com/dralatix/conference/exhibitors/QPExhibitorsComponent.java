/*
 * Makes exhibitors a component named "Exhibitors". setup creates the DAO that getExhibitorDAO
 * hands out. As a QMDetailsSource, getDetailsRecord uses that DAO to load an exhibitor by row id.
 * The detail screen is QMDetailsActivity, titled by the company column; its caller must add the
 * row id as the long extra "ID". mExhibitorDAO is null until setup runs.
 */
package com.dralatix.conference.exhibitors;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.qmactivity.QMDetailsSource;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The event's exhibitors: their DAO and a plain detail screen (company and description). No list
 * of its own is opened here.
 */
public class QPExhibitorsComponent extends QPComponent implements QMDetailsSource {

	private ExhibitorDAO mExhibitorDAO;

	public QPExhibitorsComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}

	public static String getComponentName() {
		return "Exhibitors";
	}

	@Override
	public void setup(Context context) {
		mExhibitorDAO = new ExhibitorDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	public ExhibitorDAO getExhibitorDAO() {
		return mExhibitorDAO;
	}

	/** The caller adds the exhibitor's row id as the long extra "ID". */
	@Override
	public Intent getDetailIntent(Context context, QPObject qpObject) {
		return QMDetailsActivity.newIntent(context, this);
	}

	@Override
	public QPObject getDetailsRecord(long id) {
		return mExhibitorDAO.init(id);
	}

	@Override
	public String getDetailsTitleColumn() {
		// Taken from QPExhibitor rather than written as a literal, so it always matches the
		// model's company column.
		return QPExhibitor.Company;
	}
}
