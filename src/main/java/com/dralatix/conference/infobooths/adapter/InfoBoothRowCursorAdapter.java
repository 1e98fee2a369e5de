/*
 * Fills each info booth list row: the DAO turns the cursor's current row into a QPInfoBooth and
 * its title is shown in the row's title view. That view is then styled with the stylesheet's
 * primary colour, a bold face and the default text size plus two.
 */
package com.dralatix.conference.infobooths.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.infobooths.dao.InfoBoothDAO;
import com.dralatix.conference.infobooths.model.QPInfoBooth;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.TextUtility;

public class InfoBoothRowCursorAdapter extends QMCursorAdapter {

    private InfoBoothDAO mInfoBoothDAO;

    public InfoBoothRowCursorAdapter(Context context, InfoBoothDAO infoBoothDAO, QPStyleSheet styleSheet,
                                     Cursor c, int rowLayoutId) {
        super(context, styleSheet, c, rowLayoutId, true);
        mInfoBoothDAO = infoBoothDAO;
    }

    /**
     * Set only in bindContents and read in styleContents, so styling needs a prior bind on the
     * same row view, or it hits a null field.
     */
    protected TextView mTitleTextView;

    @Override
    protected void bindContents(View view, Context context, Cursor cursor) {
        mTitleTextView = (TextView) view.findViewById(R.id.infoBoothRowTitle);
        QPInfoBooth infobooth = mInfoBoothDAO.init(cursor);
        mTitleTextView.setText(infobooth.getTitle());
    }

    @Override
    protected void styleContents() {
        mTitleTextView.setTextColor(styleSheet.getPrimaryColor());
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Always two units above the default size; for example, a default of 14 gives 16.
        TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize() + 2f);
    }
}
