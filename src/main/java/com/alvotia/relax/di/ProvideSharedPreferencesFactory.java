/*
 * Supplies default shared preferences through the preferences module, taking the application from
 * its provider each time get runs and rejecting a null result with an exception.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;

public final class ProvideSharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final PreferencesModule module;

   public ProvideSharedPreferencesFactory(PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static dagger.internal.Factory<SharedPreferences> create(PreferencesModule module, javax.inject.Provider<Application> applicationProvider) {
      return new ProvideSharedPreferencesFactory(module, applicationProvider);
   }

   public SharedPreferences provideSharedPreferences() {
      // Without the caching wrapper the component adds, each call asks PreferenceManager again;
      // the component keeps the first result and reuses it.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideSharedPreferences(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SharedPreferences get() {
      return this.provideSharedPreferences();
   }
}
