/*
 * Declares how exhibitors are read: a listing plus two filters that keep only exhibitors placed on
 * a map, and the object type name that ties exhibitor rows to landmark links. The filters hand
 * back open cursors, which the caller must close.
 */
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
		// This value is matched against LandmarkLinks.objectType when the filters join the links,
		// so it must equal the type stored in those rows.
		return "Exhibitor";
	}

	/**
	 * The exhibitors whose company holds the keyword, ignoring case (all for an empty one), that
	 * are linked to a published landmark of the map, or of any map when mapId is empty.
	 */
	abstract public Cursor getExhibitorsFilterByCompany(String mapId, String keyword);

	/** As getExhibitorsFilterByCompany, by booth number. */
	abstract public Cursor getExhibitorsFilterByBoothNumber(String mapId, String keyword);
}
