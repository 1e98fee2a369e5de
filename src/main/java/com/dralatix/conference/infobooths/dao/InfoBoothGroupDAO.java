/*
 * Abstract base for the info booth group DAOs, reporting the type name "InfoBooth". Both list
 * methods return null here, so callers get no data unless a subclass overrides them, as
 * InfoBoothGroupDAOImpl does.
 */
package com.dralatix.conference.infobooths.dao;

import android.database.Cursor;

import com.dralatix.conference.infobooths.model.QPInfoBoothGroup;
import com.dralatix.core.QPContext;
import com.dralatix.core.data.QPBaseDAO;
import com.dralatix.core.data.QPObjectTypeNameProvider;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

abstract public class InfoBoothGroupDAO extends QPBaseDAO<QPInfoBoothGroup> implements QPObjectTypeNameProvider{


    public InfoBoothGroupDAO(QPContext qpContext, QPLocaleAccessor qpLocaleAccessor) {
        super(qpContext, qpLocaleAccessor);
    }

    @Override
    public String getObjectTypeName() {
        return "InfoBooth";
    }

    public Cursor getListData(String attendeeId) {
        return null;
    }

    public Cursor getSubLevelData(String parentId) {
        return null;
    }
}
