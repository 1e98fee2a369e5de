package com.dralatix.conference.termandcondition.dao;

import com.dralatix.conference.termandcondition.model.QPTermAndConditionLiterals;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

/**
 * @class TermandConditionDao
 * Interface to Database View for Term and Condition Component
 */
public abstract class TermandConditionDao extends QPBaseDAO<QPTermAndConditionLiterals>{

	
	
	/**
	 * Subclasses supply the queries; this base only forwards the context and locale accessor to
	 * QPBaseDAO for QPTermAndConditionLiterals rows.
	 */
	public TermandConditionDao(QPContext context,
			QPLocaleAccessor qpLocaleAccessor) {
		super(context, qpLocaleAccessor);
	}

	/**
	 * This Method is used to get the term and condition value by key from database
	 * @param termCondition
	 * @return term and condition value from database if exist or returns empty String
	 */
	public abstract String getTermAndConditionValue(String termCondition);
	
	
}
