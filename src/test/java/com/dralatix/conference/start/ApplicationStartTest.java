/*
 * End-to-end Robolectric tests of the launch sequence and of the terms screen. The launcher test
 * plays each screen ApplicationStart opens: it builds that activity from the started intent, acts
 * on its views, and hands the result back with receiveResult followed by a pause and resume. The
 * flow runs terms, log-on, then home and its Attendees row. show is also used by
 * ApplicationStartBranchesTest.
 */
package com.dralatix.conference.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dralatix.conference.core.user.LogOnActivity;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.conference.termandcondition.view.TermandConditionActivity;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /** Starts the activity of the intent and returns it once it is shown. */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        // The controller is dropped, so callers get a resumed activity whose lifecycle they cannot
        // drive further.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherLeadsThroughTermsAndLogOnToTheHomeScreen() {
        // A plain launcher intent without the step extras, so unlike ApplicationStartBranchesTest
        // no step is switched off or chosen here.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<ApplicationStart> controller = Robolectric.buildActivity(ApplicationStart.class, launch).setup();
        ShadowActivity start = shadowOf(controller.get());

        ShadowActivity.IntentForResult terms = start.getNextStartedActivityForResult();
        assertEquals(TermandConditionActivity.class.getName(), terms.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the terms screen is built separately
        // from it, and its result is copied back to the start screen below.
        TermandConditionActivity termsScreen = show(TermandConditionActivity.class, terms.intent);
        ((CheckBox) termsScreen.findViewById(R.id.checkBoxAccept)).setChecked(true);
        ((CheckBox) termsScreen.findViewById(R.id.checkBoxPrivacy)).setChecked(true);
        // The button is only usable once both boxes are checked, as the second test shows.
        termsScreen.findViewById(R.id.button).performClick();
        start.receiveResult(terms.intent, shadowOf(termsScreen).getResultCode(), shadowOf(termsScreen).getResultIntent());
        controller.pause().resume();

        ShadowActivity.IntentForResult logOn = start.getNextStartedActivityForResult();
        assertEquals(LogOnActivity.class.getName(), logOn.intent.getComponent().getClassName());
        LogOnActivity logOnScreen = show(LogOnActivity.class, logOn.intent);
        ((EditText) logOnScreen.findViewById(R.id.logOnEmail)).setText("ann.lee@example.com");
        logOnScreen.findViewById(R.id.logOnButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(logOnScreen).getResultCode());
        start.receiveResult(logOn.intent, Activity.RESULT_OK, shadowOf(logOnScreen).getResultIntent());
        controller.pause().resume();

        Intent home = start.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeScreen = show(HomeActivity.class, home);
        ListView list = (ListView) homeScreen.findViewById(R.id.qmSimpleList);
        // Row 1 of the home list is Attendees, and tapping it opens a screen with component_id
        // "3".
        assertEquals("Attendees", list.getAdapter().getItem(1));
        list.performItemClick(list, 1, 1);
        Intent attendees = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals("3", attendees.getStringExtra("component_id"));
        assertEquals("A1", QPUserManagerCore.sharedUserManager().getUserAttendeeId());
    }

    @Test
    public void termsButtonNeedsBothBoxesAndBackCancelsAndSignsOut() {
        QPUserManagerCore user = QPUserManagerCore.sharedUserManager();
        // Signed in first, so the sign-out on back can be seen.
        user.setUserLoggedIn(true, "");
        Intent intent = new Intent().putExtra("snapEventAppId", "container");
        TermandConditionActivity screen = show(TermandConditionActivity.class, intent);
        Button accept = (Button) screen.findViewById(R.id.button);
        CheckBox terms = (CheckBox) screen.findViewById(R.id.checkBoxAccept);
        CheckBox privacy = (CheckBox) screen.findViewById(R.id.checkBoxPrivacy);

        // Trace: neither box gives disabled; privacy only gives disabled; both give enabled;
        // clearing privacy disables it again.
        assertFalse(accept.isEnabled());
        privacy.setChecked(true);
        assertFalse(accept.isEnabled());
        terms.setChecked(true);
        assertTrue(accept.isEnabled());
        privacy.setChecked(false);
        assertFalse(accept.isEnabled());

        // Back returns RESULT_CANCELED, finishes the screen and signs the shared user out.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertFalse(user.getUserLoggedIn());
    }
}
