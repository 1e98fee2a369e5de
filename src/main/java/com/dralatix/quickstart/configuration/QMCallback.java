/*
 * Both values arrive in one done call, and implementations tell the outcomes apart.
 */
package com.dralatix.quickstart.configuration;

/**
 * Receives the result of an asynchronous call: the data, or the exception that stopped it.
 */
public interface QMCallback<T> {
    void done(T data, Exception exception);
}
