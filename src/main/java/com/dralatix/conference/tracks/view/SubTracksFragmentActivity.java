/*
 * Hosts a SubTracksListFragment in the basic list layout and forwards this activity's intent
 * extras as the fragment's arguments. The fragment is added only when savedInstanceState is null,
 * because on recreation the fragment manager restores the existing one and a second add would
 * duplicate it. The search action starts the component's search intent.
 */
package com.dralatix.conference.tracks.view;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

public class SubTracksFragmentActivity extends QMActionBarFragmentActivity {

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
        Bundle extras = getIntent().getExtras();
		SubTracksListFragment frag = SubTracksListFragment.newInstance(extras);
		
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
