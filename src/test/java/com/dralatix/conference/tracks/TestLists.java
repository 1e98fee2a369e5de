/*
 * Shared helpers for the list-screen tests. They look up components of the sample event, sign a
 * user in on both user managers, and build screen intents with the event's app id and a component
 * id. They also wait for a screen's list to load and read each row's visible text, and tap a row
 * to get the intent it started. rows polls because loaders and filters may finish off the main
 * thread, while click only needs the main looper drained.
 */
package com.dralatix.conference.tracks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the sample event's components, sign-in as the log-on screen does it, and the rows
 * of a screen's list once its loader or filter has run.
 */
public final class TestLists {

    /**
     * All helpers work on this one sample event.
     */
    public static final String APP_ID = "mce2015";

    /**
     * Returns null if the event has no component of that name.
     */
    public static QPComponent component(String name) {
        return QPMultiEventManagerImpl.getInstance().getSnapEventByAppId(APP_ID).getQPComponentsByName().get(name);
    }

    /**
     * Signs in on the current event's manager, not looked up by APP_ID, so that event must already
     * be current.
     */
    public static void signIn(String attendeeId) {
        QPUserManagerCore[] managers = {QPMultiEventManagerImpl.getInstance().getCurrentQuickEvent().getQPUserManager(),
                QPUserManagerCore.sharedUserManager()};
        for (QPUserManagerCore manager : managers) {
            manager.setUserAttendeeId(attendeeId);
            manager.setUserLoggedIn(true, APP_ID);
        }
    }

    /** An intent to a screen of the sample event's component. */
    public static Intent intent(Class<?> screen, String componentId) {
        return new Intent(QMApplication.context, screen).putExtra("snapEventAppId", APP_ID).putExtra("component_id", componentId);
    }

    /** The visible texts of each row (joined by "|"), once the list holds the expected count. */
    public static List<String> rows(Activity activity, int expected) throws InterruptedException {
        ListView list = null;
        // Up to 250 tries with 20 ms sleeps, about 5 seconds: each try drains the main looper and
        // looks for a list holding exactly expected rows. When time runs out the rows found so far
        // are returned, and the caller's size check then fails.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = find(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() == expected) {
                break;
            }
            Thread.sleep(20);
        }
        List<String> rows = new ArrayList<String>();
        // Each row view is built fresh from the adapter, so rows off screen are read as well; a
        // missing list or adapter gives an empty result.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the row and returns the intent it started. */
    public static Intent click(Activity activity, int position) {
        ListView list = find(activity.getWindow().getDecorView());
        // Passes a null view but the adapter's real id, then drains the looper so the click
        // handler has run before the started intent is read.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when there is
     * none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts under the view, joined by "|". */
    public static String text(View view) {
        // Hidden or gone views and all their children count as no text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                // Empty children are skipped, so a row with a title and a visible second text
                // gives "Tracks|Business", not a leading or doubled separator.
                text.append(text.length() == 0 ? "" : "|").append(child);
            }
        }
        return text.toString();
    }

    private TestLists() {
    }
}
