/*
 * Each public method wraps its request in a Callable and hands it to run. run executes it on a new
 * thread and posts the result to the callback on the caller's handler, or on the main looper.
 * Request bodies start from newBody. After a successful save, upload or removal, the local
 * attendee row is updated through a freshly loaded QPAttendee, so the database matches the server.
 */
package com.dralatix.conference.settings.service;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.core.user.QPUserManagerInterface;
import com.dralatix.core.network.EventServerClient;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Talks to the event server through EventServerClient: "/profile", "/settings", the photo upload
 * URL and "/photos/remove". Each body names the event and the signed-in attendee. Members
 * injection by the object graph finds nothing to fill here; all it needs comes in the constructor.
 */
public class SettingsNetworkHelperImpl implements SettingsNetworkHelper {

	private final QPQuickEvent mQuickEvent;
	private final QPUserManagerInterface mUserManager;
	private final AttendeeDAO mAttendeeDAO;

	public SettingsNetworkHelperImpl(QPQuickEvent quickEvent, QPUserManagerInterface userManager, AttendeeDAO attendeeDAO) {
		mQuickEvent = quickEvent;
		mUserManager = userManager;
		mAttendeeDAO = attendeeDAO;
	}

	@Deprecated
	@Override
	public void saveSettings(QMCallback<Boolean> callback, final int showEmail, final int showPhone, final int allowMessage, Handler handler) {
		run(callback, handler, Boolean.FALSE, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// A reply without a true "success" field counts as failure.
				JSONObject body = newBody().put("showEmail", showEmail).put("showPhone", showPhone).put("allowMessage", allowMessage);
				return EventServerClient.post(QMApplication.context, "/settings", body).optBoolean("success");
			}
		});
	}

	@Override
	public void saveMyProfile(QMCallback<Boolean> callback, final Map<String, String> myProfileInfo, Handler handler) {
		run(callback, handler, Boolean.FALSE, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				JSONObject body = newBody();
				for (Map.Entry<String, String> entry : myProfileInfo.entrySet()) {
					// Profile entries are added after appId and attendeeId, so a map key with
					// either of those names would replace it.
					body.put(entry.getKey(), entry.getValue());
				}
				boolean saved = EventServerClient.post(QMApplication.context, "/profile", body).optBoolean("success");
				QPAttendee attendee = mAttendeeDAO.init(mUserManager.getUserAttendeeId());
				// The row is written only when the server accepted the values and the attendee row
				// exists. Otherwise nothing is stored locally, but the server's result is still
				// returned.
				if (saved && attendee.exists()) {
					// The option keys name their columns, except photo (the small image column).
					for (Map.Entry<String, String> entry : myProfileInfo.entrySet()) {
						String column = MY_PROFILE_OPTION_KEY_VIEW_HOLDER_MAP.ATTENDEE_PROFILE_COMPONENT_KEY_MAP.get(entry.getKey());
						attendee.getDataMapper().setValue(column == null ? entry.getKey() : column, entry.getValue());
					}
					attendee.save();
				}
				attendee.invalidate();
				return saved;
			}
		});
	}

	@Override
	public void uploadMyProfilePhoto(QMCallback<String> callback, final Context context, final String uploadUrl, final byte[] imageData, final Map<String, String> args, Handler handler) {
		run(callback, handler, null, new Callable<String>() {
			@Override
			public String call() throws Exception {
				// For example, args {attendeeId: 42} make the upload URL end in ?attendeeId=42.
				// Uri.Builder encodes the values.
				Uri.Builder path = Uri.parse(uploadUrl).buildUpon();
				for (Map.Entry<String, String> arg : args.entrySet()) {
					path.appendQueryParameter(arg.getKey(), arg.getValue());
				}
				// The image is sent as image/jpeg. A reply without a "url" field throws
				// JSONException, so the callback gets null plus the exception, and the local photo
				// is left unchanged.
				String url = new JSONObject(EventServerClient.send(context, path.build().toString(), imageData, "image/jpeg")).getString("url");
				setAttendeePhoto(url);
				return url;
			}
		});
	}

	@Override
	public void removeMyProfilePhoto(QMCallback<Boolean> callback, Handler handler) {
		run(callback, handler, Boolean.FALSE, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				boolean removed = EventServerClient.post(QMApplication.context, "/photos/remove", newBody()).optBoolean("success");
				if (removed) {
					// The empty string marks "no photo" locally, and it is written only when the
					// server reports success.
					setAttendeePhoto("");
				}
				return removed;
			}
		});
	}

	private JSONObject newBody() throws JSONException {
		// Every request body starts with these two fields. The attendee id is read from the user
		// manager at call time, not cached.
		return new JSONObject().put("appId", mQuickEvent.getAppId()).put("attendeeId", mUserManager.getUserAttendeeId());
	}

	private void setAttendeePhoto(String url) {
		// Loads its own copy of the signed-in attendee, separate from the instance the screen
		// holds. It writes the URL to the small, medium and large images; the copy is invalidated
		// whether or not the row existed.
		QPAttendee attendee = mAttendeeDAO.init(mUserManager.getUserAttendeeId());
		if (attendee.exists()) {
			attendee.setSmallImageUrl(url);
			attendee.setMediumImageUrl(url);
			attendee.setLargeImageUrl(url);
			attendee.save();
		}
		attendee.invalidate();
	}

	/** Runs the call on its own thread; its result, or failed and the exception, goes to the callback. */
	private static <T> void run(final QMCallback<T> callback, Handler handler, final T failed, final Callable<T> call) {
		// Chosen on the caller's thread, so the main looper is used when no handler is given.
		final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
		// Each call gets a new thread, so two requests may complete, and reach their callbacks, in
		// any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				T result = failed;
				Exception exception = null;
				try {
					// If the call throws, result stays at failed (FALSE, or null for uploads) and
					// the exception is passed along with it.
					result = call.call();
				} catch (Exception e) {
					exception = e;
				}
				final T data = result;
				final Exception error = exception;
				target.post(new Runnable() {
					@Override
					public void run() {
						callback.done(data, error);
					}
				});
			}
		}).start();
	}
}
