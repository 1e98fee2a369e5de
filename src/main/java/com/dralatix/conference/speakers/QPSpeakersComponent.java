package com.dralatix.conference.speakers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.core.database.QPObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPQuickEvent;

import dagger.ObjectGraph;

/**
 * The event's speakers: only their DAO is used here (by notes linked to a speaker).
 */
public class QPSpeakersComponent extends QPComponent {

	private SpeakerDAO mSpeakerDAO;

	public QPSpeakersComponent(Context context, QPQuickEvent qpSnapEvent, ObjectGraph appObjectGraph) {
		super(context, qpSnapEvent, appObjectGraph);
	}

	public static String getComponentName() {
		return "Speakers";
	}

	@Override
	public void setup(Context context) {
		mSpeakerDAO = new SpeakerDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	public SpeakerDAO getSpeakerDAO() {
		return mSpeakerDAO;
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
	public Intent getDetailIntent(Context context, QPObject qpObject) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QPObject qpObject) {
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
