/*
 * Lets one fragment class serve every component list, with the component answering each question
 * the screen asks.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;

/**
 * What a component gives QPListFragment: the list's data, adapter, click target and menus.
 */
public interface QPListFragmentInterface<A, D> {

    LoaderAdapterHelper<A, D> getLoaderHelper();

    /**
     * Called by the loader on a background thread.
     */
    D getListData(Context ctx);

    /**
     * The result is cast to ListAdapter when shown, so it must be one or null.
     */
    A getListAdapter(Context ctx, D data);

    /**
     * Null means the tap opens nothing.
     */
    Intent getOnListItemClickedIntent(Context ctx, int position, long id, D data);

    int getListRowLayout();

    /** The message shown when the list is empty. */
    String getListHeaderMessage(Context ctx);

    String getListTitle(Context ctx);

    /**
     * 0 keeps the layout's own background.
     */
    int getListBackgroundResource();

    boolean providesOptionsMenu();

    boolean getRegisterForContextMenu();

    boolean getOnContextItemSelected(Context ctx, MenuItem item, D data);

    void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, D data);

    void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, D data);

    /**
     * False lets the fragment's default handling run.
     */
    boolean getOnOptionsItemSelected(Context ctx, MenuItem item, D data);
}
