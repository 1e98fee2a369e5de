package com.dralatix.qmactivity;

import android.os.Bundle;
import android.view.Window;

import com.dralatix.mastercardevents2015.R;

/**
 * Hosts a web fragment in R.id.content, with the window's progress bar when the screen asks
 * for it.
 */
public abstract class QMWebActivity extends QMActionBarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (shouldRequestActionBarDeterminateProgressBar()) {
            supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        }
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

    protected boolean shouldRequestActionBarDeterminateProgressBar() {
        return false;
    }
}
