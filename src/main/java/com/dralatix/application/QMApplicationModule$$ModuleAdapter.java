/*
 * Tells Dagger's runtime about QMApplicationModule: which member classes it may inject and the one
 * provides binding it contributes. The object graph calls newModule to get a module instance, then
 * getBindings to register a binding keyed by the fully qualified name of QPMultiEventManager. That
 * binding's get forwards to the module's provideMultiEventManager. Injected member classes are
 * keyed as their class name with a "members/" prefix.
 */
package com.dralatix.application;

import com.dralatix.quickstart.configuration.QPMultiEventManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * The adapter that code generation would write for {@link QMApplicationModule}; written by hand,
 * as the Dagger compiler is not used in this build.
 */
public final class QMApplicationModule$$ModuleAdapter extends ModuleAdapter<QMApplicationModule> {
  private static final String[] INJECTS = { "members/com.dralatix.conference.termandcondition.view.TermandConditionActivity", "members/com.dralatix.conference.settings.service.SettingsNetworkHelperImpl", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QMApplicationModule$$ModuleAdapter() {
    // Arguments are the module, its injects, static injections, overrides, includes, complete and
    // library.
    super(QMApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public QMApplicationModule newModule() {
    return new QMApplicationModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, QMApplicationModule module) {
    bindings.contributeProvidesBinding("com.dralatix.quickstart.configuration.QPMultiEventManager", new ProvideMultiEventManagerProvidesAdapter(module));
  }

  /**
   * A binding for the multi-event manager, from the module's provides method.
   */
  public static final class ProvideMultiEventManagerProvidesAdapter extends ProvidesBinding<QPMultiEventManager> implements Provider<QPMultiEventManager> {
    private final QMApplicationModule module;

    public ProvideMultiEventManagerProvidesAdapter(QMApplicationModule module) {
      // The second argument marks the binding as not a singleton, so every get calls the module
      // again, which returns the instance from getInstance.
      super("com.dralatix.quickstart.configuration.QPMultiEventManager", false, "com.dralatix.application.QMApplicationModule", "provideMultiEventManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public QPMultiEventManager get() {
      return module.provideMultiEventManager();
    }
  }
}
