package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;

public final class ProvideSharedPreferencesFactory implements a.a.b_2 {
   private final javax.a.a_2<Application> applicationProvider;
   private final PreferencesModule module;

   /**
    * Asserts check arguments only with assertions enabled. The application provider must be set
    * before this factory is used.
    */
   public ProvideSharedPreferencesFactory(PreferencesModule module, javax.a.a_2<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static a.a.b_2<SharedPreferences> create(PreferencesModule module, javax.a.a_2<Application> applicationProvider) {
      return new ProvideSharedPreferencesFactory(module, applicationProvider);
   }

   /**
    * Resolves preferences from the application at call time, giving the application's default
    * preferences on every call.
    */
   public SharedPreferences provideSharedPreferences() {
      return a.a.c_2.a(this.module.provideSharedPreferences(this.applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Object b() {
      return this.provideSharedPreferences();
   }
}
