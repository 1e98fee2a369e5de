/*
 * Holds the values of one search filter, filled only by buildSearchFilterItem and read through
 * getters. It has no setters, so an item does not change once built.
 */
package com.dralatix.core.view.search.adapter;

import com.dralatix.adapter.QMCursorAdapter;

/**
 * One filter of a search screen: its title, the hint of the search box, the state it puts the
 * screen in (also the adapter's search type) and the adapter that it searches with. Filters are
 * shown as titled buttons, so the icon that callers give is not used.
 */
public class QMSearchFilterItem {

    private String mTitle;
    private String mHint;
    private int mState;
    private QMCursorAdapter mAdapter;

    /**
     * SearchActivity matches state against its current state to pick the hint, and passes it to
     * the adapter as its search type when the filter is chosen.
     */
    public static QMSearchFilterItem buildSearchFilterItem(String title, String hint, int state, int iconResource, QMCursorAdapter adapter) {
        QMSearchFilterItem item = new QMSearchFilterItem();
        item.mTitle = title;
        item.mHint = hint;
        item.mState = state;
        item.mAdapter = adapter;
        return item;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHint() {
        return mHint;
    }

    public int getState() {
        return mState;
    }

    public QMCursorAdapter getAdapter() {
        return mAdapter;
    }
}
