/*
 * Shows one level of nested groups. The loader fetches the groups under the parent id from the
 * arguments and builds the adapter from that cursor. On resume and on each tap, the fragment tells
 * the component which group is current, and a tap builds the next screen's intent from freshly
 * loaded list data.
 */
package com.dralatix.qmactivity.nestedLists;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.qmactivity.QPListFragment;

/**
 * The groups of the level named by the PARENTID argument (the root level without one), through
 * the component's nested list interface; a tap goes where the component's click intent says.
 */
public class QPNestedListFragment<A, D> extends QPListFragment<A, D> {

    @SuppressWarnings("unchecked")
    protected QPNestedListFragmentInterface<A, D> getNestedInterface() {
        return (QPNestedListFragmentInterface<A, D>) getListInterface();
    }

    protected String getParentId() {
        Bundle args = getArguments();
        String parentId = args == null ? null : args.getString(QMBundleKeys.PARENTID);
        // A missing argument yields the empty string rather than null, so the interface always
        // receives a non-null parent id.
        return parentId == null ? "" : parentId;
    }

    /** Search keeps to this level's group whenever the screen shows. */
    @Override
    public void onResume() {
        super.onResume();
        getNestedInterface().setCurrentGroup(getParentId());
    }

    /**
     * A tap goes where the component's click intent says. The component reads the tapped row from
     * its own list data by position, so that data is loaded again first; search then keeps to the
     * tapped group.
     */
    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QPNestedListFragmentInterface<A, D> nested = getNestedInterface();
                D data = nested.getListData(mContext);
                // The current group is set before the intent is built, using the group id of the
                // tapped row id.
                nested.setCurrentGroup(nested.getGroupIdFrom(id));
                Intent intent = nested.getOnListItemClickedIntent(mContext, position, id, data);
                // The cursor is closed only after the intent has been built from it.
                if (data instanceof Cursor) {
                    ((Cursor) data).close();
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public D getLoaderContents() {
        // The loaded data is a Cursor cast to D, and createListAdapter casts it back, so D is in
        // practice a Cursor here.
        return (D) getNestedInterface().getGroupsListData(mContext, getParentId());
    }

    @Override
    protected A createListAdapter(D data) {
        return getNestedInterface().getGroupsListAdapter(mContext, (Cursor) data);
    }
}
