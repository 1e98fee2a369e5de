/*
 * Holds the adapter for cursor results. The first finished load builds the adapter through the
 * creator, and every later load passes its cursor to that same adapter with changeCursor, so the
 * list keeps one adapter. getAdapter() is null until the first load.
 */
package com.dralatix.core.loader.helper;

import android.database.Cursor;

import com.dralatix.adapter.QMCursorAdapter;

/**
 * Swaps each loaded cursor into the list's cursor adapter.
 */
public class CursorLoaderHelperImpl implements LoaderAdapterHelper<QMCursorAdapter, Cursor> {

    private QMCursorAdapter mAdapter;

    @Override
    public QMCursorAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onLoadFinished(Cursor data, AdapterCreator<QMCursorAdapter, Cursor> creator) {
        if (mAdapter == null) {
            mAdapter = creator.createListAdapter(data);
        } else {
            mAdapter.changeCursor(data);
        }
    }
}
