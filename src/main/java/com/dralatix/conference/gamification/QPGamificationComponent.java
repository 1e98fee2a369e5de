/*
 * Sends a user's game action to the server off the main thread. setup must run first, because it
 * stores the application context that the background post uses. submitGameActivity reads the app
 * id and the signed-in attendee id on the caller's thread. It then starts a new thread that calls
 * GamificationNetworkHelper and reports the result to the callback.
 */
package com.dralatix.conference.gamification;

import android.content.Context;

import com.dralatix.conference.gamification.service.GamificationNetworkHelper;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import org.json.JSONObject;

import dagger.ObjectGraph;

/**
 * Game activity: what the signed-in user does (e.g. writing a note) is posted to the event
 * server. It has no screens of its own.
 */
public class QPGamificationComponent extends QPComponent {

	/**
	 * Holds the application context from setup and is null until setup runs, so the background
	 * post never keeps a screen context alive.
	 */
	private Context mContext;

	public QPGamificationComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}

	public static String getComponentName() {
		return "Gamification";
	}

	@Override
	public void setup(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Posts the activity for the event's signed-in attendee on a background thread. The callback,
	 * when given, hears the server's answer or the failure on that thread; a failure without a
	 * callback is only logged.
	 */
	public void submitGameActivity(final QMCallback<JSONObject> callback, final String actionCode, final String objectId) {
		// Both ids are read before the thread starts, so the post uses the attendee who was signed
		// in at call time.
		final String appId = getQPQuickEvent().getAppId();
		final String attendeeId = getQPQuickEvent().getQPUserManager().getUserAttendeeId();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				Exception failure = null;
				// Any exception is caught here, including an unchecked one from the helper. On
				// failure the answer stays null, and on success failure stays null.
				try {
					answer = GamificationNetworkHelper.postGameActivity(mContext, appId, attendeeId, actionCode, objectId);
				} catch (Exception e) {
					failure = e;
					QL.with(QPGamificationComponent.this).w("Game activity not sent: " + e.getMessage());
				}
				if (callback != null) {
					callback.done(answer, failure);
				}
			}
		}).start();
	}
}
