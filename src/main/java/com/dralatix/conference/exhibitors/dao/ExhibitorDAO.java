package com.dralatix.conference.exhibitors.dao;

import android.database.Cursor;

import com.dralatix.conference.exhibitors.model.QPExhibitor;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public abstract class ExhibitorDAO extends QPBaseDAO<QPExhibitor> implements QPObjectTypeNameProvider {

	public ExhibitorDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
		super(qpContext, qpLocaleAccessor);
	}

	@Override
	public String getObjectTypeName() {
		return "Exhibitor";
	}

	/** The exhibitors whose company holds the keyword, ignoring case; all for an empty one. */
	abstract public Cursor getExhibitorsFilterByCompany(String keyword);

	/** The exhibitors whose booth number holds the keyword; all for an empty one. */
	abstract public Cursor getExhibitorsFilterByBoothNumber(String keyword);
}
