/*
 * Subclasses supply the server path, the body key and the string resources. onCreate loads the
 * attendee and wires the send button. send checks the text, builds the body, disables the button
 * and posts on a background thread. The outcome comes back to onSent on the UI thread, which
 * either finishes the screen or enables the button again so the user can retry.
 */
package com.dralatix.conference.attendees.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference.attendees.QPAttendeesComponent;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.core.network.EventServerClient;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.utility.ActivityUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * A short text to one attendee, the one whose row id the "ID" extra gives. Sending posts
 * {"to": attendeeId, "from": userAttendeeId, textKey: text} to the event server, then closes.
 */
public abstract class AttendeePostActivity extends QMActionBarFragmentActivity {

	protected QPAttendee mAttendee;
	protected EditText mEditText;
	protected View mSendButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendee_post);
		setupActivity();
		bindContents();
		styleViews();
	}

	@Override
	protected void bindContents() {
		QPAttendeesComponent attendees = (QPAttendeesComponent) qpQuickEvent.getQPComponentsByName().get(QPAttendeesComponent.getComponentName());
		// When the "ID" extra is missing, the DAO gets row id 0.
		mAttendee = attendees.getQPAttendeeDAO().init(getIntent().getLongExtra("ID", 0));
		((TextView) findViewById(R.id.attendeePostTo)).setText(getString(getToTextResource(), mAttendee.getFullName()));
		mEditText = (EditText) findViewById(R.id.attendeePostText);
		mEditText.setHint(getHintResource());
		mSendButton = findViewById(R.id.attendeePostSend);
		mSendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed, so a text made only of spaces counts as
				// empty.
				send(mEditText.getText().toString().trim());
			}
		});
	}

	@Override
	protected void styleViews() {
	}

	protected void send(String text) {
		if (text.isEmpty()) {
			ActivityUtility.showShortToastMessage(this, getString(R.string.attendee_post_empty));
			return;
		}
		final JSONObject body = new JSONObject();
		try {
			body.put("to", mAttendee.getAttendeeId());
			body.put("from", qpQuickEvent.getQPUserManager().getUserAttendeeId());
			body.put(getTextKey(), text);
		} catch (JSONException e) {
			// put fails only for a null key or a non-finite number, so the checked exception is
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
		// Stays disabled until onSent runs, so a second tap cannot post the same text while the
		// first post is running.
		mSendButton.setEnabled(false);
		// The network is not used on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean sent;
				try {
					EventServerClient.post(AttendeePostActivity.this, getPath(), body);
					sent = true;
				} catch (IOException e) {
					// Only an IOException from the post counts as not sent.
					sent = false;
				}
				// A final copy, because the anonymous Runnable below can read only final locals.
				final boolean done = sent;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onSent(done);
					}
				});
			}
		}).start();
	}

	protected void onSent(boolean sent) {
		ActivityUtility.showShortToastMessage(this, getString(sent ? getSentResource() : R.string.attendee_post_failed));
		if (sent) {
			finish();
		} else {
			mSendButton.setEnabled(true);
		}
	}

	/** The event server path that the text is posted to. */
	protected abstract String getPath();

	/** The key of the text in the posted body. */
	protected abstract String getTextKey();

	/** A string with one argument, the attendee's name. */
	protected abstract int getToTextResource();

	protected abstract int getHintResource();

	protected abstract int getSentResource();
}
