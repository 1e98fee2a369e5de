/*
 * Tests the sponsor search screen, which is the sponsors component's main view. It lists every
 * sponsor, filters by name as text is typed, and opens a sponsor's details on tap. The second test
 * puts the full listing back into the adapter, then takes the activity through pause, stop,
 * restart and resume. It checks that the text still in the box filters the list again on return.
 */
package com.dralatix.conference.sponsors.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.sponsors.QPSponsorsComponent;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** Sponsor search on the sample sponsors Bluebird Bank, Harbor Payments and Summit Cloud. */
@RunWith(RobolectricTestRunner.class)
public class SponsorSearchTest {

    private QPSponsorsComponent sponsors() {
        return (QPSponsorsComponent) TestLists.component(QPSponsorsComponent.getComponentName());
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle
     * afterwards.
     */
    private ActivityController<SponsorSearchActivity> search() {
        Intent mainView = sponsors().getMainViewIntent(QMApplication.context);
        return Robolectric.buildActivity(SponsorSearchActivity.class, mainView).setup();
    }

    @Test
    public void typingFiltersByNameAndATapOpensTheSponsor() throws Exception {
        SponsorSearchActivity screen = search().get();
        // With an empty box, all three sponsors are listed.
        assertEquals(Arrays.asList("Bluebird Bank", "Harbor Payments", "Summit Cloud"), TestLists.rows(screen, 3));
        ((EditText) screen.findViewById(R.id.qmSearchEditText)).setText("HARBOR");
        // Matching ignores case, so "HARBOR" finds one sponsor.
        assertEquals(Collections.singletonList("Harbor Payments"), TestLists.rows(screen, 1));

        Intent details = TestLists.click(screen, 0);
        // The details intent carries the sponsor's row id, 2 here.
        assertEquals(2L, details.getLongExtra("ID", 0));
        Activity page = Robolectric.buildActivity(com.dralatix.qmactivity.QMDetailsActivity.class, details).setup().get();
        String texts = TestLists.text(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Harbor Payments") && texts.contains("Card processing."));
    }

    @Test
    public void theTextInTheBoxFiltersAgainOnReturn() throws Exception {
        ActivityController<SponsorSearchActivity> controller = search();
        SponsorSearchActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.qmSearchEditText)).setText("cloud");
        assertEquals(Collections.singletonList("Summit Cloud"), TestLists.rows(screen, 1));
        // Away, the list shows every sponsor again; back, the box's text filters it.
        screen.sponsorRowAdapter.changeCursor(sponsors().getSponsorDAO().getListingData());
        assertEquals(3, screen.sponsorRowAdapter.getCount());
        // The restart and resume path must apply the box's text again, bringing the list back to
        // one row.
        controller.pause().stop().restart().resume();
        assertEquals(Collections.singletonList("Summit Cloud"), TestLists.rows(screen, 1));
    }
}
