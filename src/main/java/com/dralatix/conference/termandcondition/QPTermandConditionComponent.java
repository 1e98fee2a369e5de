/*
 * Plugs the term-and-condition feature into the event's component system. setup builds the DAO
 * from the event's context and locale manager, and getMainViewIntent opens
 * TermandConditionActivity with the ids it needs. The refresh, teardown, detail, fragment and
 * search hooks do nothing or return null, so only the main activity route leads anywhere.
 */
package com.dralatix.conference.termandcondition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.termandcondition.dao.TermandConditionDao;
import com.dralatix.conference.termandcondition.dao.TermandConditionDaoImpl;
import com.dralatix.conference.termandcondition.view.TermandConditionActivity;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

public class QPTermandConditionComponent extends QPComponent {
	protected TermandConditionDao mTermAndConditionDAO;
	
	public QPTermandConditionComponent(Context context, QPQuickEvent quickevent,
			ObjectGraph objectGraph) {
		super(context, quickevent, objectGraph);
	}

	public static String getComponentName() {
		return "Term and Condition";
	}

	@Override
	public void setup(Context context) {
		// Must run before getQPTermandConditionDAO is used; until then that getter returns null.
		mTermAndConditionDAO = new TermandConditionDaoImpl(
				getQPQuickEvent().getQPContext(),
				getQPQuickEvent().getQPEventLocaleManager());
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

	/**
	 * Returns null because this component offers no per-object detail screen.
	 */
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
		// The activity receives the component id and the event's app id as extras under these two
		// keys.
		Intent intent = new Intent(context, TermandConditionActivity.class);
        intent.putExtra("component_id", getComponentId());
        intent.putExtra("snapEventAppId", getQPQuickEvent().getAppId());
        return intent;
	}

	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}
	
	  public TermandConditionDao getQPTermandConditionDAO() {
	        return mTermAndConditionDAO;
	    }

}
