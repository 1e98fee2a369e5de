/*
 * Provides one shared Otto bus for the whole app: objects register on getInstance(), and events
 * posted from any thread reach their subscribers on that same thread.
 */
package com.dralatix.core.tools.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus (Otto). Any thread may post; subscribers run on the posting thread.
 */
public class QPEventBus extends Bus {

    private static final QPEventBus INSTANCE = new QPEventBus();

    private QPEventBus() {
        super(ThreadEnforcer.ANY);
    }

    public static QPEventBus getInstance() {
        return INSTANCE;
    }
}
