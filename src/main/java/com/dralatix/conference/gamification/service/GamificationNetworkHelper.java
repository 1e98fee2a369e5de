/*
 * Builds the JSON body of one game action and posts it through EventServerClient to
 * GAME_ACTIVITY_PATH, returning the server's reply as it comes.
 */
package com.dralatix.conference.gamification.service;

import android.content.Context;

import com.dralatix.core.network.EventServerClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Posts game activity to the event server (path GAME_ACTIVITY_PATH).
 */
public class GamificationNetworkHelper {

	/** What the user did; the name is what is posted as "actionCode". */
	public enum GAME_ACTIVITY_ACTION_CODE {
		myNote
	}

	public static final String GAME_ACTIVITY_PATH = "/gameActivity";

	/**
	 * The class holds only static helpers, so it is never instantiated.
	 */
	private GamificationNetworkHelper() {
	}

	/** Posts one activity and returns the server's answer; IOException when it is refused. */
	public static JSONObject postGameActivity(Context context, String appId, String attendeeId, String actionCode,
			String objectId) throws IOException {
		JSONObject body = new JSONObject();
		try {
			body.put("appId", appId);
			body.put("attendeeId", attendeeId);
			body.put("actionCode", actionCode);
			// A null objectId is sent as "" so the key is always present. org.json drops a key
			// that is put with a null value, so a null appId or attendeeId is left out of the
			// body.
			body.put("objectId", objectId == null ? "" : objectId);
		} catch (JSONException e) {
			// JSONObject.put throws only for a null name or a non-finite number. The fixed keys
			// and string values here never cause that, so the exception is rethrown unchecked.
			throw new IllegalStateException(e);
		}
		return EventServerClient.post(context, GAME_ACTIVITY_PATH, body);
	}
}
