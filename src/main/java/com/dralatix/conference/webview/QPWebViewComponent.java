/*
 * Registers the "Web View" component name and adds nothing else to QPComponent.
 */
package com.dralatix.conference.webview;

import android.content.Context;

import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The web view component. Only its name is used here (info booths depend on it); it opens no
 * screen, so every view lookup returns null.
 */
public class QPWebViewComponent extends QPComponent {

	public QPWebViewComponent(Context context, QPQuickEvent quickEvent, ObjectGraph objectGraph) {
		super(context, quickEvent, objectGraph);
	}

	public static String getComponentName() {
		// The name under which this component is registered.
		return "Web View";
	}
}
