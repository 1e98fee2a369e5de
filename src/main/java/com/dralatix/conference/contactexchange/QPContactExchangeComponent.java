/*
 * Registers contact exchange as a component named "Contact Exchange". Its setup builds the DAO for
 * the user's exchanges from the event's database context. getMyContactExchangeDAO returns null
 * until setup has run.
 */
package com.dralatix.conference.contactexchange;

import android.content.Context;

import com.dralatix.conference.contactexchange.dao.MyContactExchangeDAO;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * Contact exchange: here only the user's exchanges, which let attendee screens show an
 * attendee's email and phone. No screen of its own.
 */
public class QPContactExchangeComponent extends QPComponent {

	protected MyContactExchangeDAO mMyContactExchangeDAO;

	public QPContactExchangeComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		return "Contact Exchange";
	}

	@Override
	public void setup(Context context) {
		// Recreated on every setup call, which replaces any DAO handed out earlier.
		mMyContactExchangeDAO = new MyContactExchangeDAO(getQPQuickEvent().getQPContext());
	}

	public MyContactExchangeDAO getMyContactExchangeDAO() {
		return mMyContactExchangeDAO;
	}
}
