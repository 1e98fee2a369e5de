/*
 * Runs the app's start-up sequence as an ordered list of steps. Each step names a public method of
 * this activity, which redirectApplicationStart looks up and invokes by reflection every time the
 * activity resumes. A step returns true when it acted. A true result from a step marked
 * wait-for-result stops the pass so the launched screen can return, and onActivityResult then
 * advances the static CURRENT_STEP, resets it to 0, or asks for the app to finish. Step progress
 * and executed flags live in static state shared by all instances, and they are saved to and
 * restored from the instance bundle by method name. Other screens can restart the sequence at a
 * given step through the bundles built by the static helpers.
 */
package com.dralatix.conference.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.crashlytics.android.Crashlytics;
import com.dralatix.analytics.QuickAnalytics;
import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.SplashActivity;
import com.dralatix.conference.SplashSnapEventLoadingActivity;
import com.dralatix.conference.core.user.QPUserManagerCore;
import com.dralatix.conference.likeminded.QPLikeMindedComponent;
import com.dralatix.conference.termandcondition.QPTermandConditionComponent;
import com.dralatix.conference.termandcondition.dao.TermandConditionDao;
import com.dralatix.conference.termandcondition.dao.TermandConditionDaoImpl;
import com.dralatix.conference.termandcondition.view.TermandConditionActivity;
import com.dralatix.conference.welcomevideo.QPWelcomeVideoComponent;
import com.dralatix.conference.welcomevideocontainer.QPWelcomeVideoContainerComponent;
import com.dralatix.core.QPContext;
import com.dralatix.core.conference.container.QPContainerComponent;
import com.dralatix.core.data.dao.MySnapEventDAO;
import com.dralatix.core.data.dao.MySnapEventDAOImpl;
import com.dralatix.core.data.model.QPMySnapEvent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.quickstart.configuration.QPLocaleManagerCore;
import com.dralatix.quickstart.configuration.QPMultiEventManager;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QPQuickEvent;
import com.dralatix.quickstart.service.DatabaseUpdateService;
import com.dralatix.snap.MySnapEventPushUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * An activity that triggers application start events, for example
 * showing a splash or a login screen.
 *
 * To add an event, include it in the REDIRECTS list.
 *
 * The events are checked and executed in order during the onResume() method.
 *
 */
public class ApplicationStart extends ActionBarActivity {
    /**
     * Request codes passed to startActivityForResult by the step methods and matched in
     * onActivityResult to decide how the step index moves.
     */
    public final static int INTENT_INITIAL_SPLASH = 53;
    public final static int INTENT_SPLASH_EVENT_SPLASH = 54;
    public final static int INTENT_SNAP_MAIN = 55;
    public final static int INTENT_INTRO_VIDEO = 57;
    public final static int INTENT_ENCRYPT_DB = 58;
    public final static int INTENT_CONFERENCE_MAIN = 59;
    public final static int INTENT_LOGIN_EVENT_GLOBAL_REQUEST = 60;
    public final static int INTENT_LIKE_MINDED_SURVEY = 61;
    public final static int INTENT_TERMS_AND_CONDITIONS = 62;

    /**
     * Index into REDIRECTS where the next pass starts. It is static, so it outlives this instance;
     * it is reset to 0 in onDestroy and whenever a main screen is launched.
     */
    private static int CURRENT_STEP = 0;

    //bundle key for the step to start from
    private static final String STEP = "step";

    private static final String TAG = ApplicationStart.class.getName();

    /**
     * Set only when login is cancelled and no container is enabled. The next redirect pass clears
     * it and finishes instead of running any step.
     */
    private boolean requestToFinishApp = false;

    /**
     * The order of entries gives each step its number: 0 purgeIncompleteQuickEvents, 1 goToMain, 2
     * showSnapEventSplash, 3 showTermsAndConditions, 4 showEventLogin, 5 playSnapIntroVideo, 6
     * showLikeMinded, 7 goToConferenceMain. The entries are static, so their executed state is
     * shared by every instance.
     */
    private static ArrayList<EventObject> REDIRECTS;
    private QPMultiEventManager qpMultiEventManager;

    static {
    	REDIRECTS = new ArrayList<EventObject>();
    }


    static {
        EventObject encryptDB =
                new EventObject()
                        .setShouldWaitForResult(false)
                        .setSemiPersistent(true)
                        .setFuncName("encryptDatabaseVerify");

        EventObject encryptDatabase =
                new EventObject()
                        .setShouldWaitForResult(true)
                        .setFuncName("encryptDatabase");

        EventObject appSplash =
                 new EventObject()
                         .setRepeatable(false, "")
                         .setShouldWaitForResult(true)
                         .setSemiPersistent(true)
                         .setFuncName("showAppSplash");

         EventObject registerPush =
                 new EventObject()
                         .setRepeatable(false, "applicationHasRegisteredPush")
                         .setShouldWaitForResult(false)
                         .setFuncName("registerPush");

        // The repeat key for this entry is concatenated once, when the class is loaded, from the
        // container app id and the current attendee id.
        EventObject playContainerIntroVideo =
                new EventObject()
                        .setRepeatable(false, 	 QPMultiEventManagerImpl.getInstance().getContainerAppId() + QPUserManagerCore.sharedUserManager().getUserAttendeeId() + "hasViewedEventIntroVideo")
                        .setShouldWaitForResult(true)
                        .setFuncName("playContainerIntroVideo");

        EventObject loginAndContainer =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("showLogin");

        EventObject purgeInitialSnap =
                new EventObject()
                        .setRepeatable(false, "")
                        .setSemiPersistent(true)
                        .setShouldWaitForResult(false)
                        .setFuncName("purgeIncompleteQuickEvents");

        EventObject snapMain =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("goToMain");

        EventObject snapSplash =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("showSnapEventSplash");

        EventObject conferenceLogin =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("showEventLogin");

        EventObject likeMinded =
                new EventObject()
                        .setRepeatable(false, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("showLikeMinded");

        EventObject conferenceMain =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("goToConferenceMain");

        EventObject snapIntroVideo =
                new EventObject()
                        .setRepeatable(false, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("playSnapIntroVideo");

        EventObject termandcondition =
                new EventObject()
                        .setRepeatable(true, "")
                        .setShouldWaitForResult(true)
                        .setFuncName("showTermsAndConditions");

        //purge incomplete quick events
        REDIRECTS.add(purgeInitialSnap);

        //main container
        REDIRECTS.add(snapMain);

        //snap event splash if snap event chosen
        REDIRECTS.add(snapSplash);

        //terms and conditions
        REDIRECTS.add(termandcondition);

        //snap event login
        REDIRECTS.add(conferenceLogin);

        //snap event intro video
        REDIRECTS.add(snapIntroVideo);

        //like minded survey
        REDIRECTS.add(likeMinded);

        //snap event main
        REDIRECTS.add(conferenceMain);
    }

    /**
     * Builds extras that restart the sequence at the login step, which is index 4. The request
     * flag plus component_index let showEventLogin take its second route and forward these extras
     * to the login screen. A negative index leaves the key out, so that route is not taken.
     */
    public static Bundle getShowLoginIntentBundle(int componentIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(STEP, getStep("showEventLogin"));
        bundle.putBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, true);
        if (componentIndex >-1) {
            bundle.putInt("component_index", componentIndex);
        }
        return bundle;
    }

    /**
     * Restarts the sequence at goToConferenceMain, index 7, which is the last step, so only the
     * event main view is attempted.
     */
    public static Bundle getShowConferenceMainIntentBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(STEP, getStep("goToConferenceMain"));
        bundle.putBoolean("activityArgument", true);
        return bundle;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting starts only when the enableCrashAnalytics resource is true.
        if(getResources().getBoolean(R.bool.enableCrashAnalytics)) {
            QL.with(this).key("CrashAnalytics").d("Crash analytics enabled.");
            Crashlytics.start(this);
        }

        qpMultiEventManager = QPMultiEventManagerImpl.getInstance();
        setContentView(R.layout.splashscreen);

        Bundle bundle;
        // Launch extras and saved state are merged into one bundle. Saved values are put last, so
        // they replace launch values under the same key, such as the step.
        if (getIntent().getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }

        if (savedInstanceState!=null) {
            bundle.putAll(savedInstanceState);
        }


        init(bundle);
    }

    //uses the passed in bundle to determine execution status
    private void init(Bundle bundle) {

        // Restores each step's executed flag from the boolean stored under its method name. Steps
        // without a key keep their current static state.
        for (EventObject eo : REDIRECTS) {
            if (bundle!=null && bundle.containsKey(eo.getFuncName())) {
                eo.setHasExecuted(bundle.getBoolean(eo.getFuncName()));
            }
        }

        // A step supplied by the launch extras or saved state overrides the static index. Without
        // one, the value left by an earlier instance stays.
        if (bundle!=null && bundle.containsKey(STEP)) {
            CURRENT_STEP = bundle.getInt(STEP);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        for (EventObject eo : REDIRECTS) {
            // Stores the inverse of isExecutable under each method name, which init later feeds
            // back through setHasExecuted.
            outState.putBoolean(eo.getFuncName(), !eo.isExecutable());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Performs redirects based on the boolean condition set in each redirect object.
     * Redirects can be executed one time or multiple times. Redirects can be called
     * in "fire and forget" or by waiting for activityCallback to be called - basically
     * allowing another step to execute.
     */
    private void redirectApplicationStart()
    {
        boolean result;
        /*
         * Look for whether it should be done first
         *
         * if result is true, the conditions have been met
         * and the flag for that execute boolean will be set
         * to true, so it does not happen twice
         */

        if (requestToFinishApp) {
            requestToFinishApp = false;
            finish();
        } else {
            // Example: after login returns OK, onActivityResult (which runs before onResume) moves
            // CURRENT_STEP from 4 to 5, so this pass starts at playSnapIntroVideo.
            for (int i = CURRENT_STEP; i < REDIRECTS.size(); i++) {
                EventObject eo = REDIRECTS.get(i);

                Log.d("ApplicationStart", "CURRENT_STEP = " + CURRENT_STEP);

                // A waiting step keeps its own index, so when its screen returns the pass resumes
                // at that step until onActivityResult moves the index. A fire-and-forget step
                // moves the index past itself before it runs.
                CURRENT_STEP = eo.shouldWaitForResult() ? i : i+1;

                if (eo.isExecutable()) {
                    try {
                        // getMethod finds only public methods with no arguments, so step methods
                        // must be declared that way. Any exception, including a missing method or
                        // a failure inside the step, counts as false, and the step is still marked
                        // executed.
                        result = (Boolean) this.getClass().getMethod(eo.getFuncName()).invoke(this);
                    } catch (Exception e) {
                        result = false;
                        e.printStackTrace();
                    }
                    eo.setHasExecuted(true);

                    // Only a waiting step that actually started something ends the pass. A false
                    // result falls through to the next step in the same pass.
                    if (eo.shouldWaitForResult() && result) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example of the default branch: the event splash at index 2 returns OK with
        // INTENT_SPLASH_EVENT_SPLASH, so CURRENT_STEP goes from 2 to 3 and the next resume runs
        // the terms step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // The container reports whether an event was chosen. goToMain already reset the
                // index to 0, so the next pass starts over and the splash step can see the choice.
                case INTENT_SNAP_MAIN:
                    Bundle returningBundle = data.getExtras();
                    boolean hasChosenEvent = returningBundle.getBoolean(QMBundleKeys.APPLICATION_START_EVENT_CHOSEN);
                    QPUserManagerCore.sharedUserManager().setUserHasChosenEvent(hasChosenEvent, "");
                    break;
                case INTENT_LIKE_MINDED_SURVEY:
                    // Records that the survey is done for whichever event is current when the
                    // result arrives.
                    String currentAppId = qpMultiEventManager.getCurrentQuickEventId();
                    QPQuickEvent qpQuickEvent = qpMultiEventManager
                            .getSnapEventByAppId(currentAppId);
                    qpQuickEvent.getQPUserManager()
                            .setUserHasDoneLikeMindedSurvey(true, qpQuickEvent.getAppId());
                    break;
                case INTENT_TERMS_AND_CONDITIONS:
                    // Accepting the terms restarts the sequence from the first step, with the seen
                    // flag set on the current event.
                    CURRENT_STEP = 0;
                    QPQuickEvent event = qpMultiEventManager.getCurrentQuickEvent();
                    if (event != null)
                        event.getQPUserManager().setUserHasSeenTermandCondition(true, event.getAppId());
                    break;
                case INTENT_CONFERENCE_MAIN:
                default:
                    CURRENT_STEP++;
                    break;
            }
        } else {
            // Cancelled results not listed below leave CURRENT_STEP unchanged, so the same waiting
            // step is tried again on resume.
            switch (requestCode) {
                case INTENT_TERMS_AND_CONDITIONS:
                    CURRENT_STEP = 0;
                    QPQuickEvent event = qpMultiEventManager.getCurrentQuickEvent();
                    if (event != null)
                        event.getQPUserManager().setUserHasSeenTermandCondition(false, event.getAppId());
                    break;
                case INTENT_LOGIN_EVENT_GLOBAL_REQUEST:
                    // A failed or cancelled login restarts the sequence from the first step.
                    CURRENT_STEP = 0;
                    // if login failed and there is no snap container, do not go back to the login screen
                    //as users will have no way to exit the application
                    if (!QPMultiEventManagerImpl.getInstance().isSnapAppContainerEnabled()) {
                        requestToFinishApp = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When an earlier launch was brought to the front, this instance finishes without running
        // any step.
        if ((getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            redirectApplicationStart();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the static step
        // state is kept. The search key is swallowed, and every other key returns false without
        // calling the superclass.
        boolean consumed = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            consumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            consumed = true;
        }

        return consumed;

    }

    @Override
    protected void onDestroy() {

        // The analytics session ends only when this activity is the root of its task.
        if (isTaskRoot()) {
            QuickAnalytics.stopSession("");
        }

        stopService(new Intent(this, DatabaseUpdateService.class));
        // Resetting the static index makes the next launch start from the first step.
        CURRENT_STEP = 0;
        super.onDestroy();
    }

    /**
     * Starts the purge on a background task and returns at once. The step does not wait, so the
     * pass goes straight on to goToMain.
     */
    public boolean purgeIncompleteQuickEvents() {
        PurgeIncompleteQuickEventAsyncTask purgeTask =
                new PurgeIncompleteQuickEventAsyncTask(this, QPMultiEventManagerImpl.getInstance().getMySnapEventDAO());
        purgeTask.execute();

        return true;
    }

    /**
     * Shows the main view of the snap container.
     * @return true if the main view was started.
     */
    public boolean goToMain() {
        boolean result = false;

        Bundle bundle = new Bundle();
        bundle.putString("snapEventAppId",qpMultiEventManager.getContainerAppId());

        QPMultiEventManager qpMultiEventMgr = QPMultiEventManagerImpl.getInstance();
        QPQuickEvent containerQuickEvent = qpMultiEventMgr.getContainerQuickEvent();

        // The container event's container component supplies the main view. When it gives no
        // intent, the method returns false and the pass continues to the event splash.
        QPContainerComponent containerComponent = (QPContainerComponent) containerQuickEvent.getQPComponentsByName().get(QPContainerComponent.getComponentName());
        Intent intent = containerComponent.getMainViewIntent(this);
        if (intent != null) {
            startActivityForResult(intent, INTENT_SNAP_MAIN);
            // Before this call the loop left the index at this step, 1. Setting it to 0 makes the
            // pass after the container returns start over instead of advancing.
            CURRENT_STEP = 0;
            result = true;
        }

        return result;
    }

    /**
     * Registers the current event for push and shows its main view.
     *
     * @return true if the main view of the current event was started.
     */
    public boolean goToConferenceMain() {
        boolean result = false;
        // Runs only when the user has chosen an event or no container is enabled. Otherwise it
        // returns false, and because this is the last step the pass ends.
        if (QPUserManagerCore.sharedUserManager().getUserHasChosenEvent()
                || !qpMultiEventManager.isSnapAppContainerEnabled()) {

            String containerAppId = QPMultiEventManagerImpl.getInstance().getContainerAppId();
            QPContext qpContext = new QPContext(containerAppId);

            QPLocaleAccessor localeAccessor = new QPLocaleManagerCore(qpContext);

            MySnapEventDAO mySnapEventDAO =
                    new MySnapEventDAOImpl(qpContext, localeAccessor);

            String currentEventId = QPMultiEventManagerImpl.getInstance().getCurrentQuickEventId();

            // Loads the current event's my-event record from the container's context, registers
            // the event for push with it, and then calls invalidate on the record before opening
            // the main view.
            QPMySnapEvent mySnapEvent =
                    mySnapEventDAO.init(currentEventId);

            QPQuickEvent qpQuickEvent = qpMultiEventManager
                    .getSnapEventByAppId(qpMultiEventManager.getCurrentQuickEventId());

            MySnapEventPushUtil.getInstance().registerForPush(qpQuickEvent, mySnapEvent);
            mySnapEvent.invalidate();

            QPComponent qpStartComponent = qpQuickEvent
                                .getQPComponentsByName().get(QPStartComponent.getComponentName());

            // Opened with startActivity, so no result comes back here; the index is reset to 0 for
            // the next pass.
            Intent intent = qpStartComponent.getMainViewIntent(this);
            startActivity(intent);

            CURRENT_STEP = 0;
            result = true;
        }

        return result;
    }

    /**
     * Shows the app splash on application start.
     * @return true if the splash was shown correctly.
     */
    public boolean showAppSplash() {
        boolean result = false;
        overridePendingTransition(0, 0);

        Bundle bundle = SplashActivity.getIntentBundle(true);
        bundle.putString("snapEventAppId", qpMultiEventManager.getContainerAppId());
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(bundle);

        startActivityForResult(intent, INTENT_INITIAL_SPLASH);
        result = true;

        return result;
    }


    /**
     * Shows the appropriate splash image if there is a chosen app.
     * @return true if the conference splash loaded - which happens if there is a chosen app
     */
    public boolean showSnapEventSplash() {
        // Returns false when no event is chosen, so the pass continues to the terms step without
        // waiting.
        boolean result = true;
        if (QPUserManagerCore.sharedUserManager().getUserHasChosenEvent()) {
            Bundle bundle;
            bundle = SplashSnapEventLoadingActivity.getIntentBundle(true);
            bundle.putString("snapEventAppId", qpMultiEventManager.getCurrentQuickEventId());

            Intent splashEventIntent = new Intent(this, SplashSnapEventLoadingActivity.class);
            // The splash flag bundle is added first, then the bundle carrying the current event
            // id; both come from getIntentBundle(true).
            splashEventIntent.putExtras(SplashSnapEventLoadingActivity.getIntentBundle(true));
            splashEventIntent.putExtras(bundle);

            startActivityForResult(splashEventIntent, INTENT_SPLASH_EVENT_SPLASH);
        } else {
            result = false;
        }
        return result;
    }

    /**
     *
     * @return true if the login flow was executed.
     */
    public boolean showEventLogin() {
        boolean result = true;

        String containerAppId = QPMultiEventManagerImpl.getInstance().getContainerAppId();
        QPContext qpContext = new QPContext(containerAppId);

        QPLocaleAccessor localeAccessor = new QPLocaleManagerCore(qpContext);

        MySnapEventDAO mySnapEventDAO =
                new MySnapEventDAOImpl(qpContext, localeAccessor);

        String currentAppId = qpMultiEventManager.getCurrentQuickEventId();
        QPQuickEvent qpQuickEvent = qpMultiEventManager
                .getSnapEventByAppId(currentAppId);

        boolean hasMySnapEvent =  mySnapEventDAO.
                isMySnapEvent(currentAppId);

        // First route: the current event uses global login, its user is not logged in, and the
        // event is in the my-events store kept under the container's context. The home button is
        // hidden when there is no container.
        if (qpQuickEvent.isGlobalLogin()
                && !qpQuickEvent.getQPUserManager().getUserLoggedIn()
                && hasMySnapEvent) {
            Intent logOnIntent = qpQuickEvent.getQPUserManager().getLogOnView();
            Bundle bundle = new Bundle();

            if (!qpMultiEventManager.isSnapAppContainerEnabled()) {
                bundle.putBoolean("setDisplayShowHomeEnabled", false);
            }
            bundle.putString("snapEventAppId", currentAppId);
            bundle.putString("component_id", logOnIntent.getStringExtra("component_id"));

            logOnIntent.putExtras(bundle);

            startActivityForResult(logOnIntent, INTENT_LOGIN_EVENT_GLOBAL_REQUEST);
        } else if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean(QMBundleKeys.APPLICATION_START_REQUEST_FOR_LOGIN, false) && getIntent().getExtras().containsKey("component_index")) {
            Intent logOnIntent = qpQuickEvent.getQPUserManager().getLogOnView();

            Bundle bundle = getIntent().getExtras();
            bundle.putString("snapEventAppId", currentAppId);
            bundle.putString("component_id", logOnIntent.getStringExtra("component_id"));

            logOnIntent.putExtras(bundle);
            startActivityForResult(logOnIntent, INTENT_LOGIN_EVENT_GLOBAL_REQUEST);
        } else {
            // When neither route applies, the pass moves on to the intro video step.
            result = false;
        }

        return result;
    }

    /**
     *
     * @return true if the terms and conditions screen was started.
     */
    public boolean showTermsAndConditions() {
        boolean result = false;
        // The seen flag is first checked on the container event. The terms text and the second
        // seen flag are then read from the current event.
        QPQuickEvent event = qpMultiEventManager.getContainerQuickEvent();
        if (event == null) {
            Log.e(TAG, "No event for opt in");
        } else {

            if (event != null && !event.getQPUserManager().getUserHasSeenTermandCondition(event
                    .getAppId()))
            {
                QPTermandConditionComponent component = (QPTermandConditionComponent) event.
                        getQPComponentsByName().get(QPTermandConditionComponent.getComponentName());
                TermandConditionDao termAndConditionDAO = component
                        .getQPTermandConditionDAO();

                if (component != null || termAndConditionDAO != null) {

                    QPQuickEvent cEvent =  qpMultiEventManager.getCurrentQuickEvent();

                    QPContext qpContext = cEvent.getQPContext();
                    QPLocaleAccessor localeAccessor = new QPLocaleManagerCore(qpContext);
                    TermandConditionDao currentEventTermAndConditionDAO =
                            new TermandConditionDaoImpl(qpContext, localeAccessor);

                    // The screen opens only when the current event has non-empty text under the
                    // termCondition key and its user has not seen it.
                    String termText = currentEventTermAndConditionDAO.getTermAndConditionValue("termCondition");

                    boolean userHasSeenTermandCondition = cEvent.getQPUserManager().getUserHasSeenTermandCondition(cEvent.getAppId());

                    if (!TextUtils.isEmpty(termText) && !userHasSeenTermandCondition)
                    {
						// Starts from the launch extras, so values passed to this activity also
						// reach the terms screen.
						Bundle bundle = getIntent().getExtras();
						if (bundle == null) {
							bundle = new Bundle();
						}
                        bundle.putString("snapEventAppId", qpMultiEventManager.getContainerAppId());

                        Intent termsAndConditionsIntent = new Intent(QMApplication.context,
                                TermandConditionActivity.class);

                        bundle.putString("snapAppId", cEvent.getAppId());
                        bundle.putString("activity_title", "Terms And Conditions");
                        bundle.putBoolean("setDisplayShowHomeEnabled", false);

                        termsAndConditionsIntent.putExtras(bundle);

                        termsAndConditionsIntent.setFlags(INTENT_TERMS_AND_CONDITIONS);
                        // The result returns to onActivityResult, which records seen or not seen
                        // on the current event and restarts at step 0 in both cases.
                        startActivityForResult(termsAndConditionsIntent, INTENT_TERMS_AND_CONDITIONS);
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     *
     * @return true if the container intro video was started.
     */
    public boolean playContainerIntroVideo() {
        boolean result = false;
        QPQuickEvent event = qpMultiEventManager.getContainerQuickEvent();
        QPWelcomeVideoContainerComponent welcomeComponent = (QPWelcomeVideoContainerComponent) event.getQPComponentsByName().get(QPWelcomeVideoContainerComponent.getComponentName());
        Intent intent = welcomeComponent.getVideoIntent(this.getApplicationContext(),qpMultiEventManager.getContainerAppId());
        // The video starts only when the intent carries a nonzero VIDEOS_URI int extra. It is
        // started without a result.
        if (intent.getIntExtra(QMBundleKeys.VIDEOS_URI, 0) != 0) {
            startActivity(intent);
            result = true;
        }
        return result;
    }

    public boolean playSnapIntroVideo() {
        boolean result = true;
        QPQuickEvent event =  qpMultiEventManager.getCurrentQuickEvent();
        // The seen flag is set as soon as the video starts, and the true result stops the loop at
        // this step. Because startActivity gives no result, if this step runs again on the next
        // resume, the flag makes it return false and the pass goes on to the survey.
        if (!event.getQPUserManager().getUserHasSeenIntroVideo(event.getAppId())) {
            QPWelcomeVideoComponent welcomeComponent =
                    (QPWelcomeVideoComponent) event.getQPComponentsByName()
                            .get(QPWelcomeVideoComponent.getComponentName());
            if (welcomeComponent == null) {
                // Without a welcome video component there is no video, and the pass continues.
                return false;
            }

            Intent intent = welcomeComponent.getVideoIntent(this.getApplicationContext(), qpMultiEventManager.getCurrentQuickEventId());
            startActivity(intent);
            event.getQPUserManager().setUserHasSeenIntroVideo(true, event.getAppId());
        } else {
            result = false;
        }
        return result;
    }

    /**
     *
     * @return true if the like minded redirect was shown.
     */
    public boolean showLikeMinded() {
        boolean result = false;

        String currentAppId = qpMultiEventManager.getCurrentQuickEventId();
        QPQuickEvent qpQuickEvent = qpMultiEventManager
                .getSnapEventByAppId(currentAppId);

            // The survey is offered only to a logged-in user of the current event whose
            // like-minded flag is unset, and only when the event has the component.
            if (qpQuickEvent.getQPUserManager().getUserLoggedIn()) {
                QPLikeMindedComponent likeMindedComponent = (QPLikeMindedComponent) qpQuickEvent.getQPComponentsByName()
                        .get(QPLikeMindedComponent.getComponentName());
                if (likeMindedComponent != null
                        && !qpQuickEvent.getQPUserManager().
                        getUserHasSeenLikeMinded(currentAppId)) {
                    Intent likeMindedIntent = likeMindedComponent.getLikeMindedDetailIntent(this);
                    startActivityForResult(likeMindedIntent, INTENT_LIKE_MINDED_SURVEY);
                    result = true;
                }
            }
        return result;
    }

    /**
     * Gets the step for the supplied method.
     * @param funcName name of the redirect(method) to find the step for
     * @return an integer that represents the step of the redirect (0 - max value of the REDIRECTS array)
     */
    private static int getStep(String funcName) {
        // Returns 0 for an unknown name, the same as the first step. Example: "showLikeMinded"
        // gives 6.
        int step = 0;
        for (int i = 0; i < REDIRECTS.size(); i++) {
            EventObject eo = REDIRECTS.get(i);
            if (eo.getFuncName().equals(funcName)) {
                step = i;
                break;
            }
        }
        return step;
    }


    /**
     * onCreate assigns the singleton to this field, so a manager set before onCreate is replaced.
     * Several steps also call the singleton directly instead of using this field.
     */
    public void setQPMultiEventManager(QPMultiEventManager qpMultiEventManager){
        this.qpMultiEventManager = qpMultiEventManager;
    }
}
