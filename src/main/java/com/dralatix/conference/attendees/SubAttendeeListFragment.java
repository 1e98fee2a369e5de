/*
 * Shows the child groups of one attendee group as a list and opens the attendee listing for the
 * group the user taps. The load step queries the groups whose parent is the PARENTID argument. It
 * also builds attendeeSubGrpList from the same cursor, in cursor order, so a click position can be
 * mapped back to a group. The click listener is attached in onLoaderFinish, after that list
 * exists. The component's current group is shared state: it is set again on resume and on every
 * tap, so later screens search within the right group.
 */
package com.dralatix.conference.attendees;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.group.QPGroupedAttendeesComponent;
import com.dralatix.conference.attendees.group.adapter.AttendeeGroupRowCursorAdapter;
import com.dralatix.conference.attendees.group.dao.AttendeeGroupDAO;
import com.dralatix.conference.attendees.group.model.QPAttendeeGroup;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMListLoaderFragment;
import com.dralatix.qmstylesheet.QPStyleSheet;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class SubAttendeeListFragment extends
        QMListLoaderFragment<QMCursorAdapter, Cursor> {

    /**
     * Obtained in onCreate by casting the inherited component; it carries the current group and
     * supplies the group DAO.
     */
    private QPGroupedAttendeesComponent qpGroupAttendeeComponent;
    private AttendeeGroupDAO mAttendeeGroupDAO;

    public static SubAttendeeListFragment newInstance(Bundle bundle) {
        SubAttendeeListFragment frag = new SubAttendeeListFragment();
        if (bundle != null) {
            frag.setArguments(bundle);
        }
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the inherited component to be a QPGroupedAttendeesComponent, or the cast throws
        // ClassCastException; it runs after super.onCreate.
        qpGroupAttendeeComponent = (QPGroupedAttendeesComponent) qpComponent;
        mAttendeeGroupDAO = qpGroupAttendeeComponent.getGroupDAO();
    }

    /** Search keeps to this screen's group again when the screen comes back. */
    @Override
    public void onResume() {
        super.onResume();
        // Needs arguments holding PARENTID; when coming back from a child screen this sets the
        // current group back to this screen's group, undoing the value the tap set.
        qpGroupAttendeeComponent.setCurrentGroup(getArguments().getString(QMBundleKeys.PARENTID));
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected int getRowLayout() {
        return R.layout.groups_row;
    }

    @Override
    protected void bindListViewContents(int position) {
    }

    /**
     * Rebuilt on each load with one group per cursor row, in row order, so index n is the group
     * shown in list row n.
     */
    protected ArrayList<QPAttendeeGroup> attendeeSubGrpList;

    /**
     * This method calls an intent for any one of the group item selected and
     * passes the information as per the requirement
     */
    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v,
                    int position, long id) {
                // Copies the arguments so the extra keys put below never change this fragment's
                // own arguments; with no arguments an empty bundle is used instead.
                Bundle bundle = getArguments() == null ? null : new Bundle(getArguments());
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putLong("ID", id);
                Intent intent = new Intent(mContext, AttendeesListFragmentActivity.class);

                // Relies on attendeeSubGrpList having the same order as the adapter rows, which
                // holds because both come from the same cursor in getLoaderContents.
                QPAttendeeGroup attendeeGroup = attendeeSubGrpList.get(position);
                bundle.putString(QMBundleKeys.PARENTID, attendeeGroup.getGroupId());
                // The next screen reads this title back from its own arguments as the header text
                // in createListAdapter, so each nested level shows the title of the group that was
                // tapped.
                bundle.putString("activity_title", attendeeGroup.getTitle());
                // Sets the current group before the activity starts, so a search opened from the
                // child screen is limited to the tapped group.
                qpGroupAttendeeComponent.setCurrentGroup(attendeeGroup.getGroupId());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        };
    }


    @Override
    public Cursor getLoaderContents() {
        Bundle bundle = getArguments();
        String parentId = bundle.getString(QMBundleKeys.PARENTID);
        // A fresh list is made on every load so rows from a previous query never linger; an empty
        // cursor leaves it empty.
        attendeeSubGrpList = new ArrayList<QPAttendeeGroup>();
        Cursor cursor = mAttendeeGroupDAO.getListingData(parentId);
        for (int i = 0; i < cursor.getCount(); i++) {
            // Each group is built from row i by index, so the cursor must not be re-sorted between
            // this loop and binding.
            QPAttendeeGroup attendeeGroup = mAttendeeGroupDAO.init(cursor, i);
            attendeeSubGrpList.add(attendeeGroup);
        }
        // The same cursor is handed back to the loader and becomes the adapter's data, which keeps
        // list positions and attendeeSubGrpList in step.
        return cursor;
    }

    @Override
    protected LoaderAdapterHelper<QMCursorAdapter, Cursor> getLoaderHelper() {
        return new CursorLoaderHelperImpl();
    }

    @Override
    protected void onLoaderFinish(Cursor data) {
        // The listener is attached only after loading, so a tap can never index attendeeSubGrpList
        // before it is filled.
        setListAdapter(mLoaderHelper.getAdapter(), "");
        mListView.setOnItemClickListener(getOnItemClickListener());
    }

    @Override
    protected QMCursorAdapter createListAdapter(Cursor data) {
        QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();
        String headerText = getArguments().getString("activity_title");
        return new AttendeeGroupRowCursorAdapter(mContext,mAttendeeGroupDAO,styleSheet,data,getRowLayout(),true,headerText);
    }
    @Override
    public boolean shouldReportAnalytics() {
        return true;
    }
}
