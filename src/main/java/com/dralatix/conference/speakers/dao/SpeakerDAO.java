/*
 * Base DAO for speakers that fixes the object type name to "Speaker". SpeakerDAOImpl supplies the
 * row creation and listing methods.
 */
package com.dralatix.conference.speakers.dao;

import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public abstract class SpeakerDAO extends QPBaseDAO<QPSpeaker> implements QPObjectTypeNameProvider {

	/**
	 * Passes the data context and locale accessor straight to QPBaseDAO.
	 */
	public SpeakerDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public String getObjectTypeName() {
		return "Speaker";
	}
}
