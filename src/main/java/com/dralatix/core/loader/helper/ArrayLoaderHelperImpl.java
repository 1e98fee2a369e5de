/*
 * Holds the adapter for list results. Each finished load builds a fresh adapter through the
 * creator and replaces the previous one, which is simply dropped; getAdapter() is null before the
 * first load.
 */
package com.dralatix.core.loader.helper;

import com.dralatix.adapter.QMArrayAdapter;

import java.util.ArrayList;

/**
 * Builds a new array adapter for each loaded list.
 */
public class ArrayLoaderHelperImpl<A extends QMArrayAdapter<?>, D extends ArrayList<?>> implements LoaderAdapterHelper<A, D> {

    private A mAdapter;

    @Override
    public A getAdapter() {
        return mAdapter;
    }

    @Override
    public void onLoadFinished(D data, AdapterCreator<A, D> creator) {
        mAdapter = creator.createListAdapter(data);
    }
}
