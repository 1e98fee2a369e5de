/*
 * Hands every decision of the list screen to the interface its component returns: data loading,
 * adapter, background and title, row taps, and the options and context menus. The last loaded data
 * is kept in mData and passed back to the interface for clicks and menus.
 */
package com.dralatix.qmactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;

/**
 * The list of a component, driven by the component's list interface.
 */
public class QPListFragment<A, D> extends QMListLoaderFragment<A, D> {

    protected D mData;

    @SuppressWarnings("unchecked")
    protected QPListFragmentInterface<A, D> getListInterface() {
        return qpComponent.getListFragmentInterface();
    }

    @Override
    protected boolean providesOptionsMenu() {
        // Called from QMFragment.onCreate just after the component is resolved, so the interface
        // is available here.
        return getListInterface().providesOptionsMenu();
    }

    @Override
    protected void setupFragment(View view) {
        int background = getListInterface().getListBackgroundResource();
        // A resource of 0 keeps the layout's own background.
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        // Set here, before any load, so that setListAdapter can already see a title when it
        // decides whether to show one.
        setListTitle(getListInterface().getListTitle(mContext));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the superclass has started the loader; mListView exists by now because
        // onCreateView ran first.
        if (getListInterface().getRegisterForContextMenu()) {
            registerForContextMenu(mListView);
        }
    }

    @Override
    protected int getRowLayout() {
        return getListInterface().getListRowLayout();
    }

    @Override
    public D getLoaderContents() {
        return getListInterface().getListData(mContext);
    }

    @Override
    protected LoaderAdapterHelper<A, D> getLoaderHelper() {
        return getListInterface().getLoaderHelper();
    }

    @Override
    protected A createListAdapter(D data) {
        return getListInterface().getListAdapter(mContext, data);
    }

    @Override
    protected void onLoaderFinish(D data) {
        // mData stays null until the first load finishes, so menu callbacks made before then
        // receive null data.
        mData = data;
        setListAdapter(mLoaderHelper.getAdapter(), getListInterface().getListHeaderMessage(mContext));
        mListView.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getListInterface().getOnListItemClickedIntent(mContext, position, id, mData);
                // A null intent means the tap does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getListInterface().getOnCreateOptionsMenu(menu, inflater, mData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The interface gets the first chance; the default handling runs only when it returns
        // false.
        return getListInterface().getOnOptionsItemSelected(mContext, item, mData) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getListInterface().getOnCreateContextMenu(mContext, menu, v, menuInfo, mData);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return getListInterface().getOnContextItemSelected(mContext, item, mData);
    }
}
