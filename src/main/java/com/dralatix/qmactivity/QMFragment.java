/*
 * Gives every subclass the event, component, stylesheet and localer before its views exist.
 * onCreate looks up the app id and component id, resolves the event and then the component from
 * them, and decides whether the fragment contributes an options menu. onCreateView inflates
 * whatever layout the subclass names; the empty setup, style and bind hooks are for subclasses to
 * fill.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;
import com.dralatix.quickstart.configuration.QPQuickEvent;

/**
 * Base of the app's fragments. Resolves "snapEventAppId" and "component_id" from its arguments,
 * else from its activity's extras, and inflates getFragmentLayout().
 */
public abstract class QMFragment extends Fragment {

    protected QPQuickEvent qpQuickEvent;
    protected QPComponent qpComponent;
    protected QPStyleSheet styleSheet;
    protected QPLocaleAccessor localer;
    protected Context mContext;
    protected View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments();
        Bundle extras = getActivity().getIntent().getExtras();
        String appId = value(args, extras, "snapEventAppId");
        qpQuickEvent = QMActionBarFragmentActivity.resolveEvent(appId);
        // qpComponent must be set before setHasOptionsMenu below, since subclasses such as
        // QPListFragment answer providesOptionsMenu from the component.
        qpComponent = QMActionBarFragmentActivity.resolveComponent(qpQuickEvent, value(args, extras, "component_id"));
        styleSheet = qpQuickEvent.getStyleSheet();
        localer = qpQuickEvent.getLocaler();
        setHasOptionsMenu(providesOptionsMenu());
    }

    private static String value(Bundle args, Bundle extras, String key) {
        // Arguments win over activity extras. With no snapEventAppId argument but the extra set,
        // the extra is used; with neither bundle, the result is null.
        String value = args == null ? null : args.getString(key);
        return value != null || extras == null ? value : extras.getString(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getFragmentLayout();
        // A layout of 0, the default, gives a fragment with no view.
        return layout == 0 ? null : inflater.inflate(layout, container, false);
    }

    public QPComponent getQPComponentByName(String name) {
        return qpQuickEvent.getQPComponentsByName().get(name);
    }

    public QPQuickEvent getQPQuickEvent() {
        return qpQuickEvent;
    }

    protected boolean providesOptionsMenu() {
        return false;
    }

    protected int getFragmentLayout() {
        return 0;
    }

    protected void setupFragment(View view) {
    }

    protected void styleViews() {
    }

    protected void bindContents() {
    }

    public boolean shouldReportAnalytics() {
        return false;
    }
}
