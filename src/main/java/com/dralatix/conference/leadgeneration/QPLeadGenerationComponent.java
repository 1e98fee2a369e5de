package com.dralatix.conference.leadgeneration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
		mMyLeadGenerationDAO = new MyLeadGenerationDAO(getQPQuickEvent().getQPContext());
	}

	public MyLeadGenerationDAO getMyLeadGenerationDAO() {
		return mMyLeadGenerationDAO;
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
