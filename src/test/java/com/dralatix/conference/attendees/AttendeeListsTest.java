/*
 * Tests the attendee list rows and the two search screens on the sample data, signed in as A1
 * before every test. open builds a screen from the intent for component "3" plus one extra. row
 * renders one row of its list. search picks a filter tab, types text and returns the rows. Each
 * row is a string of fields joined by "|", starting with the section letter, so the assertions
 * compare whole rows.
 */
package com.dralatix.conference.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.group.view.search.GroupedAttendeeSearchActivity;
import com.dralatix.conference.attendees.view.details.AttendeeDetailsFragmentActivity;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The attendee rows and search on the sample attendees, signed in as Ann Lee (A1):
 * Tom Brown, Maria Garcia, David Kim, Ann Lee, Sean O'Brien and Priya Patel.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListsTest {

    /**
     * Runs before every test, because the message button and the rules that leave out the user
     * depend on the signed-in attendee.
     */
    @Before
    public void signIn() {
        TestLists.signIn("A1");
    }

    /**
     * The component id "3" is passed to TestLists.intent as it is, and the single extra chooses
     * the group or search scope.
     */
    private static Activity open(Class<? extends Activity> screen, String extra, String value) {
        return Robolectric.buildActivity(screen, TestLists.intent(screen, "3").putExtra(extra, value)).setup().get();
    }

    private static View row(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.qmList);
        // Passing a null convertView makes the adapter inflate a fresh row, so the check does not
        // depend on what the list has already laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Chooses the filter (0 name, 1 company, 2 name or company), types the text, returns the rows. */
    private static List<String> search(Activity screen, int filter, String text, int expected) throws InterruptedException {
        // A filter of -1 leaves the current tab, and a null text leaves the field as typed. The
        // filter is the index of the tab among the children of qmSearchFilters.
        if (filter >= 0) {
            ((LinearLayout) screen.findViewById(R.id.qmSearchFilters)).getChildAt(filter).performClick();
        }
        if (text != null) {
            ((EditText) screen.findViewById(R.id.qmSearchEditText)).setText(text);
        }
        return TestLists.rows(screen, expected);
    }

    @Test
    public void rowsUnderLastNameInitials() throws Exception {
        Activity screen = open(AttendeesListFragmentActivity.class, QMBundleKeys.PARENTID, "all");
        List<String> rows = TestLists.rows(screen, 6);
        // Rows are sorted by last name under their initial: Brown comes first under B, and O'Brien
        // fifth under O.
        assertEquals("B|Tom Brown|Consultant|Globex", rows.get(0));
        assertEquals("O|Sean O'Brien|Engineer|Globex", rows.get(4));

        TextView name = (TextView) row(screen, 0).findViewById(R.id.attendeeRowName);
        // The span search covers "Tom Brown" (characters 0 to 9). The bold span starts at 4, so
        // only the last name "Brown" is bold.
        StyleSpan bold = ((Spanned) name.getText()).getSpans(0, 9, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(4, ((Spanned) name.getText()).getSpanStart(bold));
        assertNotNull(((ImageView) row(screen, 0).findViewById(R.id.attendeeRowImage)).getDrawable());
        // The message button: Tom allows no messages, Sean does, Ann is the user.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.attendeeRowMessageButton).getVisibility());
        assertEquals(View.VISIBLE, row(screen, 4).findViewById(R.id.attendeeRowMessageButton).getVisibility());
        assertEquals(View.INVISIBLE, row(screen, 3).findViewById(R.id.attendeeRowMessageButton).getVisibility());

        assertEquals("There are no Attendees yet.", AttendeeGroupsTest.attendees().getListHeaderMessage(screen));
        shadowOf(screen).clickMenuItem(R.id.search);
        // Search from this list opens the grouped search screen.
        assertEquals(GroupedAttendeeSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsAndOpensAnAttendee() throws Exception {
        // An empty "ID" gives the search over all attendees.
        Activity screen = open(AttendeeSearchActivity.class, "ID", "");
        assertEquals(6, search(screen, -1, null, 6).size());
        // The apostrophe in "O'Brien" must not break the query. The name filter finds exactly
        // Sean.
        assertEquals(Arrays.asList("O|Sean O'Brien|Engineer|Globex"), search(screen, 0, "O'Brien", 1));

        Intent details = TestLists.click(screen, 0);
        assertEquals(AttendeeDetailsFragmentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(AttendeeGroupsTest.attendees().getQPAttendeeDAO().init("A2").getId(), details.getLongExtra("ID", 0));
    }

    @Test
    public void searchFiltersTakeQuotesAndLeaveOutTheUser() throws Exception {
        Activity screen = open(AttendeeSearchActivity.class, "ID", "");
        assertEquals(1, search(screen, 0, "O'Brien", 1).size());
        // The typed "O'Brien" stays when the tab changes, so the company filter finds nothing.
        assertEquals(0, search(screen, 1, null, 0).size());
        assertEquals(2, search(screen, 1, "Globex", 2).size());
        // By name or company, without the user: Ann Lee of Acme Corp is left out.
        assertTrue(search(screen, 2, "Acme", 1).get(0).contains("David Kim"));
        // Lee matches only the user, so the name-or-company filter leaves no rows.
        assertEquals(0, search(screen, 2, "Lee", 0).size());
        // The lower-case "o'b" still finds O'Brien, so the match ignores case.
        assertTrue(search(screen, 2, "o'b", 1).get(0).contains("Sean O'Brien"));
    }

    @Test
    public void groupedSearchKeepsToTheGroup() throws Exception {
        // AG1 holds the three delegates: Ann, Sean and Maria.
        Activity screen = open(GroupedAttendeeSearchActivity.class, "ID", "AG1");
        assertEquals(3, search(screen, -1, null, 3).size());
        assertEquals(1, search(screen, 0, "O'Brien", 1).size());
        // David Kim is in Partners, not in this group, so the name filter finds no one.
        assertEquals(0, search(screen, 0, "Kim", 0).size());
        // The company filter alone keeps the user, so Ann Lee is found here. Only the
        // name-or-company filter leaves her out.
        assertTrue(search(screen, 1, "Acme", 1).get(0).contains("Ann Lee"));
        // By name or company within the group, without the user.
        assertTrue(search(screen, 2, "initech", 1).get(0).contains("Maria Garcia"));
        // "ann" matches only the user, who is left out under this filter.
        assertEquals(0, search(screen, 2, "ann", 0).size());
        // Without a group, every attendee.
        assertEquals(6, search(open(GroupedAttendeeSearchActivity.class, "ID", ""), -1, null, 6).size());
    }
}
