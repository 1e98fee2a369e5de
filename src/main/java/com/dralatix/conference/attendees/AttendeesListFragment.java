/*
 * Shows the attendees of one parent group as a cursor-backed list. onCreate takes the attendee DAO
 * from the hosting component. The loader then calls getLoaderContents, which reads the parent ID
 * from the fragment arguments and queries that group, and onLoaderFinish installs the adapter and
 * the click handling. Tapping a row starts the component's detail activity with the row ID.
 */
package com.dralatix.conference.attendees;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.adapter.AttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMListLoaderFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.ArrayList;

public class AttendeesListFragment extends QMListLoaderFragment<QMCursorAdapter, Cursor> {

    private QPAttendeesComponent qpAttendeeComponent;
    protected ArrayList<QPAttendee> attendeeSubGrpList;

    private AttendeeDAO mAttendeeDAO;

    /**
     * Arguments are set only when non-null, but getLoaderContents reads them, so callers must pass
     * a bundle holding the parent ID.
     */
    public static AttendeesListFragment newInstance(Bundle args) {
        AttendeesListFragment frag = new AttendeesListFragment();
        if (args != null) {
            frag.setArguments(args);
        }
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // qpComponent comes from the base class and must be the attendees component, or the cast
        // fails. The DAO must be set here before the loader asks for contents.
        qpAttendeeComponent = (QPAttendeesComponent) qpComponent;
        mAttendeeDAO = qpAttendeeComponent.getQPAttendeeDAO();
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected int getRowLayout() {
        return R.layout.attendees_row;
    }

    @Override
    protected void bindListViewContents(int position) {

    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                Bundle bundle = new Bundle();
                // The detail screen receives the adapter row ID under "ID", in addition to the
                // component and app IDs that getDetailIntent already sets.
                bundle.putLong("ID", id);
                Intent intent = qpAttendeeComponent.getDetailIntent(mContext, null);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        };
    }

    @Override
    public boolean shouldReportAnalytics() {
        return true;
    }

    @Override
    public Cursor getLoaderContents() {

        Bundle bundle = getArguments();
        // A missing PARENTID gives null, which is passed straight to the group query.
        String parentId = bundle.getString(QMBundleKeys.PARENTID);
        return mAttendeeDAO.getGroupListingData(parentId);
    }

    @Override
    protected LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
        return new CursorLoaderHelperImpl();
    }

    @Override
    protected void onLoaderFinish(Cursor data) {
        // The click listener is attached again after each load, alongside the fresh adapter.
        setListAdapter(mLoaderHelper.getAdapter(), "");
        mListView.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    protected QMCursorAdapter createListAdapter(Cursor data) {
        QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
        // The attendees component is looked up by name from the event instead of reusing the field
        // set in onCreate.
        return new AttendeeRowCursorAdapter(mContext, mAttendeeDAO, styleSheet,
                (QPAttendeesComponent) getQPQuickEvent().getQPComponentsByName().get(QPAttendeesComponent.getComponentName()), data,
                getRowLayout(), true);
    }
}
