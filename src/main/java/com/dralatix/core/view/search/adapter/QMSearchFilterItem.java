package com.dralatix.core.view.search.adapter;

import com.dralatix.adapter.QMCursorAdapter;

/**
 * One filter of a search screen: its title, the hint of the search box, the state it puts the
 * screen in (also the adapter's search type), an icon and the adapter that it searches with.
 */
public class QMSearchFilterItem {

    private String mTitle;
    private String mHint;
    private int mState;
    private int mIconResource;
    private QMCursorAdapter mAdapter;

    public static QMSearchFilterItem buildSearchFilterItem(String title, String hint, int state, int iconResource, QMCursorAdapter adapter) {
        QMSearchFilterItem item = new QMSearchFilterItem();
        item.mTitle = title;
        item.mHint = hint;
        item.mState = state;
        item.mIconResource = iconResource;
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

    public int getIconResource() {
        return mIconResource;
    }

    public QMCursorAdapter getAdapter() {
        return mAdapter;
    }
}
