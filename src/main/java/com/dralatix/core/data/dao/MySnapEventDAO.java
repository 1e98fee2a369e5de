/*
 * Adds two operations to the DAO of the user's events: checking whether an app id is one of them,
 * and deleting the incomplete ones.
 */
package com.dralatix.core.data.dao;

import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.model.QPMySnapEvent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * The user's events, by app id.
 */
public abstract class MySnapEventDAO extends QPBaseDAO<QPMySnapEvent> {

    /**
     * Passes the context straight to QPBaseDAO.
     */
    public MySnapEventDAO(QPContext context, QPLocaleAccessor localeAccessor) {
        super(context, localeAccessor);
    }

    /** Whether the event of the app id is one of the user's complete events. */
    public abstract boolean isMySnapEvent(String appId);

    /** Removes the user's events that never completed (inactive rows); returns how many. */
    public abstract int purgeIncompleteEvents();
}
