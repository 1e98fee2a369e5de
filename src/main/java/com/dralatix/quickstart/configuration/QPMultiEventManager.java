package com.dralatix.quickstart.configuration;

import com.dralatix.core.data.dao.MySnapEventDAO;

/**
 * Knows the container and the events of the app, and which event is current.
 */
public interface QPMultiEventManager {

    String getContainerAppId();

    QPQuickEvent getContainerQuickEvent();

    boolean isSnapAppContainerEnabled();

    String getCurrentQuickEventId();

    void setCurrentQuickEventId(String appId);

    QPQuickEvent getCurrentQuickEvent();

    QPQuickEvent getSnapEventByAppId(String appId);

    MySnapEventDAO getMySnapEventDAO();
}
