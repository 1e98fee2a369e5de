/*
 * Gives attendee screens access to the user's leads. setup creates the lead DAO over the event's
 * context, and getMyLeadGenerationDAO returns it, or null when setup has not yet run.
 */
package com.dralatix.conference.leadgeneration;

import android.content.Context;

import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * Lead generation: here only the user's leads, which let attendee screens show an
 * attendee's email and phone. No screen of its own.
 */
public class QPLeadGenerationComponent extends QPComponent {

	protected MyLeadGenerationDAO mMyLeadGenerationDAO;

	public QPLeadGenerationComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		return "Lead Generation";
	}

	@Override
	public void setup(Context context) {
		// The DAO is built on the event's database context, the same one that other components'
		// DAOs use.
		mMyLeadGenerationDAO = new MyLeadGenerationDAO(getQPQuickEvent().getQPContext());
	}

	public MyLeadGenerationDAO getMyLeadGenerationDAO() {
		return mMyLeadGenerationDAO;
	}
}
