/*
 * Checks how map landmarks link to other records. A landmark row on the map opens a links screen,
 * and a link row there opens that record's details. The session-mapping component merges a
 * landmark's exhibitor, event and venue links into one cursor and gives each row the id of the
 * component that owns it. tap() drives a list click and returns the started intent, and the search
 * test reuses it. links() flattens the merged cursor into comparable strings.
 */
package com.dralatix.conference.sessionmapping.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.interactivemaps.QPInteractiveMapComponent;
import com.dralatix.conference.interactivemaps.view.InteractiveMapActivity;
import com.dralatix.conference.sessionmapping.QPSessionMappingComponent;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMDetailsActivity;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Landmark links on the sample map M1: landmark LM3 "Main Hall" links exhibitor X3, event E1 and
 * venue V1.
 */
@RunWith(RobolectricTestRunner.class)
public class LandmarkLinksTest {

	/** Taps the row (with its row view, whose tag the screens read) and returns the intent it started. */
	public static Intent tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// performItemClick calls the list's listener directly with the adapter's row view and id,
		// the same way a real tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		// Idling the main looper runs anything the click posted, so the started intent is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric returns null here if the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theMapsLandmarkListsItsLinksAndATapOpensTheRecord() throws Exception {
		QPInteractiveMapComponent maps = (QPInteractiveMapComponent) TestLists.component(QPInteractiveMapComponent.getComponentName());
		Activity map = Robolectric.buildActivity(InteractiveMapActivity.class, maps.getMainViewIntent(QMApplication.context)).setup().get();
		// Map M1's four landmarks in list order; index 2 is LM3, tapped next.
		assertEquals(Arrays.asList("Booth 101", "Booth 102", "Main Hall", "Room 2A"), TestLists.rows(map, 4));

		Intent links = tap(map, R.id.mapsLandmarkList, 2);
		// The landmark list passes the landmark's object id on as activeRecordObjectID.
		assertEquals("LM3", links.getStringExtra("activeRecordObjectID"));
		Activity screen = Robolectric.buildActivity(LandmarkLinksFragmentActivity.class, links).setup().get();
		// Rows read type|name, with exhibitors, then events, then venues; row 1 is the event.
		assertEquals(Arrays.asList("Exhibitors|Initech", "Events|Opening Keynote", "Venues|Main Hall"), TestLists.rows(screen, 3));

		// A link row opens the generic details activity, which shows the event's title and text.
		Intent details = tap(screen, R.id.qmList, 1);
		assertEquals(QMDetailsActivity.class.getName(), details.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(QMDetailsActivity.class, details).setup().get();
		String texts = TestLists.text(page.getWindow().getDecorView());
		assertTrue(texts, texts.contains("Opening Keynote") && texts.contains("Welcome and the year ahead."));
	}

	@Test
	public void theMergedLinksAreExhibitorsEventsThenVenuesEachOfItsComponent() {
		QPSessionMappingComponent mapping = (QPSessionMappingComponent) TestLists.component(QPSessionMappingComponent.getComponentName());
		// The test app's components by name, which getLandmarkComponentId needs to resolve each
		// row's owner.
		Map<String, QPComponent> components = QPMultiEventManagerImpl.getInstance().getSnapEventByAppId(TestLists.APP_ID).getQPComponentsByName();
		// Each string is the linked object id and its component id; a landmark with fewer link
		// types gives fewer rows, and an unknown id gives an empty list.
		assertEquals(Arrays.asList("X3 6", "E1 5", "V1 8"), links(mapping, components, "LM3"));
		assertEquals(Arrays.asList("E3 5", "V2 8"), links(mapping, components, "LM4"));
		assertEquals(Collections.singletonList("X1 6"), links(mapping, components, "LM1"));
		assertEquals(Collections.emptyList(), links(mapping, components, "none"));
	}

	/** Each linked record as its object id and the component id of its row. */
	private static List<String> links(QPSessionMappingComponent mapping, Map<String, QPComponent> components, String landmarkId) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = mapping.getMergedLandmarks(landmarkId);
		while (cursor.moveToNext()) {
			// The id column name is derived from objectType: lowercased, then "Id" appended, so an
			// objectType of Event reads the eventId column.
			String idColumn = cursor.getString(cursor.getColumnIndex("objectType")).toLowerCase() + "Id";
			rows.add(cursor.getString(cursor.getColumnIndex(idColumn)) + " " + mapping.getLandmarkComponentId(components, cursor));
		}
		// The cursor is closed here, so callers only ever get the strings.
		cursor.close();
		return rows;
	}
}
