/*
 * Loads assets/config.json once into a process-wide singleton, keeping each event's raw JSON in
 * file order along with its string table. QPQuickEvent objects are built lazily from that JSON on
 * first lookup and then cached. The container flag decides how the current event is found: from
 * shared preferences when it is on, otherwise as the first configured app id that is not the
 * container. QPLocaleManagerCore reads the string tables through getStrings, and reset drops the
 * singleton so the next getInstance reads the file again. QMApplication.context must be set before
 * the first getInstance call.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatix.application.QMApplication;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.dao.MySnapEventDAO;
import com.dralatix.core.data.dao.MySnapEventDAOImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Reads assets/config.json: the container and the events. Events are built on first use. Without
 * a container the current event is the first event after it; with one, the event the user chose.
 */
public class QPMultiEventManagerImpl implements QPMultiEventManager {

    private static final String PREFS = "multiEvent";
    private static final String CURRENT_EVENT_ID = "currentEventId";

    private static QPMultiEventManagerImpl sInstance;

    private final String mContainerAppId;
    /**
     * Not final: it starts from the file and can be changed at run time by
     * setSnapAppContainerEnabled, but only in memory, so the change is lost after reset.
     */
    private boolean mContainerEnabled;
    /**
     * The LinkedHashMap keeps the file's event order, which getCurrentQuickEventId and
     * getEventAppIds rely on.
     */
    private final Map<String, JSONObject> mConfigs = new LinkedHashMap<String, JSONObject>();
    /**
     * Every configured event gets an entry, an empty one when it has no strings object, so a null
     * table from getStrings means the app id is not configured.
     */
    private final Map<String, Map<String, String>> mStrings = new HashMap<String, Map<String, String>>();
    /**
     * Cache of built events, filled only by getSnapEventByAppId.
     */
    private final Map<String, QPQuickEvent> mEvents = new HashMap<String, QPQuickEvent>();

    /**
     * Being synchronized, two first callers cannot both read the file and end up holding different
     * instances.
     */
    public static synchronized QPMultiEventManagerImpl getInstance() {
        if (sInstance == null) {
            sInstance = new QPMultiEventManagerImpl(QMApplication.context);
        }
        return sInstance;
    }

    /** Forgets the loaded configuration, so the next getInstance() reads it again. */
    public static synchronized void reset() {
        sInstance = null;
    }

    /**
     * Any read or parse failure, including a missing containerAppId or events key, becomes an
     * IllegalStateException, so getInstance throws rather than returning a partly filled manager.
     */
    private QPMultiEventManagerImpl(Context context) {
        try (InputStream in = context.getAssets().open("config.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject config = new JSONObject(scanner.next());
            mContainerAppId = config.getString("containerAppId");
            mContainerEnabled = config.optBoolean("containerEnabled");
            JSONArray events = config.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                String appId = event.getString("appId");
                // A repeated appId replaces the earlier event's JSON and strings but keeps the
                // position of its first appearance in the map.
                mConfigs.put(appId, event);
                Map<String, String> strings = new HashMap<String, String>();
                JSONObject values = event.optJSONObject("strings");
                if (values != null) {
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        strings.put(key, values.getString(key));
                    }
                }
                mStrings.put(appId, strings);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read config.json", e);
        }
    }

    /**
     * Package-private so that QPLocaleManagerCore can read it; it returns the stored map itself.
     */
    Map<String, String> getStrings(String appId) {
        return mStrings.get(appId);
    }

    @Override
    public String getContainerAppId() {
        return mContainerAppId;
    }

    @Override
    public QPQuickEvent getContainerQuickEvent() {
        // Goes through the same lazy cache, so the container is built like any other event; the
        // result is null when no event in the file has the container's id.
        return getSnapEventByAppId(mContainerAppId);
    }

    @Override
    public boolean isSnapAppContainerEnabled() {
        return mContainerEnabled;
    }

    public void setSnapAppContainerEnabled(boolean enabled) {
        mContainerEnabled = enabled;
    }

    private SharedPreferences prefs() {
        return QMApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getCurrentQuickEventId() {
        // With the container on, the choice comes only from preferences and is null until
        // setCurrentQuickEventId has run.
        if (mContainerEnabled) {
            return prefs().getString(CURRENT_EVENT_ID, null);
        }
        // Example: with events [container, A, B] this gives A; a file that lists only the
        // container gives null.
        for (String appId : mConfigs.keySet()) {
            if (!appId.equals(mContainerAppId)) {
                return appId;
            }
        }
        return null;
    }

    public void setCurrentQuickEventId(String appId) {
        // apply writes to disk asynchronously, but the in-memory preferences return the new id at
        // once.
        prefs().edit().putString(CURRENT_EVENT_ID, appId).apply();
    }

    @Override
    public QPQuickEvent getCurrentQuickEvent() {
        // A null or unknown id gives null, because getSnapEventByAppId builds only configured
        // events.
        return getSnapEventByAppId(getCurrentQuickEventId());
    }

    /** The event of the app id, or null when none is configured. */
    @Override
    public synchronized QPQuickEvent getSnapEventByAppId(String appId) {
        // Synchronized so concurrent callers share one instance per app id; the build, component
        // constructors included, runs while the lock is held.
        QPQuickEvent event = mEvents.get(appId);
        if (event == null && mConfigs.containsKey(appId)) {
            // Building creates and sets up all of the event's components, so the first lookup of
            // an app id is the costly one.
            event = new QPQuickEvent(QMApplication.context, mConfigs.get(appId), QMApplication.getObjectGraph());
            mEvents.put(appId, event);
        }
        return event;
    }

    /** The ids of the configured events, the container excluded. */
    public List<String> getEventAppIds() {
        List<String> ids = new ArrayList<String>(mConfigs.keySet());
        // remove(Object) drops the container id if it is present; the remaining ids keep file
        // order.
        ids.remove(mContainerAppId);
        return ids;
    }

    public MySnapEventDAO getMySnapEventDAO() {
        // Each call builds a fresh context, locale reader and DAO for the container id; nothing is
        // cached.
        QPContext context = new QPContext(mContainerAppId);
        return new MySnapEventDAOImpl(context, new QPLocaleManagerCore(context));
    }
}
