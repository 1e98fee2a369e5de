package com.dralatix.conference;

/**
 * The splash of the event the user chose, shown while it is made current.
 */
public class SplashSnapEventLoadingActivity extends SplashActivity {
}
