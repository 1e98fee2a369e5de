/*
 * Abstract base for the info booth DAOs. It fixes the object type name and declares two list
 * queries: one by booth group and one by attendee plus category.
 */
package com.dralatix.conference.infobooths.dao;

import android.database.Cursor;

import com.dralatix.conference.infobooths.model.QPInfoBooth;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

abstract public class InfoBoothDAO extends QPBaseDAO<QPInfoBooth> implements QPObjectTypeNameProvider{


    public InfoBoothDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    @Override
    public String getObjectTypeName() {
        return "InfoBooth";
    }

    /**
     * Implementations return booths reached through groups whose parentId matches the given id.
     */
    abstract public Cursor getListData(String infoboothGroupId);

    /**
     * Implementations may return null rather than a cursor, as InfoBoothDAOImpl does for an empty
     * category.
     */
    abstract public Cursor getListData(String attendeeId, String category);
}
