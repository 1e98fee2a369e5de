/*
 * Hosts AttendeesListFragment in the content container of a basic list layout and hands it the
 * launching intent's extras as arguments. The fragment is added only on a first creation. The
 * search action opens the search screen of the component that the base class provides.
 */
package com.dralatix.conference.attendees;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

public class AttendeesListFragmentActivity extends QMActionBarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_fragment_activity_basic);
        setupActivity();
        // Must follow setContentView and setupActivity, because it adds the fragment into
        // R.id.content. A recreated activity keeps its restored fragment.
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
        // Extras may be null, in which case the fragment gets no arguments.
        Bundle args = this.getIntent().getExtras();
        AttendeesListFragment frag = AttendeesListFragment.newInstance(args);
        getSupportFragmentManager().beginTransaction().add(R.id.content, frag)
                .commit();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void launchSearchView() {
        // qpComponent is supplied by the base activity.
        Intent searchIntent = qpComponent.getSearchIntent(this);
        startActivity(searchIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
