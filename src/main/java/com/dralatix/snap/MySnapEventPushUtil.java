/*
 * Process-wide singleton that records which event app ids were registered for push and logs each
 * registration; it never reads the QPMySnapEvent argument.
 */
package com.dralatix.snap;

import com.dralatix.core.data.model.QPMySnapEvent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registers events for push. There is no push provider here: the registration is recorded.
 */
public class MySnapEventPushUtil {

    private static final MySnapEventPushUtil INSTANCE = new MySnapEventPushUtil();

    /**
     * As a linked set it stores a repeated app id once, in order of first registration; the getter
     * returns this set itself.
     */
    private final Set<String> mRegisteredAppIds = new LinkedHashSet<String>();

    public static MySnapEventPushUtil getInstance() {
        return INSTANCE;
    }

    public void registerForPush(QPQuickEvent event, QPMySnapEvent mySnapEvent) {
        mRegisteredAppIds.add(event.getAppId());
        QL.with(this).i("Registered for push: " + event.getAppId());
    }

    public Set<String> getRegisteredAppIds() {
        return mRegisteredAppIds;
    }
}
