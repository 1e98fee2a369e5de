/*
 * Puts the component's main fragment, built from the intent extras, into the content container of
 * a basic layout.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;

import com.dralatix.mastercardevents2015.R;

/**
 * Shows the main fragment of the component named by the extras.
 */
public class QPFragmentActivity extends QMActionBarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_fragment_activity_basic);
        setupActivity();
        // After recreation the fragment manager restores the fragment already added, so the
        // fragment is added only on a fresh start and never twice.
        if (savedInstanceState == null) {
            bindContents();
        }
        styleViews();
    }

    @Override
    protected void bindContents() {
        QMFragment fragment = qpComponent.getMainFragment(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    @Override
    protected void styleViews() {
    }

    /** The component's fragment supplies its own menu. */
    @Override
    protected boolean providesSearch() {
        return false;
    }
}
