/*
 * Inflates a list layout with its empty-message and title views, then runs a loader that calls
 * getLoaderContents on a background thread each time it starts. When rows arrive, the loader
 * helper builds the adapter through createListAdapter, and the subclass's onLoaderFinish decides
 * what to show. Subclasses supply the data, the helper, the adapter and the click listener.
 */
package com.dralatix.qmactivity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;

/**
 * A list fragment whose rows are loaded off the main thread by a support loader; the loader
 * helper turns each result into the list's adapter.
 */
public abstract class QMListLoaderFragment<A, D> extends QMFragment
        implements LoaderManager.LoaderCallbacks<D> {

    protected ListView mListView;
    protected TextView mEmptyTextView;
    protected TextView mTitleTextView;
    protected LoaderAdapterHelper<A, D> mLoaderHelper;
    protected Cursor mCursor;

    @Override
    protected int getFragmentLayout() {
        return R.layout.qm_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass that changes getFragmentLayout must keep a layout with qmList, qmListEmpty
        // and qmListTitle, since all three are looked up unconditionally.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.qmList);
        mEmptyTextView = (TextView) view.findViewById(R.id.qmListEmpty);
        mTitleTextView = (TextView) view.findViewById(R.id.qmListTitle);
        mListView.setEmptyView(mEmptyTextView);
        // These hooks run after the three views are found, so subclasses may use the views in
        // setupFragment and styleViews.
        setupFragment(view);
        styleViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper must exist before the loader starts, because onLoadFinished hands each result
        // to it.
        mLoaderHelper = getLoaderHelper();
        // A new loader, so a recreated fragment's rows load through this instance, not the old one.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<D> onCreateLoader(int id, Bundle args) {
        return new AsyncTaskLoader<D>(getActivity()) {
            @Override
            protected void onStartLoading() {
                // Nothing is cached here, so every start of the loader, for instance when the
                // screen returns to the foreground, loads the rows again.
                forceLoad();
            }

            @Override
            public D loadInBackground() {
                // Runs off the main thread, so getLoaderContents must not touch views.
                return getLoaderContents();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        mLoaderHelper.onLoadFinished(data, new LoaderAdapterHelper.AdapterCreator<A, D>() {
            @Override
            public A createListAdapter(D result) {
                return QMListLoaderFragment.this.createListAdapter(result);
            }
        });
        // onLoaderFinish runs after the helper has its adapter, so a subclass can read the adapter
        // from the helper there.
        onLoaderFinish(data);
    }

    @Override
    public void onLoaderReset(Loader<D> loader) {
    }

    /** Shows the adapter, with the message and the title to show while it has no rows. */
    protected void setListAdapter(A adapter, String emptyText) {
        mEmptyTextView.setText(emptyText);
        mListView.setAdapter((ListAdapter) adapter);
        // The adapter must be a ListAdapter or null, since it is cast. The title shows only when
        // the list has no rows and a title text is set: an empty adapter with the title Sessions
        // shows it, while three rows or no title hide it.
        boolean empty = adapter == null || ((ListAdapter) adapter).isEmpty();
        mTitleTextView.setVisibility(empty && !TextUtils.isEmpty(mTitleTextView.getText()) ? View.VISIBLE : View.GONE);
    }

    /** Sets the title shown above the list while it has no rows. */
    protected void setListTitle(String title) {
        mTitleTextView.setText(title);
    }

    protected void bindListViewContents(int position) {
    }

    protected abstract int getRowLayout();

    public abstract D getLoaderContents();

    protected abstract LoaderAdapterHelper<A, D> getLoaderHelper();

    protected abstract void onLoaderFinish(D data);

    protected abstract A createListAdapter(D data);

    protected abstract AdapterView.OnItemClickListener getOnItemClickListener();
}
