/*
 * Tests the grouped attendees component. The root list puts an All row ahead of the groups. A
 * group with sub-groups opens the sub-group screen, and any other group opens the attendee list.
 * The tests also check that these screens survive pause, restart and recreation with a single
 * list, and which cursor and fragment the component returns for each parent id. attendees() is the
 * shared accessor the other tests in this package use. assertOpens and attendeeCount check a
 * click's intent and then build the screen it opens.
 */
package com.dralatix.conference.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.group.QPGroupedAttendeesComponent;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QPFragmentActivity;
import com.dralatix.qmactivity.nestedLists.QPNestedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The attendee groups on the sample data: Delegates (AG1: Ann, Sean, Maria), Partners (AG2: David,
 * Priya) and, within Partners, Volunteers (AG3: Priya, Tom). The root list is the flat query of the
 * groups that have attendees.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeGroupsTest {

    /**
     * Casts the configured attendees component to the grouped variant. The cast throws
     * ClassCastException if the configured component is not grouped.
     */
    static QPGroupedAttendeesComponent attendees() {
        return (QPGroupedAttendeesComponent) TestLists.component(QPAttendeesComponent.getComponentName());
    }

    /**
     * Checks the target class, the group id under PARENTID and the title under "activity_title".
     */
    private static void assertOpens(Intent intent, Class<?> screen, String groupId, String title) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(groupId, intent.getStringExtra(QMBundleKeys.PARENTID));
        assertEquals(title, intent.getStringExtra("activity_title"));
    }

    /**
     * Builds the attendee list screen that the intent opens and counts the rows TestLists.rows
     * returns for the expected count.
     */
    private static int attendeeCount(Intent list, int expected) throws InterruptedException {
        return TestLists.rows(Robolectric.buildActivity(AttendeesListFragmentActivity.class, list).setup().get(), expected).size();
    }

    @Test
    public void groupsWithTheAllRowFirstOpenTheirAttendees() throws Exception {
        Activity groups = Robolectric.buildActivity(QPFragmentActivity.class, attendees().getMainViewIntent(QMApplication.context)).setup().get();
        // The All row carries the "Groups" heading as its first field, so the list shows four
        // rows: All and the three groups.
        assertEquals(Arrays.asList("Groups|All", "Delegates", "Partners", "Volunteers"), TestLists.rows(groups, 4));

        // All opens the plain list with the parent id "all" and the title "Attendees", listing all
        // six attendees.
        Intent all = TestLists.click(groups, 0);
        assertOpens(all, AttendeesListFragmentActivity.class, "all", "Attendees");
        assertEquals(6, attendeeCount(all, 6));

        Intent delegates = TestLists.click(groups, 1);
        assertOpens(delegates, AttendeesListFragmentActivity.class, "AG1", "Delegates");
        assertEquals(3, attendeeCount(delegates, 3));

        Intent partners = TestLists.click(groups, 2);
        // Partners has the sub-group Volunteers, so it opens SubAttendeeFragmentActivity instead
        // of the attendee list.
        assertOpens(partners, SubAttendeeFragmentActivity.class, "AG2", "Partners");
        ActivityController<SubAttendeeFragmentActivity> subGroups = Robolectric.buildActivity(SubAttendeeFragmentActivity.class, partners).setup();
        // A pause and resume must not add a second fragment. The content view keeps exactly one
        // child.
        subGroups.pause().resume();
        assertEquals(1, ((ViewGroup) subGroups.get().findViewById(R.id.content)).getChildCount());
        assertEquals(Arrays.asList("Partners|Volunteers"), TestLists.rows(subGroups.get(), 1));
        Intent volunteers = TestLists.click(subGroups.get(), 0);
        // Pausing and stopping stands for leaving for the Volunteers screen, and
        // restart().resume() below stands for coming back.
        subGroups.pause().stop();
        assertOpens(volunteers, AttendeesListFragmentActivity.class, "AG3", "Volunteers");
        assertEquals(2, attendeeCount(volunteers, 2));
        // Back: Partners reloads its own sub-groups, and its search keeps to Partners.
        QMCursorAdapter shown = (QMCursorAdapter) ((ListView) subGroups.get().findViewById(R.id.qmList)).getAdapter();
        // The cursor from before the restart is kept so the loop can tell when the reload has
        // swapped in a new one.
        Cursor before = shown.getCursor();
        subGroups.restart().resume();
        // Waits at most 250 × 20 ms, about 5 s. Idling the main looper delivers any posted reload
        // result to the adapter.
        for (int i = 0; i < 250 && shown.getCursor() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("Partners|Volunteers"), TestLists.rows(subGroups.get(), 1));
        shadowOf(subGroups.get()).clickMenuItem(R.id.search);
        // Search from Partners carries "AG2" under "ID", so the grouped search keeps to that
        // group.
        assertEquals("AG2", shadowOf(subGroups.get()).getNextStartedActivity().getStringExtra("ID"));
    }

    @Test
    public void recreatedGroupScreensShowOneList() {
        // The intents are built directly from the component id and group, without going through
        // the root list.
        Intent delegates = TestLists.intent(AttendeesListFragmentActivity.class, attendees().getComponentId()).putExtra(QMBundleKeys.PARENTID, "AG1");
        Intent partners = TestLists.intent(SubAttendeeFragmentActivity.class, attendees().getComponentId()).putExtra(QMBundleKeys.PARENTID, "AG2");
        // recreate() destroys and rebuilds each activity, as on rotation. One child in the content
        // view means the restored fragment is not joined by a fresh one.
        ActivityController<AttendeesListFragmentActivity> list = Robolectric.buildActivity(AttendeesListFragmentActivity.class, delegates).setup().recreate();
        ActivityController<SubAttendeeFragmentActivity> subGroups = Robolectric.buildActivity(SubAttendeeFragmentActivity.class, partners).setup().recreate();
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.content)).getChildCount());
        assertEquals(1, ((ViewGroup) subGroups.get().findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void theAllRowLeadsTheRootLevelOnly() {
        // An empty parent id asks for the root level.
        Cursor root = attendees().getGroupsListData(QMApplication.context, "");
        root.moveToFirst();
        // The All row is made up, with _id -100, and comes before the three groups, for four rows
        // in all.
        assertEquals(-100, root.getLong(root.getColumnIndex("_id")));
        assertEquals("All", root.getString(root.getColumnIndex("title")));
        assertEquals(4, root.getCount());
        // A group without sub-groups lists its attendees, with no All row.
        Cursor delegates = attendees().getGroupsListData(QMApplication.context, "AG1");
        for (delegates.moveToFirst(); !delegates.isAfterLast(); delegates.moveToNext()) {
            // Every row here is a real attendee with a positive id, so no made-up All row has been
            // added.
            assertTrue(delegates.getLong(delegates.getColumnIndex("_id")) > 0);
        }
        assertEquals(3, delegates.getCount());

        Bundle allRow = new Bundle();
        // A bundle holding the All row's id -100 gets a fragment that is not a nested list, while
        // no bundle at all gets the nested group list.
        allRow.putLong("ID", -100);
        assertFalse(attendees().getMainFragment(allRow) instanceof QPNestedListFragment);
        assertTrue(attendees().getMainFragment(null) instanceof QPNestedListFragment);
    }
}
