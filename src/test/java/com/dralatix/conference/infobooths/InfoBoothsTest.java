/*
 * Tests the info booths component. The list shows only the booths of the signed-in attendee's
 * groups in the configured category. A booth's page loads its URL, or its content when it has no
 * URL. The empty-list title shows only when there are no booths, and the group and booth DAO
 * queries are checked on their own. booths() returns the component, mainView builds its root
 * screen, and page builds a booth's details screen and returns the shadow of its web view.
 */
package com.dralatix.conference.infobooths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.infobooths.model.QPInfoBooth;
import com.dralatix.conference.infobooths.view.details.InfoBoothDetailsActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QPFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

/**
 * The info booths list on the sample booths: "Help Desk" booths IB1 (group AG1), IB2 (AG2) and IB3
 * (AG3), and IB4 of the category "Food" (AG1). Ann (A1) is in AG1; Priya (A5) in AG2 and AG3.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoBoothsTest {

    private QPInfoBoothsComponent booths() {
        return (QPInfoBoothsComponent) TestLists.component(QPInfoBoothsComponent.getComponentName());
    }

    private Activity mainView() {
        return Robolectric.buildActivity(QPFragmentActivity.class, booths().getMainViewIntent(QMApplication.context)).setup().get();
    }

    /** The web view of the booth page that the intent opens. */
    private static ShadowWebView page(Intent details) {
        Activity page = Robolectric.buildActivity(InfoBoothDetailsActivity.class, details).setup().get();
        // The details screen puts the WebView as the first child of its content view.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0));
    }

    @Test
    public void listsTheAttendeesBoothsAndOpensABoothsPage() throws Exception {
        TestLists.signIn("A1");
        Activity screen = mainView();
        // Another category's booth (Coffee Corner) is left out.
        assertEquals(Collections.singletonList("Registration Desk"), TestLists.rows(screen, 1));

        Intent details = TestLists.click(screen, 0);
        assertEquals(InfoBoothDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The booth has a URL, so the page loads it.
        assertEquals("https://example.com/help/registration", page(details).getLastLoadedUrl());
    }

    @Test
    public void theEmptyListTextShowsOnlyWithoutBooths() throws Exception {
        TestLists.signIn("A6");
        Activity screen = mainView();
        // Tom is in AG3, so he sees one Help Desk booth, and the empty-list title stays hidden.
        assertEquals(1, TestLists.rows(screen, 1).size());
        assertEquals(View.GONE, screen.findViewById(R.id.qmListTitle).getVisibility());
        // Tom's group has no booth of the "Food" category.
        booths().getFields().put("category", "Food");
        // onPostSetup must run again after the field changes, because the component reads the
        // category from its fields there. The screen is rebuilt afterwards.
        booths().onPostSetup(QMApplication.context);
        screen = mainView();
        assertEquals(0, TestLists.rows(screen, 0).size());
        // With no rows, the title view shows the empty-list text.
        assertEquals("There are no Help Desk yet.", TestLists.text(screen.findViewById(R.id.qmListTitle)));
    }

    @Test
    public void aBoothWithoutAUrlShowsItsContent() {
        QPInfoBooth booth = booths().getInfoBoothDAO().init("IB1");
        booth.setAndroidUrl("");
        // An empty Android URL is saved to the booth's row, so the details screen reads it from
        // storage.
        booth.save();
        Intent details = booths().getDetailIntent(QMApplication.context, null).putExtra("ID", booth.getId());
        // Without a URL, the page loads the booth's HTML content as data instead.
        assertEquals("<p>Badges and registration, level 1.</p>", page(details).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anotherAttendeeSeesOtherBooths() throws Exception {
        TestLists.signIn("A5");
        assertEquals(Arrays.asList("Partner Lounge Desk", "Volunteer Help Point"), TestLists.rows(mainView(), 2));
    }

    @Test
    public void noCategoryGivesNoList() throws Exception {
        TestLists.signIn("A1");
        booths().getFields().remove("category");
        booths().onPostSetup(QMApplication.context);
        // With the category field removed, getListData returns null. The screen then shows no rows
        // instead of failing.
        assertNull(booths().getListData(QMApplication.context));
        assertEquals(0, TestLists.rows(mainView(), 0).size());
    }

    @Test
    public void theGroupQueriesListGroupsAndTheirBooths() throws Exception {
        // The group listing holds one group, "Services".
        Cursor groups = booths().getInfoBoothGroupDAO().getListingData();
        assertEquals(1, groups.getCount());
        assertEquals("Services", booths().getInfoBoothGroupDAO().init(groups, 0).getTitle());
        // Booths of the root groups (parentId ""), in their own sort order.
        Cursor inGroups = booths().getInfoBoothDAO().getListData("");
        // An empty parent id selects the booths in root groups: three Help Desk booths. The third
        // in sort order is Volunteer Help Point.
        assertEquals(3, inGroups.getCount());
        assertEquals("Volunteer Help Point", booths().getInfoBoothDAO().init(inGroups, 2).getTitle());
    }
}
