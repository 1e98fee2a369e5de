/*
 * Declares the one lookup that turns a string key into display text for an event.
 */
package com.dralatix.quickstart.configuration;

/**
 * Gives the localized text of a key, or the fallback, formatted with the arguments.
 */
public interface QPLocaleAccessor {
    String getString(String key, String fallback, Object... args);
}
