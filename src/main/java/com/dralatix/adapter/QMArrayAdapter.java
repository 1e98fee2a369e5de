/*
 * Backs a list with an ArrayList and builds each row as a vertical layout with a header TextView
 * over the row layout, the same shape the cursor adapter builds. getView reuses a recycled row or
 * makes a new one. It then decides whether the header shows by comparing the header ids of this
 * position and the one before, and hands the row to the subclass's bindViews. By default every id
 * is 0 and the header text is empty, so no header shows until a subclass overrides both.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import java.util.ArrayList;

/**
 * Binds the items of a list to a row layout, each row under a section header that shows where
 * getHeaderId changes from the row before.
 */
public abstract class QMArrayAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected QPStyleSheet styleSheet;
    protected ArrayList<T> qList;
    protected int mRowLayout;

    @SuppressWarnings("unchecked")
    public QMArrayAdapter(Context context, QPQuickEvent quickEvent, int rowLayout, ArrayList<?> list) {
        mContext = context;
        styleSheet = quickEvent.getStyleSheet();
        mRowLayout = rowLayout;
        // The cast is unchecked, so the list's elements must really be T for callers of getItem.
        qList = (ArrayList<T>) list;
    }

    @Override
    public int getCount() {
        return qList == null ? 0 : qList.size();
    }

    @Override
    public T getItem(int position) {
        return qList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // Header colours are set only when a row is made; a recycled row keeps the colours it
            // got then.
            row = QMCursorAdapter.newRowWithHeader(mContext, mRowLayout);
            TextView header = (TextView) row.getChildAt(0);
            header.setBackgroundColor(styleSheet.getRowHeaderBackgroundColor());
            header.setTextColor(styleSheet.getRowHeaderTextColor());
        }
        TextView header = (TextView) row.getChildAt(0);
        String headerText = getHeaderViewText(position);
        // Example: ids 1, 1, 2 at positions 0, 1, 2 show a header at 0 and 2 only, and only when
        // the text is non-empty.
        boolean showHeader = !TextUtils.isEmpty(headerText)
                && (position == 0 || getHeaderId(position) != getHeaderId(position - 1));
        header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        header.setText(headerText);
        bindViews(row, position);
        return row;
    }

    public long getHeaderId(int position) {
        return 0;
    }

    protected String getHeaderViewText(int position) {
        return "";
    }

    protected abstract void bindViews(View row, int index);
}
