package com.dralatix.conference.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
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
		return "Web View";
	}

	@Override
	public void setup(Context context) {
	}

	@Override
	public void tearDown() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void refresh(QMCallback callback) {
	}

	@Override
	public Intent getDetailIntent(Context context, QPObject targetObject) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QPObject targetObject) {
		return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		return null;
	}

	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}
}
