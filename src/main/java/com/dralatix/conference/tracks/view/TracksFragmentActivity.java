/*
 * Hosts the top-level TracksListFragment in the basic list layout. The fragment is created with
 * null arguments, unlike the sub-track activities, which forward their intent extras. It is added
 * only on a fresh start with savedInstanceState null, so a restored fragment is not duplicated.
 * Search opens the component's search intent.
 */
package com.dralatix.conference.tracks.view;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

public class TracksFragmentActivity extends QMActionBarFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fragment_activity_basic);
		setupActivity();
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
		TracksListFragment frag = TracksListFragment.newInstance(null);
		getSupportFragmentManager().beginTransaction().add(R.id.content,frag).commit();
	}
	
	@Override
	public void refresh() {}
	
	@Override
	protected void launchSearchView() {
		Intent searchIntent = qpComponent.getSearchIntent(this);
		startActivity(searchIntent);
	}
}
