/*
 * Robolectric tests that walk ApplicationStart through its branches for the sample event
 * "mce2015". Each test changes the event's user flags, table rows or component map first. It then
 * calls launch and reads the activity the start screen opened with getNextStartedActivityForResult
 * or getNextStartedActivity. It hands back a result with answer and checks the next screen, a
 * stored flag, or whether the activity is finishing. The shared controller field ties answer to
 * the latest launch, so answer must only be called after launch.
 */
package com.dralatix.conference.start;

import static com.dralatix.conference.start.ApplicationStartTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.SplashSnapEventLoadingActivity;
import com.dralatix.conference.core.user.LogOnActivity;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.conference.likeminded.LikeMindedSurveyActivity;
import com.dralatix.conference.likeminded.QPLikeMindedComponent;
import com.dralatix.conference.termandcondition.view.TermandConditionActivity;
import com.dralatix.conference.welcomevideo.QPWelcomeVideoComponent;
import com.dralatix.conference.welcomevideo.WelcomeVideoActivity;
import com.dralatix.core.conference.container.ContainerEventsActivity;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.snap.MySnapEventPushUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartBranchesTest {

    /**
     * Set by each launch and used by answer; a second launch in the same test replaces it.
     */
    private ActivityController<ApplicationStart> controller;
    /**
     * Resolved once per test instance through the multi-event manager singleton, so the flags the
     * tests set on it are the ones the start sequence meets.
     */
    private final QPQuickEvent event = QPMultiEventManagerImpl.getInstance().getSnapEventByAppId("mce2015");

    /** Launches the start sequence from its first step (or the requested one), no step yet run. */
    private ShadowActivity launch(Intent intent) {
        // An intent that already carries a step, such as one built from getShowLoginIntentBundle,
        // keeps it; any other starts at step 0.
        if (!intent.hasExtra("step")) {
            intent.putExtra("step", 0);
        }
        // These three extras are set to false on every launch, so every test starts from the same
        // value for them.
        for (String step : new String[]{"purgeIncompleteQuickEvents", "playSnapIntroVideo", "showLikeMinded"}) {
            intent.putExtra(step, false);
        }
        // setup takes the activity through create, start and resume, so its first step has already
        // started an activity when the shadow is returned.
        controller = Robolectric.buildActivity(ApplicationStart.class, intent).setup();
        return shadowOf(controller.get());
    }

    /**
     * Delivers the result as the returning screen would; the pause and resume cycle that follows
     * is what the tests wait on before reading the next started activity.
     */
    private void answer(ShadowActivity start, Intent request, int resultCode, Intent data) {
        start.receiveResult(request, resultCode, data);
        controller.pause().resume();
    }

    private void signIn() {
        // Both the event's manager and the shared manager are signed in as attendee A1, and terms
        // are marked seen, so the start goes past terms and log-on.
        for (QPUserManagerCore user : new QPUserManagerCore[]{event.getQPUserManager(), QPUserManagerCore.sharedUserManager()}) {
            user.setUserAttendeeId("A1");
            user.setUserLoggedIn(true, "mce2015");
        }
        event.getQPUserManager().setUserHasSeenTermandCondition(true, "mce2015");
    }

    /**
     * Reads the explicit component's class name; an intent without a component would throw here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void containerChoiceMakesTheEventCurrentAndShowsItsSplash() {
        // With the container on, the first step is the event chooser and not the terms screen.
        QPMultiEventManagerImpl.getInstance().setSnapAppContainerEnabled(true);
        ShadowActivity start = launch(new Intent());
        Intent chooser = start.getNextStartedActivityForResult().intent;
        assertEquals(ContainerEventsActivity.class.getName(), started(chooser));

        ContainerEventsActivity events = show(ContainerEventsActivity.class, chooser);
        ListView list = (ListView) events.findViewById(R.id.qmSimpleList);
        // Row 0 is the sample event; tapping it returns RESULT_OK with the chosen flag and makes
        // "mce2015" current before the start screen even gets the result.
        list.performItemClick(list, 0, 0);
        Intent result = shadowOf(events).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(events).getResultCode());
        assertTrue(result.getBooleanExtra(QMBundleKeys.APPLICATION_START_EVENT_CHOSEN, false));
        assertEquals("mce2015", QPMultiEventManagerImpl.getInstance().getCurrentQuickEventId());

        // After the choice, the splash runs next; an OK from it leads on to the terms screen.
        answer(start, chooser, Activity.RESULT_OK, result);
        Intent splash = start.getNextStartedActivityForResult().intent;
        assertEquals(SplashSnapEventLoadingActivity.class.getName(), started(splash));
        answer(start, splash, Activity.RESULT_OK, null);
        assertEquals(TermandConditionActivity.class.getName(), started(start.getNextStartedActivityForResult().intent));
    }

    @Test
    public void declinedTermsSignOutAndShowAgainAcceptedTermsDoNot() {
        ShadowActivity start = launch(new Intent());
        Intent terms = start.getNextStartedActivityForResult().intent;
        // Cancelling terms clears the seen flag and opens terms again; only an OK sets the flag
        // and moves on to log-on.
        answer(start, terms, Activity.RESULT_CANCELED, null);
        assertFalse(event.getQPUserManager().getUserHasSeenTermandCondition("mce2015"));
        Intent again = start.getNextStartedActivityForResult().intent;
        assertEquals(TermandConditionActivity.class.getName(), started(again));

        answer(start, again, Activity.RESULT_OK, null);
        assertTrue(event.getQPUserManager().getUserHasSeenTermandCondition("mce2015"));
        assertEquals(LogOnActivity.class.getName(), started(start.getNextStartedActivityForResult().intent));
    }

    @Test
    public void noTermsTextSkipsTheTermsStep() {
        // Removing every row of TermAndConditionLiterals leaves no terms text, so the first screen
        // started is log-on.
        event.getQPContext().getDatabase("ConferenceDB").delete("TermAndConditionLiterals", null, null);
        ShadowActivity start = launch(new Intent());
        assertEquals(LogOnActivity.class.getName(), started(start.getNextStartedActivityForResult().intent));
    }

    @Test
    public void failedLogOnWithoutContainerEndsTheApp() {
        // Terms are already seen, so log-on comes first; a cancelled log-on makes the start screen
        // finish.
        event.getQPUserManager().setUserHasSeenTermandCondition(true, "mce2015");
        ShadowActivity start = launch(new Intent());
        Intent logOn = start.getNextStartedActivityForResult().intent;
        answer(start, logOn, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void signedInUserSkipsLogOnUnlessItIsRequestedWithAComponentIndex() {
        signIn();
        ShadowActivity start = launch(new Intent());
        // Home is opened with a plain start, not for a result, and sign-in registers the event's
        // app id for push.
        assertEquals(HomeActivity.class.getName(), started(start.getNextStartedActivity()));
        assertTrue(MySnapEventPushUtil.getInstance().getRegisteredAppIds().contains("mce2015"));
        // Destroyed before the next launch replaces controller.
        controller.destroy();

        // A bundle built with index 3 sends even a signed-in user to log-on and passes 3 on as
        // component_index.
        start = launch(new Intent().putExtras(ApplicationStart.getShowLoginIntentBundle(3)));
        Intent logOn = start.getNextStartedActivityForResult().intent;
        assertEquals(LogOnActivity.class.getName(), started(logOn));
        assertEquals(3, logOn.getIntExtra("component_index", -1));
    }

    @Test
    public void introVideoPlaysOncePerEvent() {
        signIn();
        // Adds a welcome-video component straight into the event's component map, so the start
        // sequence finds one.
        event.getQPComponentsByName().put(QPWelcomeVideoComponent.getComponentName(), new QPWelcomeVideoComponent(QMApplication.context, event, null));
        ShadowActivity start = launch(new Intent());
        assertEquals(WelcomeVideoActivity.class.getName(), started(start.getNextStartedActivity()));
        // After one more resume, home follows and nothing else is queued, so the video is not
        // started twice.
        controller.pause().resume();
        assertEquals(HomeActivity.class.getName(), started(start.getNextStartedActivity()));
        assertNull(start.getNextStartedActivity());
    }

    @Test
    public void likeMindedSurveyOpensOnceForASignedInUser() {
        signIn();
        // Adds a like-minded component; an OK from the survey sets the seen flag and home follows.
        event.getQPComponentsByName().put(QPLikeMindedComponent.getComponentName(), new QPLikeMindedComponent(QMApplication.context, event, null));
        ShadowActivity start = launch(new Intent());
        Intent survey = start.getNextStartedActivityForResult().intent;
        assertEquals(LikeMindedSurveyActivity.class.getName(), started(survey));
        answer(start, survey, Activity.RESULT_OK, null);
        assertTrue(event.getQPUserManager().getUserHasSeenLikeMinded("mce2015"));
        assertEquals(HomeActivity.class.getName(), started(start.getNextStartedActivity()));
    }
}
