package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.alvotia.relax.presenter.Presenter;

/**
 * Feeds the module's provideRepository with values read from three providers at call time, not at
 * construction.
 */
public final class ProvideRepositoryFactory implements a.a.b_2 {
   private final javax.a.a_2<Application> applicationProvider;
   private final DataModule module;
   private final javax.a.a_2<SharedPreferences> preferencesProvider;
   private final javax.a.a_2<ConnectivityManager> connectivityManagerProvider;

   /**
    * Each assert checks its argument just before it is stored. With assertions off, nulls are
    * stored unchecked.
    */
   public ProvideRepositoryFactory(DataModule module, javax.a.a_2<Application> applicationProvider, javax.a.a_2<SharedPreferences> preferencesProvider, javax.a.a_2<ConnectivityManager> connectivityManagerProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;

      assert preferencesProvider != null;

      this.preferencesProvider = preferencesProvider;

      assert connectivityManagerProvider != null;

      this.connectivityManagerProvider = connectivityManagerProvider;
   }

   public static a.a.b_2<Presenter> create(DataModule module, javax.a.a_2<Application> applicationProvider, javax.a.a_2<SharedPreferences> preferencesProvider, javax.a.a_2<ConnectivityManager> connectivityManagerProvider) {
      return new ProvideRepositoryFactory(module, applicationProvider, preferencesProvider, connectivityManagerProvider);
   }

   /**
    * Every call reads all three providers again and lets the module build a new presenter.
    */
   public Presenter provideRepository() {
      return a.a.c_2.a(this.module.provideRepository(this.applicationProvider.b(), this.preferencesProvider.b(), this.connectivityManagerProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Untyped accessor that gives the same result as provideRepository.
    */
   @Override
   public Object b() {
      return this.provideRepository();
   }
}
