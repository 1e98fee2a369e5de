/*
 * Shows a prompt on the shared message-screen layout, with a single button that ends the activity
 * with RESULT_OK.
 */
package com.dralatix.conference.likeminded;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

/**
 * The like-minded survey: answering returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class LikeMindedSurveyActivity extends QMActionBarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_message_screen);
        bindContents();
        styleViews();
    }

    @Override
    protected void bindContents() {
        ((TextView) findViewById(R.id.qmMessageText)).setText(R.string.qm_like_minded_prompt);
        View done = findViewById(R.id.qmMessageButton);
        // The layout's button is made visible here, and tapping it is the only path that sets a
        // result.
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving any other way keeps Android's default result, RESULT_CANCELED, which is
                // how back produces it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void styleViews() {
    }
}
