/*
 * Dagger members injector and provider for the terms activity. attach() looks up two bindings: the
 * event manager, and the member injector of the parent activity class. get() builds a new activity
 * and injects it, and injectMembers() sets the activity's own field and then passes the object to
 * the parent's injector. attach() must run before either method, or both binding fields are still
 * null.
 */
package com.dralatix.conference.termandcondition.view;

import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.quickstart.configuration.QPMultiEventManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a single request to construct a {@link com.dralatix.conference.termandcondition.view.TermandConditionActivity}
 */
public final class TermandConditionActivity$$InjectAdapter extends Binding<TermandConditionActivity> implements Provider<TermandConditionActivity>, MembersInjector<TermandConditionActivity> {
  /**
   * Binding that supplies the value assigned to the activity's mMultiEventManager field.
   */
  private Binding<QPMultiEventManager> mMultiEventManager;
  /**
   * Injector for the fields that the parent activity class declares, so inherited injections are
   * filled too.
   */
  private Binding<QMActionBarFragmentActivity> supertype;
  public TermandConditionActivity$$InjectAdapter() {
    super("com.dralatix.conference.termandcondition.view.TermandConditionActivity", "members/com.dralatix.conference.termandcondition.view.TermandConditionActivity", false, TermandConditionActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    // Fetches the binding by its fully qualified key, with this activity named as the type that
    // needs it.
    mMultiEventManager = (Binding<QPMultiEventManager>) linker.requestBinding("com.dralatix.quickstart.configuration.QPMultiEventManager", TermandConditionActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the parent class, not for a way to
    // construct it.
    supertype = (Binding<QMActionBarFragmentActivity>) linker.requestBinding("members/com.dralatix.qmactivity.QMActionBarFragmentActivity", TermandConditionActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set and none into the constructor set, because the
    // activity is built with a no-argument constructor.
    injectMembersBindings.add(mMultiEventManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public TermandConditionActivity get() {
    TermandConditionActivity result = new TermandConditionActivity();
    // A new instance on every call, filled in through the same path that field-only injection
    // uses.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(TermandConditionActivity object) {
    object.mMultiEventManager = mMultiEventManager.get();
    // Runs after the subclass field is set, so the parent's injected fields are filled last.
    supertype.injectMembers(object);
  }
}
