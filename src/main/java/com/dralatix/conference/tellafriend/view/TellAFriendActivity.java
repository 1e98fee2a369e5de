/*
 * Runs as a pass-through screen: onCreate gathers the subject, body and recipient, passes them to
 * an email composer intent, reports analytics and finishes, so it never displays anything of its
 * own. Each field comes from a localized string first and from the component's extra fields
 * second.
 */
package com.dralatix.conference.tellafriend.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

public class TellAFriendActivity extends QMActionBarFragmentActivity {

    private static final String SUBJECT_UI_STRING_KEY = "componentTellAFriendShareSubject";
    private static final String BODY_UI_STRING_KEY = "componentTellAFriendShareBody";
    private static final String ADDRESS_UI_STRING_KEY = "componentTellAFriendShareAddress";
    private static final String SUBJECT_COMPONENT_EXTRA_KEY = "shareSubject";
    private static final String BODY_COMPONENT_EXTRA_KEY = "shareBody";
    private static final String ADDRESS_COMPONENT_EXTRA_KEY = "shareAddress";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String shareSubject = populateTellAFriendValue(SUBJECT_UI_STRING_KEY, SUBJECT_COMPONENT_EXTRA_KEY);
        String shareBody = populateTellAFriendValue(BODY_UI_STRING_KEY, BODY_COMPONENT_EXTRA_KEY);
        String shareEmail = populateTellAFriendValue(ADDRESS_UI_STRING_KEY, ADDRESS_COMPONENT_EXTRA_KEY);
        // Title for the composer, falling back to the bundled resource string when the localer has
        // no entry.
        String title = localer.getString(L.ALERT_EMAIL_TITLE, this.getString(R.string.ALERT_EMAIL_TITLE));

        Intent emailIntent = ActivityUtility.getEmailComposerIntent(this, shareEmail, shareSubject, shareBody, title);
        startActivity(emailIntent);
        // Analytics are reported after the composer is launched, and finish then removes this
        // empty screen so returning from the composer does not land on it.
        super.reportEventAnalytics();
        finish();
    }

    /**
     * Attempts to read a locale string, and if not present will read a component extra field.
     * Used to pre-populate the email fields.
     * @return a string value or empty - never null
     */
    private String populateTellAFriendValue(String localizableKey, String componentFieldKey) {
        // Example: if the locale has no "componentTellAFriendShareBody", the "" default comes back
        // empty and the component's "shareBody" field is used instead. If that is null or empty
        // too, "" is returned, so callers never get null.
        String value = getQPQuickEvent().getLocaler().getString(localizableKey, "");
        if (TextUtils.isEmpty(value)) {
            value = qpComponent.getFieldWithKey(componentFieldKey);
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Left empty because the activity finishes inside onCreate and shows no views.
     */
    @Override
    protected void bindContents() {

    }

    @Override
    protected void styleViews() {

    }

    /**
     * Key this screen supplies for its analytics view.
     */
    @Override
    protected String getAnalyticsViewKey() {
        return "compose:primary";
    }
}
