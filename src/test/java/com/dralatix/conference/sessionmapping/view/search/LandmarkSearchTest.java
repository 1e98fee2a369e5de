/*
 * Exercises the map's landmark search. openSearch builds the map from the maps component, picks
 * its search menu item, and builds the search activity from the started intent, which carries the
 * map id. search() picks a filter tab, types the text and keeps the first field of each row.
 * Tapping a row starts the map activity, and shownLandmark builds that activity to read which
 * landmark is selected. One search activity serves several queries in a test, so each query runs
 * under whatever filter the previous one left.
 */
package com.dralatix.conference.sessionmapping.view.search;

import static com.dralatix.conference.sessionmapping.view.LandmarkLinksTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.interactivemaps.QPInteractiveMapComponent;
import com.dralatix.conference.interactivemaps.view.InteractiveMapActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Landmark search on the sample data: exhibitors X1-X4 (booths 101, 102, 201, 202; Umbrella Ltd,
 * X4, has no landmark), events E1 and E3 linked to landmarks LM3 and LM4 of map M1.
 */
@RunWith(RobolectricTestRunner.class)
public class LandmarkSearchTest {

	private QPInteractiveMapComponent maps() {
		return (QPInteractiveMapComponent) TestLists.component(QPInteractiveMapComponent.getComponentName());
	}

	/** The map's search, opened from the map screen's menu. */
	private LandmarkSearchActivity openSearch() {
		InteractiveMapActivity map = Robolectric.buildActivity(InteractiveMapActivity.class, maps().getMainViewIntent(QMApplication.context)).setup().get();
		// A RoboMenuItem fires the search action without inflating a real menu.
		map.onOptionsItemSelected(new RoboMenuItem(R.id.search));
		Intent search = shadowOf(map).getNextStartedActivity();
		assertEquals("M1", search.getStringExtra("mapId"));
		return Robolectric.buildActivity(LandmarkSearchActivity.class, search).setup().get();
	}

	/** Chooses the filter (0 company, 1 booth, 2 event), types the text and returns the rows' first texts. */
	private static List<String> search(LandmarkSearchActivity screen, int filter, String text, int expected) throws Exception {
		// A negative filter leaves the current tab as it is; otherwise the filter is the tab's
		// child index in the filter group.
		if (filter >= 0) {
			((ViewGroup) screen.findViewById(R.id.qmSearchFilters)).getChildAt(filter).performClick();
		}
		((EditText) screen.findViewById(R.id.qmSearchEditText)).setText(text);
		List<String> firsts = new ArrayList<String>();
		for (String row : TestLists.rows(screen, expected)) {
			// Keeps the text before the first bar; split takes a regex, so the bar is escaped.
			firsts.add(row.split("\\|")[0]);
		}
		return firsts;
	}

	/** The landmark shown by the map screen that the intent opens. */
	private static String shownLandmark(Intent mapIntent) {
		assertEquals(InteractiveMapActivity.class.getName(), mapIntent.getComponent().getClassName());
		// Building the map from the tapped row's intent shows which landmark that row selects.
		Activity map = Robolectric.buildActivity(InteractiveMapActivity.class, mapIntent).setup().get();
		return ((TextView) map.findViewById(R.id.mapsSelectedLandmark)).getText().toString();
	}

	@Test
	public void findsAnEventByTitleAndAnExhibitorByBoothAndOpensTheMapThere() throws Exception {
		LandmarkSearchActivity screen = openSearch();
		// With empty text under the starting filter, both events on a landmark are listed, E1 then
		// E3.
		assertEquals(Arrays.asList("Opening Keynote", "Mobile Payments Workshop"), search(screen, -1, "", 2));
		assertEquals(Collections.singletonList("Mobile Payments Workshop"), search(screen, -1, "workshop", 1));
		// An event row opens the map on its event's landmark.
		assertEquals("Room 2A", shownLandmark(tap(screen, R.id.qmSearchList, 0)));

		// The booth filter matches booth numbers, and an exhibitor row opens the map on its booth.
		assertEquals(Collections.singletonList("Acme Corp"), search(screen, 1, "101", 1));
		assertEquals("Booth 101", shownLandmark(tap(screen, R.id.qmSearchList, 0)));
	}

	@Test
	public void eachStateSearchesItsWayAndListsOnlyRecordsOnALandmark() throws Exception {
		LandmarkSearchActivity screen = openSearch();
		assertEquals("Search", ((EditText) screen.findViewById(R.id.qmSearchEditText)).getHint().toString());
		// "l" also matches X4's name, but X4 has no landmark, so only one company remains.
		assertEquals(Collections.singletonList("Globex"), search(screen, 0, "l", 1));
		// The booth match is partial: "20" matches booths 201 and 202, and 202 belongs to X4,
		// which has no landmark.
		assertEquals(Collections.singletonList("Initech"), search(screen, 1, "20", 1));
		// Event search ignores case, so upper-case text still matches.
		assertEquals(Collections.singletonList("Opening Keynote"), search(screen, 2, "KEYNOTE", 1));
	}
}
