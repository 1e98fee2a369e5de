/*
 * Creates the speaker DAO when the component is set up and hands it out. getSpeakerDAO returns
 * null until setup has run.
 */
package com.dralatix.conference.speakers;

import android.content.Context;

import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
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
		// The DAO gets the event's data context and locale manager as they are at setup time.
		mSpeakerDAO = new SpeakerDAOImpl(getQPQuickEvent().getQPContext(), getQPQuickEvent().getQPEventLocaleManager());
	}

	public SpeakerDAO getSpeakerDAO() {
		return mSpeakerDAO;
	}
}
