/*
 * Plain mutable holder for one list entry, with a name, a title and a free-form map of string
 * fields; nothing is validated.
 */
package com.dralatix.quickstart.configuration.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One configured list item of a component: its name, title and fields (such as isVisible).
 */
public class QPListItem {

    private String mName;
    private String mTitle;
    private final Map<String, String> mFields = new HashMap<String, String>();

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean containsField(String key) {
        return mFields.containsKey(key);
    }

    /**
     * Gives null both for an absent key and for a key stored with a null value; containsField
     * tells the two apart.
     */
    public String getField(String key) {
        return mFields.get(key);
    }

    public void setField(String key, String value) {
        mFields.put(key, value);
    }
}
