/*
 * Resolves localized text for one event by app id: each call fetches that event's string table
 * from the multi-event manager singleton, uses the fallback when the key is missing, then formats.
 * The result is null when there is neither a configured text nor a fallback.
 */
package com.dralatix.quickstart.configuration;

import com.dralatix.core.QPContext;

import java.util.Map;

/**
 * Reads the strings of the event named by the context's app id.
 */
public class QPLocaleManagerCore implements QPLocaleAccessor {

    private final QPContext mContext;

    public QPLocaleManagerCore(QPContext context) {
        mContext = context;
    }

    @Override
    public String getString(String key, String fallback, Object... args) {
        Map<String, String> strings = QPMultiEventManagerImpl.getInstance().getStrings(mContext.getAppId());
        String text = strings == null ? null : strings.get(key);
        if (text == null) {
            text = fallback;
        }
        // Formatting runs only when arguments are given, so a text holding a bare % comes back
        // unchanged from calls without arguments.
        if (text != null && args != null && args.length > 0) {
            text = String.format(text, args);
        }
        return text;
    }
}
