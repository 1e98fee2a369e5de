package com.dralatix.conference.settings.view;

import com.dralatix.qmactivity.QPFragmentActivity;

/**
 * The Settings component's main view: shows its MyProfileFragment.
 */
public class MyProfileFragmentActivity extends QPFragmentActivity {
}
