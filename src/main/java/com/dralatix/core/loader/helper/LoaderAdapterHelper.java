/*
 * Defines the contract between a loader-driven list and its adapter: the list calls onLoadFinished
 * with each result and a creator, then reads the adapter back with getAdapter().
 */
package com.dralatix.core.loader.helper;

/**
 * Keeps the adapter of a loader-driven list and hands it each loaded result.
 */
public interface LoaderAdapterHelper<A, D> {

    /** Builds the adapter for a result. */
    interface AdapterCreator<A, D> {
        A createListAdapter(D data);
    }

    A getAdapter();

    /** Gives the adapter the loaded data, creating the adapter on the first load. */
    void onLoadFinished(D data, AdapterCreator<A, D> creator);
}
