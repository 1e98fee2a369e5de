/*
 * All lookups happen once, in the constructor. The exchange DAO and then, if needed, the lead DAO
 * are asked whether a record exists for the attendee id and the user's attendee id, and the answer
 * is kept in mExchanged. The two getters combine that flag with the attendee's own allow flags.
 */
package com.dralatix.conference.attendees.view.details;

import com.dralatix.conference.attendees.model.QPAttendee;
import com.dralatix.conference.contactexchange.dao.MyContactExchangeDAO;
import com.dralatix.conference.contactexchange.model.QPMyContactExchange;
import com.dralatix.conference.core.user.QPUserManagerInterface;
import com.dralatix.conference.leadgeneration.dao.MyLeadGenerationDAO;
import com.dralatix.conference.leadgeneration.model.QPMyLeadGeneration;

/**
 * Email and phone show where the attendee allows them, or where a contact exchange or a lead
 * links the user and the attendee. Either DAO may be null (its component is not configured).
 */
public class AttendeePrivacySettingsImpl implements AttendeePrivacySettings {

	private final QPAttendee mAttendee;
	private final boolean mExchanged;

	public AttendeePrivacySettingsImpl(QPAttendee attendee, MyContactExchangeDAO exchangeDAO,
			MyLeadGenerationDAO generationDAO, QPUserManagerInterface userManager) {
		mAttendee = attendee;
		String attendeeId = attendee.getAttendeeId();
		String userAttendeeId = userManager.getUserAttendeeId();
		boolean exchanged = false;
		if (exchangeDAO != null) {
			QPMyContactExchange exchange = exchangeDAO.init(attendeeId, userAttendeeId);
			exchanged = exchange.exists();
			// Each record is invalidated right after exists is read; only the boolean is kept.
			exchange.invalidate();
		}
		// Leads are looked up only when no exchange was found.
		if (!exchanged && generationDAO != null) {
			QPMyLeadGeneration lead = generationDAO.init(attendeeId, userAttendeeId);
			exchanged = lead.exists();
			lead.invalidate();
		}
		mExchanged = exchanged;
	}

	@Override
	public boolean isEmailVisible() {
		// Example: an attendee who does not allow email, but who has an exchange or a lead with
		// the user, still shows the email.
		return mAttendee.getAllowEmail() || mExchanged;
	}

	@Override
	public boolean isPhoneVisible() {
		return mAttendee.getAllowPhone() || mExchanged;
	}
}
