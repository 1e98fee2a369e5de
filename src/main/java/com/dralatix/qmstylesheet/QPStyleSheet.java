/*
 * Reads each style value from a JSON object by key on every call, falling back to a built-in
 * default when the key is absent, so a stylesheet may set any subset of values.
 */
package com.dralatix.qmstylesheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.json.JSONObject;

/**
 * The event's colours, text sizes and typefaces, from its configured stylesheet, with defaults.
 */
public class QPStyleSheet {

    private final JSONObject mValues;

    public QPStyleSheet(JSONObject values) {
        // A null stylesheet becomes an empty object, so every getter returns its default.
        mValues = values == null ? new JSONObject() : values;
    }

    private int color(String key, String fallback) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
        // malformed configured colour raises that exception here.
        return Color.parseColor(mValues.optString(key, fallback));
    }

    private float size(String key, double fallback) {
        // The fallback applies when the key is missing or its value is not numeric.
        return (float) mValues.optDouble(key, fallback);
    }

    public int getPrimaryColor() {
        return color("primaryColor", "#1A3C6E");
    }

    public int getSecondaryColor() {
        return color("secondaryColor", "#222222");
    }

    public int getBackgroundColor() {
        return color("backgroundColor", "#FFFFFF");
    }

    public int getBarTintColor() {
        return color("barTintColor", "#1A3C6E");
    }

    public int getSeparatorColor(Context context) {
        return color("separatorColor", "#CCCCCC");
    }

    public int getRowHeaderBackgroundColor() {
        return color("rowHeaderBackgroundColor", "#E8E8E8");
    }

    public int getRowHeaderTextColor() {
        return color("rowHeaderTextColor", "#333333");
    }

    public float getDefaultTextSize() {
        return size("defaultTextSize", 14);
    }

    public float getAttendeeTitleTextSize() {
        return size("attendeeTitleTextSize", 16);
    }

    public float getAttendeeSecondaryTextSize() {
        return size("attendeeSecondaryTextSize", 13);
    }

    public float getCardSecondaryTextSize() {
        return size("cardSecondaryTextSize", 13);
    }

    public Typeface getSansSerifTypeface() {
        return Typeface.SANS_SERIF;
    }

    public Typeface getSansSerifLightTypeface() {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** "#RRGGBB" for a colour. */
    public String toHexString(int color) {
        // The mask drops the alpha byte: 0xFF1A3C6E gives "#1A3C6E".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
