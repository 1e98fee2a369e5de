/*
 * Adds the optional window progress bar to the fragment host screen.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;
import android.view.Window;

/**
 * Hosts a web fragment in R.id.content, with the window's progress bar when the screen asks
 * for it.
 */
public abstract class QMWebActivity extends QPFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, and the superclass sets
        // content in its onCreate, so this request comes first.
        if (shouldRequestActionBarDeterminateProgressBar()) {
            supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        }
        super.onCreate(savedInstanceState);
    }

    protected boolean shouldRequestActionBarDeterminateProgressBar() {
        return false;
    }
}
