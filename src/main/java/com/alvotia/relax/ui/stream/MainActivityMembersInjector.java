/*
 * Fills MainActivity's presenter and adapter fields from the two providers it is built with,
 * through create or the constructor. The asserts only check for null providers when assertions are
 * enabled.
 */
package com.alvotia.relax.ui.stream;

public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<StreamPresenter> presenterProvider;

  private final javax.inject.Provider<StreamGridAdapter> adapterProvider;

  public MainActivityMembersInjector(
      javax.inject.Provider<StreamPresenter> presenterProvider,
      javax.inject.Provider<StreamGridAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<StreamPresenter> presenterProvider,
      javax.inject.Provider<StreamGridAdapter> adapterProvider) {
    return new MainActivityMembersInjector(presenterProvider, adapterProvider);
  }

  /**
   * Each call takes a fresh get() from both providers and writes the fields directly; a null
   * instance throws NullPointerException before any provider is touched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
