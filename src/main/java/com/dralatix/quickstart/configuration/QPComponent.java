/*
 * Holds a feature's parsed configuration: name, component id, title, a map of free-form fields,
 * and a list of named list items. Its hooks for setup, refresh, lists and screens do nothing or
 * return null by default, and subclasses override only what their feature needs. Callers treat a
 * null intent, fragment or list interface as the feature offering no such screen. A static check
 * tells whether the event with a given app id has a component configured.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.analytics.QuickAnalytics;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QPListFragmentInterface;
import com.dralatix.quickstart.configuration.event.QPListItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dagger.ObjectGraph;

/**
 * One configured feature of an event. QPQuickEvent creates it by class name, gives it its
 * configuration, calls setup, then onPostSetup after the components it depends on.
 */
public abstract class QPComponent {

    private final QPQuickEvent mQuickEvent;
    private final ObjectGraph mObjectGraph;
    /**
     * These start as "" so the getters never return null, even before configure runs.
     */
    private String mName = "";
    private String mComponentId = "";
    private String mTitle = "";
    private final Map<String, Object> mFields = new HashMap<String, Object>();
    private final ArrayList<QPListItem> mListItems = new ArrayList<QPListItem>();

    protected QPLocaleAccessor localer;
    protected QuickAnalytics qpAnalytics;

    public QPComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
        mQuickEvent = quickEvent;
        mObjectGraph = objectGraph;
        localer = quickEvent.getLocaler();
        // Each component gets its own analytics object bound to the event's app id.
        qpAnalytics = new QuickAnalytics(quickEvent.getAppId());
    }

    void configure(JSONObject config) {
        // optString returns "" for a missing key, so absent entries keep the getters non-null.
        mName = config.optString("name");
        mComponentId = config.optString("componentId");
        mTitle = config.optString("title");
        JSONObject fields = config.optJSONObject("fields");
        if (fields != null) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are stored as JSON gave them, numbers and nested objects included;
                // getFieldWithKey turns them into text.
                mFields.put(key, fields.opt(key));
            }
        }
        JSONArray items = config.optJSONArray("listItems");
        // A missing listItems array leaves the list empty.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            QPListItem listItem = new QPListItem();
            listItem.setName(item.optString("name"));
            listItem.setTitle(item.optString("title"));
            JSONObject f = item.optJSONObject("fields");
            // An item without fields gets none, and each field value is read as a string.
            for (Iterator<String> keys = f == null ? null : f.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                listItem.setField(key, f.optString(key));
            }
            mListItems.add(listItem);
        }
    }

    /** Whether the event of the app id has the named component configured. */
    public static boolean isComponentEnabled(String appId, String componentName) {
        QPQuickEvent event = QPMultiEventManagerImpl.getInstance().getSnapEventByAppId(appId);
        // An unknown app id gives false, not an exception.
        return event != null && event.getQPComponentsByName().containsKey(componentName);
    }

    public QPQuickEvent getQPQuickEvent() {
        return mQuickEvent;
    }

    public ObjectGraph getAppObjectGraph() {
        return mObjectGraph;
    }

    public String getName() {
        return mName;
    }

    public String getComponentId() {
        return mComponentId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Map<String, Object> getFields() {
        // The live map is returned, so changes made by a caller affect this component.
        return mFields;
    }

    /** The field's text, or "" when it is not configured. */
    public String getFieldWithKey(String key) {
        Object value = mFields.get(key);
        // Any value becomes its toString text: a configured 5 gives "5".
        return value == null ? "" : value.toString();
    }

    public ArrayList<QPListItem> getComponentGeneralListItems() {
        // This is the live list as well.
        return mListItems;
    }

    /** Names of the components whose onPostSetup must run before this one's. */
    protected Set<String> getDependentComponentNames() {
        // Empty by default, so a component with no dependencies has no ordering constraint.
        return Collections.emptySet();
    }

    public void onPostSetup(Context context) {
    }

    public QPListFragmentInterface getListFragmentInterface() {
        return null;
    }

    /** Builds what the component needs once configured; nothing by default. */
    public void setup(Context context) {
    }

    public void tearDown() {
    }

    public void refresh() {
    }

    public void refresh(QMCallback callback) {
    }

    /** The screens below are null where the component has none. */
    public Intent getDetailIntent(Context context, QPObject targetObject) {
        return null;
    }

    public QMFragment getDetailFragment(Context context, QPObject targetObject) {
        return null;
    }

    public Intent getMainViewIntent(Context context) {
        return null;
    }

    public QMFragment getMainFragment(Bundle bundle) {
        return null;
    }

    public Intent getSearchIntent(Context context) {
        return null;
    }
}
