/*
 * Hosts SubAttendeeListFragment in the content container and passes along the launching intent's
 * extras. getDetailIntent fills these with the component ID and app ID, and the list screens add
 * the tapped row's ID. The fragment is added on first creation, and again in onResume whenever the
 * container holds none. The search action opens the component's search screen.
 */
package com.dralatix.conference.attendees;

import android.content.Intent;
import android.os.Bundle;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

public class SubAttendeeFragmentActivity extends QMActionBarFragmentActivity {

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
        Bundle args = this.getIntent().getExtras();
        SubAttendeeListFragment frag = SubAttendeeListFragment.newInstance(args);
        getSupportFragmentManager().beginTransaction().add(R.id.content, frag)
                .commit();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void launchSearchView() {
        Intent searchIntent = qpComponent.getSearchIntent(this);
        startActivity(searchIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list of onCreate is added by now; a resume adds none.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            bindContents();
        }

    }
}
