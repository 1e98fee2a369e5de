/*
 * Shows the event's title with a Continue button and plays the raw video whose id comes in the
 * intent. When that id is 0, only the title and the button are shown.
 */
package com.dralatix.conference.welcomevideo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

/**
 * Plays the intro video that VIDEOS_URI names, under the event's title; Continue closes it.
 */
public class WelcomeVideoActivity extends QMActionBarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_message_screen);
        bindContents();
        styleViews();
    }

    @Override
    protected void bindContents() {
        ((TextView) findViewById(R.id.qmMessageText)).setText(qpQuickEvent.getTitle());
        // A missing extra reads as 0, the same as no video.
        int video = getIntent().getIntExtra(QMBundleKeys.VIDEOS_URI, 0);
        if (video != 0) {
            // The player is built in code and placed at index 0 of the message text's parent, so
            // it comes before the text.
            VideoView videoView = new VideoView(this);
            ((android.view.ViewGroup) findViewById(R.id.qmMessageText).getParent()).addView(videoView, 0);
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video));
            videoView.start();
        }
        View done = findViewById(R.id.qmMessageButton);
        // The button is set visible here, so it shows in every case.
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns control to whatever started this screen.
                finish();
            }
        });
    }

    @Override
    protected void styleViews() {
    }
}
