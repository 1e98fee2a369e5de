/*
 * Gives a QPDBContext for an app id with no behavior of its own.
 */
package com.dralatix.core;

import com.dralatix.core.data.QPDBContext;

/**
 * The data context of one event (or of the container), named by its app id.
 */
public class QPContext extends QPDBContext {

    public QPContext(String appId) {
        super(appId);
    }
}
