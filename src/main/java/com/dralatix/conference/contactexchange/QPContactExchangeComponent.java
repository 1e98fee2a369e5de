package com.dralatix.conference.contactexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.contactexchange.dao.MyContactExchangeDAO;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
		mMyContactExchangeDAO = new MyContactExchangeDAO(getQPQuickEvent().getQPContext());
	}

	public MyContactExchangeDAO getMyContactExchangeDAO() {
		return mMyContactExchangeDAO;
	}

	@Override
	public void tearDown() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void refresh(QMCallback callback) {
	}

	@Override
	public Intent getDetailIntent(Context context, QPObject targetObject) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QPObject targetObject) {
		return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		return null;
	}

	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}
}
