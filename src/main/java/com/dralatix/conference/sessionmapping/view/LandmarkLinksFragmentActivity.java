/*
 * Hosts one landmark-links list fragment in the generic fragment layout. The fragment gets the
 * launching intent's extras as its arguments.
 */
package com.dralatix.conference.sessionmapping.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

public class LandmarkLinksFragmentActivity extends QMActionBarFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_fragment);
		
		setupActivity();
		// Add the fragment only on a fresh start. After recreation the fragment manager restores
		// the existing one, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			bindContents();
		}
		styleViews();
	}
	
	@Override
	protected void styleViews() {

	}
	
	@Override
	protected void bindContents() {
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		LandmarkLinksListFragment listFragment = LandmarkLinksListFragment.newInstance(getIntent().getExtras());
		fTransaction.add(R.id.genericListFragment, listFragment);
		fTransaction.commit();
	}

}
