/*
 * Serves as the common base of the app's screens. onCreate finds the event and component the
 * screen belongs to from its intent extras, and subclasses then call setupActivity, bindContents
 * and styleViews in their own onCreate. Each resume reports a view to analytics under the
 * component name and the screen's view key. The action bar gets an up button that finishes the
 * screen, plus a search item when providesSearch() allows.
 */
package com.dralatix.qmactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatix.analytics.QuickAnalytics;
import com.dralatix.application.QMApplication;
import com.dralatix.mastercardevents2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QPQuickEvent;

/**
 * Base of the app's screens. Resolves the extras "snapEventAppId" and "component_id" into the
 * event, component, stylesheet and localer, shows "activity_title", and offers the component's
 * search from the action bar.
 */
public abstract class QMActionBarFragmentActivity extends ActionBarActivity {

    protected QPQuickEvent qpQuickEvent;
    protected QPComponent qpComponent;
    protected QPStyleSheet styleSheet;
    protected QPLocaleAccessor localer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            QMApplication.getObjectGraph().inject(this);
        } catch (IllegalArgumentException e) {
            // This screen has no injected members.
        }
        // Without extras an empty Bundle is used, so every lookup below gets null instead of
        // failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        qpQuickEvent = resolveEvent(extras.getString("snapEventAppId"));
        qpComponent = resolveComponent(qpQuickEvent, extras.getString("component_id"));
        // Read without a null check, so an event must always resolve, at least to the current
        // event.
        styleSheet = qpQuickEvent.getStyleSheet();
        localer = qpQuickEvent.getLocaler();
        // The fields above are set before the platform's onCreate runs, where saved fragments are
        // restored, so they are already in place during it.
        super.onCreate(savedInstanceState);
        // A title passed in the extras wins over the component's title; with neither, the default
        // title stays.
        if (extras.getString("activity_title") != null) {
            setTitle(extras.getString("activity_title"));
        } else if (qpComponent != null) {
            setTitle(qpComponent.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to a screen reports it again.
        reportEventAnalytics();
    }

    /** The key under which this screen's views are reported. */
    protected String getAnalyticsViewKey() {
        return "main";
    }

    public String[] getAnalyticsParams() {
        return new String[0];
    }

    /** Reports that this screen was viewed, with its view key and parameters. */
    protected void reportEventAnalytics() {
        String name = qpComponent != null ? qpComponent.getName() : getClass().getSimpleName();
        // E.g. component "Sessions" with params {"42", "speaker"} reports event "Sessions:main"
        // with value "42,speaker"; without a component, the class's simple name is used.
        reportAnalyticsWithName(name, getAnalyticsViewKey(), TextUtils.join(",", getAnalyticsParams()));
    }

    protected void reportAnalyticsWithName(String name, String key, String value) {
        // A new reporter is made for each report, for the resolved event's app id.
        new QuickAnalytics(qpQuickEvent.getAppId()).reportEvent(name + ":" + key, value);
    }

    /** The event of the app id, or the current event when there is none. */
    static QPQuickEvent resolveEvent(String appId) {
        // An app id with no matching event also falls back to the current event.
        QPQuickEvent event = appId == null ? null : QPMultiEventManagerImpl.getInstance().getSnapEventByAppId(appId);
        return event != null ? event : QPMultiEventManagerImpl.getInstance().getCurrentQuickEvent();
    }

    static QPComponent resolveComponent(QPQuickEvent event, String componentId) {
        if (event != null && componentId != null) {
            // Searches the event's components one by one for the id; a null event or id, or no
            // match, gives null.
            for (QPComponent component : event.getQPComponentsByName().values()) {
                if (componentId.equals(component.getComponentId())) {
                    return component;
                }
            }
        }
        return null;
    }

    public QPQuickEvent getQPQuickEvent() {
        return qpQuickEvent;
    }

    /** Called by subclasses once their content is set. */
    protected void setupActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract void bindContents();

    protected abstract void styleViews();

    public void refresh() {
    }

    /** Opens the component's search, when it has one. */
    protected void launchSearchView() {
        Intent intent = qpComponent == null ? null : qpComponent.getSearchIntent(this);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** Whether the action bar offers search; by default, when the component has a search. */
    protected boolean providesSearch() {
        // Builds the search intent just to test it, each time the menu is created.
        return qpComponent != null && qpComponent.getSearchIntent(this) != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (providesSearch()) {
            getMenuInflater().inflate(R.menu.list_standard_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item only exists when providesSearch() let the menu be inflated.
        if (item.getItemId() == R.id.search) {
            launchSearchView();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating to a parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
