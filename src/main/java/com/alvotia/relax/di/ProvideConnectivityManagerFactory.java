package com.alvotia.relax.di;

import android.app.Application;
import android.net.ConnectivityManager;

public final class ProvideConnectivityManagerFactory implements a.a.b_2 {
   private final javax.a.a_2<Application> applicationProvider;
   private final NetworkModule module;

   /**
    * Asserts fire only with assertions enabled. Otherwise a null module or provider surfaces
    * later, on the first provide call.
    */
   public ProvideConnectivityManagerFactory(NetworkModule module, javax.a.a_2<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static a.a.b_2<ConnectivityManager> create(NetworkModule module, javax.a.a_2<Application> applicationProvider) {
      return new ProvideConnectivityManagerFactory(module, applicationProvider);
   }

   /**
    * Looks the service up from the application on each call, since the module keeps no state.
    */
   public ConnectivityManager provideConnectivityManager() {
      return a.a.c_2.a(this.module.provideConnectivityManager(this.applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Object b() {
      return this.provideConnectivityManager();
   }
}
