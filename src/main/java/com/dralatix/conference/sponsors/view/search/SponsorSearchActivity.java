/*
 * Sponsor search screen that plugs a sponsor list into the shared search activity. setupAdapters
 * builds a cursor adapter over the sponsors component's data and makes it the current adapter.
 * bindContents sets a localized hint and the name-search state, and a tap on a row opens the
 * detail screen for that row's id. Resuming re-runs the filter so that an existing query stays
 * applied.
 */
package com.dralatix.conference.sponsors.view.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.conference.sponsors.QPSponsorsComponent;
import com.dralatix.conference.sponsors.adapter.SponsorRowCursorAdapter;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.search.SearchActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.localization.L;

public class SponsorSearchActivity extends SearchActivity {
	/**
	 * Also stored in mCurrentAdapter by setupAdapters; it is null until then.
	 */
	protected SponsorRowCursorAdapter sponsorRowAdapter;

	public static final int SEARCH_NAME = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id from the cursor is passed under the "ID" extra. The detail intent
				// comes from the component with a null second argument.
				Intent intent = qpComponent.getDetailIntent(SponsorSearchActivity.this, null);
				QL.with(this).i("Item clicked: " + id);
				Bundle bundle = new Bundle();
				bundle.putLong("ID", id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		String enteredText = mSearchEditText.getText().toString();
		// Only a non-empty query is filtered again, so returning with an empty box leaves the
		// adapter as it is.
		if (!TextUtils.isEmpty(enteredText)) {
			mCurrentAdapter.getFilter().filter(enteredText);
		}

	}

	@Override
	public void setupActionItems() {
		
	}

	@Override
	public void setupAdapters() {
		QPSponsorsComponent qpSponsorsComponent = (QPSponsorsComponent) qpQuickEvent.getQPComponentsByName().get(QPSponsorsComponent.getComponentName());
		QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
		// Rows use the sponsors_row layout, and the DAO comes from the sponsors component found by
		// name in the current event.
		sponsorRowAdapter = new SponsorRowCursorAdapter(this, styleSheet, qpSponsorsComponent.getSponsorDAO(), null, R.layout.sponsors_row,
				qpQuickEvent.getQPComponentsByName().get(QPSponsorsComponent.getComponentName()) != null, true);
		mCurrentAdapter = sponsorRowAdapter;

	}
	
	@Override
	protected void bindContents() {
		super.bindContents();
		// The localized search label becomes the hint, with the bundled Search string passed as
		// its default.
		mSearchEditText.setHint(L.getString(L.LABEL_SEARCH, getString(R.string.Search)));
		mCurrentState = SEARCH_NAME;
	
	}
}
