package com.dralatix.conference.settings.service;

import android.content.Context;
import android.os.Handler;

import com.dralatix.quickstart.configuration.QMCallback;

import java.util.Map;

/**
 * Sends the signed-in attendee's profile, settings and photo to the event server. Each call works
 * off the main thread and hands its outcome to the callback on the given handler (null: the main
 * thread).
 */
public interface SettingsNetworkHelper {

	/** Posts the three privacy flags (1 or 0). */
	@Deprecated
	void saveSettings(QMCallback<Boolean> callback, int showEmail, int showPhone, int allowMessage, Handler handler);

	/** Posts the profile values; once the server takes them, the attendee's row holds them too. */
	void saveMyProfile(QMCallback<Boolean> callback, Map<String, String> myProfileInfo, Handler handler);

	/** Sends the image bytes to uploadUrl (args as its query); the URL the server answers becomes the attendee's photo. */
	void uploadMyProfilePhoto(QMCallback<String> callback, Context context, String uploadUrl, byte[] imageData, Map<String, String> args, Handler handler);

	/** Asks the server to drop the photo, then clears the attendee's photo. */
	void removeMyProfilePhoto(QMCallback<Boolean> callback, Handler handler);
}
