/*
 * Builds a small logger per call site with a fixed tag and an optional key, and forwards each
 * message to the matching android.util.Log level after prefixing it.
 */
package com.dralatix.core.tools.log;

import android.util.Log;

/**
 * Small logger over android.util.Log. QL.with(this) tags lines with the caller's simple class
 * name, QL.tag("T") with the given tag; key("K") prefixes each message with "[K] ".
 */
public class QL {

    private final String tag;
    private String key;

    private QL(String tag) {
        this.tag = tag;
    }

    /** A logger tagged with the object's simple class name (its full name for anonymous classes). */
    public static QL with(Object object) {
        if (object == null) {
            // A null object gets the tag "QL", as does a null tag passed to tag().
            return new QL("QL");
        }
        Class<?> type = object.getClass();
        String name = type.getSimpleName();
        // An anonymous class has an empty simple name, so its full name, ending in $1 or similar,
        // is used instead.
        return new QL(name.length() > 0 ? name : type.getName());
    }

    public static QL tag(String tag) {
        return new QL(tag == null ? "QL" : tag);
    }

    /** Prefixes the following messages of this logger with "[key] ". */
    public QL key(String key) {
        // Changes this same logger rather than a copy, so every later message on it carries the
        // key; null removes the prefix.
        this.key = key;
        return this;
    }

    public void d(String message) {
        Log.d(tag, text(message));
    }

    public void i(String message) {
        Log.i(tag, text(message));
    }

    public void w(String message) {
        Log.w(tag, text(message));
    }

    public void e(String message, Throwable throwable) {
        Log.e(tag, text(message), throwable);
    }

    private String text(String message) {
        // A null message is logged as the text "null".
        String body = message == null ? "null" : message;
        return key == null ? body : "[" + key + "] " + body;
    }
}
