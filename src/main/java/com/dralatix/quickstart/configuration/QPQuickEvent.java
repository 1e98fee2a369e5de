/*
 * Builds one event from its JSON block: settings and class mappings are copied, then a stylesheet,
 * context, locale reader and user manager are created for the app id. Each component class named
 * in the config is then instantiated by reflection, configured and set up in config order.
 * onPostSetup runs only after all of them exist, with dependencies first. Missing settings become
 * empty strings or false rather than errors, but any failure in a component aborts the whole
 * constructor.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.core.QPContext;
import com.dralatix.qmstylesheet.QPStyleSheet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import dagger.ObjectGraph;

/**
 * One configured event (or the container): its settings, strings, stylesheet, user and
 * components, keyed by their names in configuration order.
 */
public class QPQuickEvent {

    private final String mAppId;
    private final String mTitle;
    private final boolean mGlobalLogin;
    private final Map<String, String> mClassMappings = new LinkedHashMap<String, String>();
    private final QPStyleSheet mStyleSheet;
    private final QPContext mContext;
    private final QPLocaleAccessor mLocaler;
    private final QPUserManagerCore mUserManager;
    /**
     * Keyed by each component's own getName, so when two components share a name only the later
     * stays in the map, although both have already been configured and set up.
     */
    private final Map<String, QPComponent> mComponents = new LinkedHashMap<String, QPComponent>();

    public QPQuickEvent(Context context, JSONObject config, ObjectGraph objectGraph) {
        mAppId = config.optString("appId");
        mTitle = config.optString("title");
        mGlobalLogin = config.optBoolean("globalLogin");
        JSONObject mappings = config.optJSONObject("classMappings");
        if (mappings != null) {
            for (Iterator<String> keys = mappings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mClassMappings.put(key, mappings.optString(key));
            }
        }
        mStyleSheet = new QPStyleSheet(config.optJSONObject("styleSheet"));
        mContext = new QPContext(mAppId);
        // The locale reader looks strings up by this app id through the manager singleton on every
        // call, not from this config object.
        mLocaler = new QPLocaleManagerCore(mContext);
        mUserManager = new QPUserManagerCore(mAppId);

        JSONArray components = config.optJSONArray("components");
        // Without a components array the event has no components; an entry that is not an object
        // fails inside the try and ends in the IllegalStateException below.
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject componentConfig = components.optJSONObject(i);
            try {
                // The class needs a public (Context, QPQuickEvent, ObjectGraph) constructor and
                // receives this event before its constructor has finished, so it can see the
                // components created before it but none of the later ones.
                QPComponent component = (QPComponent) Class.forName(componentConfig.getString("className"))
                        .getConstructor(Context.class, QPQuickEvent.class, ObjectGraph.class)
                        .newInstance(context, this, objectGraph);
                component.configure(componentConfig);
                component.setup(context);
                // A component is registered only after both configure and setup have succeeded.
                mComponents.put(component.getName(), component);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create component " + componentConfig, e);
            }
        }
        // done holds the names already handled, so a component reached both directly and as a
        // dependency gets onPostSetup once.
        Set<String> done = new HashSet<String>();
        for (QPComponent component : mComponents.values()) {
            postSetup(context, component, done);
        }
    }

    private void postSetup(Context context, QPComponent component, Set<String> done) {
        // Marking the name before recursing stops dependency cycles: if A needs B and B needs A,
        // starting at A marks A and visits B; B sees A already marked, finishes first, and then A
        // finishes.
        if (!done.add(component.getName())) {
            return;
        }
        for (String name : component.getDependentComponentNames()) {
            QPComponent dependency = mComponents.get(name);
            // Names that are not among this event's components are skipped silently.
            if (dependency != null) {
                postSetup(context, dependency, done);
            }
        }
        component.onPostSetup(context);
    }

    public String getAppId() {
        return mAppId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isGlobalLogin() {
        return mGlobalLogin;
    }

    public Map<String, String> getClassMappings() {
        return mClassMappings;
    }

    public QPStyleSheet getStyleSheet() {
        return mStyleSheet;
    }

    public QPContext getQPContext() {
        return mContext;
    }

    public QPLocaleAccessor getLocaler() {
        return mLocaler;
    }

    /**
     * Returns the same reader as getLocaler.
     */
    public QPLocaleAccessor getQPEventLocaleManager() {
        return mLocaler;
    }

    public QPUserManagerCore getQPUserManager() {
        return mUserManager;
    }

    public Map<String, QPComponent> getQPComponentsByName() {
        // Returns the stored map itself, in config order.
        return mComponents;
    }
}
