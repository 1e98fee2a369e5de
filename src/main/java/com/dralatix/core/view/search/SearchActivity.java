/*
 * Provides a search screen whose subclasses supply adapters and filter items, while this class
 * wires the text box, the list and a row of filter buttons. onCreate runs the setup steps in a
 * fixed order, then builds one equal-width button per filter item and shows the current adapter.
 * Each keystroke refilters the current adapter with the whole box text. Pressing a button swaps
 * the adapter, search type and hint, then refilters with the text already typed.
 */
package com.dralatix.core.view.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.core.view.search.adapter.QMSearchFilterItem;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;

import java.util.ArrayList;

/**
 * A search box over a list. Typing filters the current adapter; each filter item, shown as a
 * button, switches the state, the hint and the adapter, whose search type becomes the state.
 */
public abstract class SearchActivity extends QMActionBarFragmentActivity {

    protected EditText mSearchEditText;
    protected ListView mListView;
    protected LinearLayout mFiltersLayout;
    protected QMCursorAdapter mCurrentAdapter;
    protected int mCurrentState;
    protected ArrayList<QMSearchFilterItem> mListOfFilterItems = new ArrayList<QMSearchFilterItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupActivity looks up its views. setupAdapters must fill
        // mListOfFilterItems, and may set mCurrentAdapter and mCurrentState, before the loop below
        // reads them.
        setContentView(R.layout.qm_search);
        setupActivity();
        setupAdapters();
        setupActionItems();
        bindContents();
        styleViews();
        for (final QMSearchFilterItem item : mListOfFilterItems) {
            // Only the item whose state equals the current state sets the starting hint; if none
            // matches, the box keeps whatever hint it had.
            if (item.getState() == mCurrentState) {
                mSearchEditText.setHint(item.getHint());
            }
            Button button = new Button(this);
            button.setText(item.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFilter(item);
                }
            });
            // Zero width with weight 1 makes the buttons share the row equally.
            mFiltersLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        mFiltersLayout.setVisibility(mListOfFilterItems.isEmpty() ? View.GONE : View.VISIBLE);
        showAdapter();
    }

    @Override
    protected void setupActivity() {
        super.setupActivity();
        mSearchEditText = (EditText) findViewById(R.id.qmSearchEditText);
        mListView = (ListView) findViewById(R.id.qmSearchList);
        mFiltersLayout = (LinearLayout) findViewById(R.id.qmSearchFilters);
        // The list shows this view whenever its adapter has no rows.
        mListView.setEmptyView(findViewById(R.id.qmSearchEmpty));
    }

    @Override
    protected void bindContents() {
        mListView.setOnItemClickListener(getItemClickListener());
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the list follows each keystroke.
                filter();
            }
        });
    }

    @Override
    protected void styleViews() {
    }

    /** Makes the filter's adapter current, in the filter's state, and searches again. */
    protected void selectFilter(QMSearchFilterItem item) {
        mCurrentState = item.getState();
        mCurrentAdapter = item.getAdapter();
        // The item's adapter must not be null, since its search type is set here before it is
        // shown.
        mCurrentAdapter.setSearchType(mCurrentState);
        mSearchEditText.setHint(item.getHint());
        showAdapter();
    }

    private void showAdapter() {
        // With no adapter chosen yet, nothing is attached or filtered.
        if (mCurrentAdapter != null) {
            mListView.setAdapter(mCurrentAdapter);
            filter();
        }
    }

    protected void filter() {
        if (mCurrentAdapter != null) {
            mCurrentAdapter.getFilter().filter(mSearchEditText.getText().toString());
        }
    }

    @Override
    protected boolean providesSearch() {
        // The search screen offers no search action of its own, so no search menu is inflated
        // here.
        return false;
    }

    public abstract AdapterView.OnItemClickListener getItemClickListener();

    public abstract void setupActionItems();

    public abstract void setupAdapters();
}
