/*
 * Builds the repository from three inputs, the application, shared preferences and connectivity
 * manager, each pulled from its own provider when get runs, and hands them to the data module. A
 * null repository is rejected with an exception.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.alvotia.relax.presenter.Presenter;

public final class ProvideRepositoryFactory implements dagger.internal.Factory<Presenter> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final DataModule module;
   private final javax.inject.Provider<SharedPreferences> preferencesProvider;
   private final javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;

   /**
    * The four arguments are asserted non-null one by one; with assertions off, a null provider is
    * stored and fails only on the first get.
    */
   public ProvideRepositoryFactory(DataModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;

      assert preferencesProvider != null;

      this.preferencesProvider = preferencesProvider;

      assert connectivityManagerProvider != null;

      this.connectivityManagerProvider = connectivityManagerProvider;
   }

   public static dagger.internal.Factory<Presenter> create(DataModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
      return new ProvideRepositoryFactory(module, applicationProvider, preferencesProvider, connectivityManagerProvider);
   }

   public Presenter provideRepository() {
      // Java evaluates arguments left to right, so the application is fetched before preferences
      // and the connectivity manager, and an exception in an earlier lookup stops the later ones.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideRepository(this.applicationProvider.get(), this.preferencesProvider.get(), this.connectivityManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Gives the same result as provideRepository.
    */
   @Override
   public Presenter get() {
      return this.provideRepository();
   }
}
