/*
 * Contract for finding the container event, any event by app id, the event currently selected, and
 * whether container mode is on.
 */
package com.dralatix.quickstart.configuration;

/**
 * Knows the container and the events of the app, and which event is current.
 */
public interface QPMultiEventManager {

    String getContainerAppId();

    QPQuickEvent getContainerQuickEvent();

    boolean isSnapAppContainerEnabled();

    String getCurrentQuickEventId();

    QPQuickEvent getCurrentQuickEvent();

    QPQuickEvent getSnapEventByAppId(String appId);
}
