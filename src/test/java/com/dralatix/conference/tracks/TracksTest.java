/*
 * Tests the tracks component over the sample tracks. From the top list it opens an event list
 * filtered by track, or a sub-track screen one or two levels down. start builds whatever activity
 * an intent names so the next level can be driven. The asserts compare intents with the events
 * component's own main-view and search intents, and count rows through TestLists.
 */
package com.dralatix.conference.tracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.tracks.view.SecondSubTracksFragmentActivity;
import com.dralatix.conference.tracks.view.SubTracksFragmentActivity;
import com.dralatix.conference.tracks.view.TrackRow;
import com.dralatix.conference.tracks.view.TracksFragmentActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QPFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tracks and sub-tracks on the sample tracks: T2 has T21 and T22, and T22 has T221 and T222. */
@RunWith(RobolectricTestRunner.class)
public class TracksTest {

    private final Context ctx = QMApplication.context;

    /**
     * The sample event's tracks component, cast to reach its list data and click intents.
     */
    private QPTracksComponent tracks() {
        return (QPTracksComponent) TestLists.component(QPTracksComponent.getComponentName());
    }

    private Intent eventsMainView() {
        return TestLists.component(QPEventsComponent.getComponentName()).getMainViewIntent(ctx);
    }

    /**
     * The cast is unchecked because the class comes from the intent; it holds as long as every
     * intent passed in names an Activity.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * An event list is opened with the events component's screen and component id plus the track
     * id; the component is fetched again on each check, not cached.
     */
    private void assertOpensEvents(String trackId, Intent intent) {
        assertEquals(eventsMainView().getComponent(), intent.getComponent());
        assertEquals(eventsMainView().getStringExtra("component_id"), intent.getStringExtra("component_id"));
        assertEquals(trackId, intent.getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
    }

    /**
     * Checks only the screen class and the track id, not the component id.
     */
    private static void assertOpens(Class<?> screen, String trackId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(trackId, intent.getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
    }

    @Test
    public void tracksOpenTheirEventsOrSubTracksAndSearch() throws Exception {
        Activity screen = Robolectric.buildActivity(QPFragmentActivity.class, tracks().getMainViewIntent(ctx)).setup().get();
        // Row 0 is Full Schedule, and only the first track row shows the "Tracks" section text, so
        // it reads "Tracks|Business".
        assertEquals(Arrays.asList("Full Schedule", "Tracks|Business", "Technology", "Design"), TestLists.rows(screen, 4));

        // Business (T1) has no sub-tracks, so it opens its events, titled with its name.
        Intent business = TestLists.click(screen, 1);
        assertOpensEvents("T1", business);
        assertEquals("Business", business.getStringExtra("activity_title"));
        // Technology (T2) has sub-tracks, so it opens the sub-track screen instead.
        assertOpens(SubTracksFragmentActivity.class, "T2", TestLists.click(screen, 2));

        // The search menu item starts the events component's search screen.
        shadowOf(screen).clickMenuItem(R.id.search);
        Intent search = TestLists.component(QPEventsComponent.getComponentName()).getSearchIntent(ctx);
        assertEquals(search.getComponent(), shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void subTracksOpenTheNextLevelOrTheirEvents() throws Exception {
        // Built by hand with a track id and title, as a click from the top list would send.
        Intent technology = TestLists.intent(SubTracksFragmentActivity.class, tracks().getComponentId())
                .putExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID, "T2").putExtra("activity_title", "Technology");
        Activity sub = start(technology);
        assertEquals("Technology", sub.getTitle().toString());
        assertEquals(Arrays.asList("Tracks|Mobile", "Cloud"), TestLists.rows(sub, 2));
        assertOpensEvents("T21", TestLists.click(sub, 0));

        Intent cloud = TestLists.click(sub, 1);
        assertOpens(SecondSubTracksFragmentActivity.class, "T22", cloud);
        // Cloud (T22) has its own sub-tracks, so the next level is the second sub-track screen;
        // Networking (T222) opens events.
        Activity second = start(cloud);
        assertEquals(Arrays.asList("Tracks|Storage", "Networking"), TestLists.rows(second, 2));
        assertOpensEvents("T222", TestLists.click(second, 1));
    }

    @Test
    public void recreatedTrackScreensShowOneList() throws Exception {
        Intent top = TestLists.intent(TracksFragmentActivity.class, tracks().getComponentId());
        Intent technology = TestLists.intent(SubTracksFragmentActivity.class, tracks().getComponentId()).putExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID, "T2");
        // recreate rebuilds each activity after setup, and each content view must still hold a
        // single child.
        Activity tracks = Robolectric.buildActivity(TracksFragmentActivity.class, top).setup().recreate().get();
        Activity sub = Robolectric.buildActivity(SubTracksFragmentActivity.class, technology).setup().recreate().get();
        // More than one child would mean the recreated screen had added a second list.
        assertEquals(1, ((ViewGroup) tracks.findViewById(R.id.content)).getChildCount());
        assertEquals(1, ((ViewGroup) sub.findViewById(R.id.content)).getChildCount());
        // The recreated list loads its own rows, so a tap still opens the next level.
        assertEquals(Arrays.asList("Tracks|Mobile", "Cloud"), TestLists.rows(sub, 2));
        assertOpens(SecondSubTracksFragmentActivity.class, "T22", TestLists.click(sub, 1));
    }

    @Test
    public void fullScheduleIsRowZeroAndOpensEveryEvent() throws Exception {
        // Row 0 carries no track and is titled Full Schedule.
        ArrayList<TrackRow> data = tracks().getListData(ctx);
        assertNull(data.get(0).getTrack());
        assertEquals("Full Schedule", data.get(0).getTitle());
        // With no track id the events screen is not filtered, so all 6 sample events are listed.
        Intent all = tracks().getOnListItemClickedIntent(ctx, 0, 0, data);
        assertFalse(all.hasExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
        assertEquals("Full Schedule", all.getStringExtra("activity_title"));
        // rows waits until exactly 6 rows appear, so this size check also holds the count.
        assertEquals(6, TestLists.rows(start(all), 6).size());
    }

    @Test
    public void theTrackFilterReachesTheEventsList() throws Exception {
        ArrayList<TrackRow> data = tracks().getListData(ctx);
        // Row 3 (Design) filters the events to a single one.
        List<String> design = TestLists.rows(start(tracks().getOnListItemClickedIntent(ctx, 3, 3, data)), 1);
        assertEquals(1, design.size());
        assertTrue(design.get(0), design.get(0).contains("Designing Secure Networks"));
        // T221 is two levels down and is sent straight to the events screen, which still filters
        // to its one event.
        Intent storage = new Intent(eventsMainView()).putExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID, "T221");
        List<String> storageRows = TestLists.rows(start(storage), 1);
        assertTrue(storageRows.toString(), storageRows.size() == 1 && storageRows.get(0).contains("Storage at Scale"));
    }
}
