/*
 * Declares for Dagger the two classes the graph may inject, and answers every request for
 * QPMultiEventManager with the instance from QPMultiEventManagerImpl.getInstance. The module
 * adapter's binding calls this method.
 */
package com.dralatix.application;

import com.dralatix.conference.settings.service.SettingsNetworkHelperImpl;
import com.dralatix.conference.termandcondition.view.TermandConditionActivity;
import com.dralatix.quickstart.configuration.QPMultiEventManager;
import com.dralatix.quickstart.configuration.QPMultiEventManagerImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the multi-event manager to the classes that inject it.
 */
@Module(injects = {TermandConditionActivity.class, SettingsNetworkHelperImpl.class})
public class QMApplicationModule {

    @Provides
    QPMultiEventManager provideMultiEventManager() {
        return QPMultiEventManagerImpl.getInstance();
    }
}
