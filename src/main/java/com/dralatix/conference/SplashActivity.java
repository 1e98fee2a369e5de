/*
 * Shows one message text, filled with the event title and coloured with the style sheet's primary
 * colour. Callers build the start extras with getIntentBundle, whose flag makes onCreate schedule
 * the delayed result.
 */
package com.dralatix.conference;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

/**
 * The splash of the app: shows the title of the event in "snapEventAppId" and, when started with
 * FINISH_WHEN_SHOWN, returns RESULT_OK by itself after a moment.
 */
public class SplashActivity extends QMActionBarFragmentActivity {

    public static final String FINISH_WHEN_SHOWN = "finishWhenShown";
    /**
     * 1500 ms, a second and a half.
     */
    public static final long SHOW_MILLIS = 1500;

    public static Bundle getIntentBundle(boolean finishWhenShown) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FINISH_WHEN_SHOWN, finishWhenShown);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_message_screen);
        bindContents();
        styleViews();
        if (getIntent().getBooleanExtra(FINISH_WHEN_SHOWN, false)) {
            // The Handler is made on the main thread in onCreate, so the delayed task runs there;
            // without the flag the screen stays until it is closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, SHOW_MILLIS);
        }
    }

    @Override
    protected void bindContents() {
        ((TextView) findViewById(R.id.qmMessageText)).setText(qpQuickEvent.getTitle());
    }

    @Override
    protected void styleViews() {
        ((TextView) findViewById(R.id.qmMessageText)).setTextColor(styleSheet.getPrimaryColor());
    }
}
