/*
 * Binds note rows from a cursor into a sectioned list: each row shows the note's formatted time
 * and text, and each header shows the title the note DAO derives from the note's linked object.
 * The DAO is taken from the component once, in the constructor. bindContents stores the row's two
 * text views in fields, and styleContents colours and sizes whichever views were stored last, so
 * styling depends on running after binding for the same row.
 */
package com.dralatix.conference.mynotes.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.conference.mynotes.QPMyNotesComponent;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.conference.mynotes.model.QPMyNote;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

public class MyNotesCursorAdapter extends QMCursorAdapter {

    private TextView myNotesTimeTextView;
    private TextView myNotesTextView;

    private QPMyNotesComponent qpMyNotesComponent;
    private MyNoteDAO myNotesDAO;

    public MyNotesCursorAdapter(Context context, QPStyleSheet styleSheet, QPMyNotesComponent qpMyNotesComponent, Cursor c, int ROW_LAYOUT_ID, boolean allowListItemClick) {
        super(context, styleSheet, c, ROW_LAYOUT_ID, allowListItemClick);
        this.qpMyNotesComponent = qpMyNotesComponent;
        myNotesDAO = this.qpMyNotesComponent.getMyNoteDAO();
    }

    @Override
    public long getHeaderId(int position) {
        // Ids come from the upper-cased header text, so two headers that differ only in letter
        // case share one section.
        return getHeaderViewText(position).toUpperCase().hashCode();
    }

    @Override
    protected String getHeaderViewText(int position) {

        // The DAO builds the note from the row at this position; computing the header may save the
        // note back to the database when its linked object has no title.
        QPMyNote qMyNote = myNotesDAO.init(getCursor(), position);
        return myNotesDAO.getHeaderText(getContext(), qpMyNotesComponent, qMyNote);
    }

    @Override
    protected void bindContents(View view, Context context, Cursor cursor) {
        QPMyNote qMyNote = myNotesDAO.init(cursor);

        myNotesTimeTextView = (TextView) view.findViewById(R.id.myNotesTimeTextView);
        myNotesTextView = (TextView) view.findViewById(R.id.myNotesTextView);

        // The pattern gives the short day name, short month, day, year and a 12-hour time with an
        // AM/PM marker.
        String time = DateTimeExtensions.formatTime(qMyNote.getTime(), "EEE, MMM d, yyyy, h:mm a");
        TextUtility.setText(myNotesTimeTextView, time);
        TextUtility.setText(myNotesTextView, qMyNote.getNote());
    }

    @Override
    protected void styleContents() {
        TextUtility.setTextColor(myNotesTextView, styleSheet.getPrimaryColor());
        TextUtility.setTextColor(myNotesTimeTextView, styleSheet.getSecondaryColor());

        // The note text is drawn two units larger than the time; for example, a default size of 14
        // gives 16 for the note and 14 for the time.
        TextUtility.setTextSize(myNotesTextView, styleSheet.getDefaultTextSize() + 2.0F);
        TextUtility.setTextSize(myNotesTimeTextView, styleSheet.getDefaultTextSize());
    }
}
