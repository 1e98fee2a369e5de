/*
 * Extends the support CursorAdapter so that each row is a header TextView stacked over an inflated
 * row layout. The framework calls newView for fresh rows and bindView for every row. bindView
 * picks the header from getHeaderId of this position and the one before, puts the cursor back on
 * the row, and applies the style sheet colours. It then calls bindContents and styleContents, in
 * that order. mSearchType is set by callers and read by subclasses when they run a filter query.
 * newRowWithHeader is shared with the array adapter so both build rows of the same shape.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QPStyleSheet;

/**
 * Binds the rows of a cursor to a row layout. Each row sits under a section header that shows
 * where getHeaderId changes from the row before.
 */
public abstract class QMCursorAdapter extends CursorAdapter {

    protected QPStyleSheet styleSheet;
    protected int mLayout;
    /**
     * Returned by isEnabled for every position, so either all rows can be clicked or none can.
     */
    private final boolean mItemClickable;
    private int mSearchType;

    public QMCursorAdapter(Context context, QPStyleSheet styleSheet, Cursor c, int layout, boolean requery, boolean itemClickable) {
        // With requery the adapter registers a content observer on the cursor; otherwise it passes
        // no flags.
        super(context, c, requery ? FLAG_REGISTER_CONTENT_OBSERVER : 0);
        this.styleSheet = styleSheet;
        mLayout = layout;
        mItemClickable = itemClickable;
    }

    public QMCursorAdapter(Context context, QPStyleSheet styleSheet, Cursor c, int layout, boolean itemClickable) {
        this(context, styleSheet, c, layout, false, itemClickable);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newRowWithHeader(context, mLayout);
    }

    /** A vertical row: a section header text over the inflated row layout. */
    static LinearLayout newRowWithHeader(Context context, int layout) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(context);
        // Six density-independent pixels in device pixels, truncated to int: at a density of 3
        // this is 18 px, and the left padding is twice that, 36 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        header.setPadding(padding * 2, padding, padding, padding);
        row.addView(header);
        // Inflating with the row as parent, but not attached, gives the layout's own LayoutParams
        // their LinearLayout meaning before addView adds it.
        row.addView(LayoutInflater.from(context).inflate(layout, row, false));
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The framework has already moved the cursor to the row being bound, so its position is
        // the list position.
        int position = cursor.getPosition();
        TextView header = (TextView) ((ViewGroup) view).getChildAt(0);
        String headerText = getHeaderViewText(position);
        boolean showHeader = !TextUtils.isEmpty(headerText)
                && (position == 0 || getHeaderId(position) != getHeaderId(position - 1));
        // Moves the cursor back onto this row before bindContents reads from it, in case a
        // subclass's header lookups for this or the previous position moved it.
        cursor.moveToPosition(position);
        header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        header.setText(headerText);
        if (styleSheet != null) {
            header.setBackgroundColor(styleSheet.getRowHeaderBackgroundColor());
            header.setTextColor(styleSheet.getRowHeaderTextColor());
        }
        bindContents(view, context, cursor);
        // styleContents takes no arguments, so subclasses keep the views found in bindContents in
        // fields for it.
        styleContents();
    }

    @Override
    public boolean isEnabled(int position) {
        return mItemClickable;
    }

    /** Rows with the same id share one section header. */
    public long getHeaderId(int position) {
        return 0;
    }

    /** The text of the section header above the row; none when empty. */
    protected String getHeaderViewText(int position) {
        return "";
    }

    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    public int getSearchType() {
        return mSearchType;
    }

    /**
     * Hears how many rows a filter found. The list's empty view already shows a search without
     * results, so nothing more is done here.
     */
    protected void sendMessageHandle(int count) {
    }

    protected abstract void bindContents(View view, Context context, Cursor cursor);

    protected abstract void styleContents();
}
