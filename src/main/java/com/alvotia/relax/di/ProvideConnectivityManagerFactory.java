/*
 * Supplies the connectivity manager through the network module, looked up on the application taken
 * from its provider each time get runs. Unless the caller caches the result, every get repeats the
 * system-service lookup.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.net.ConnectivityManager;

public final class ProvideConnectivityManagerFactory implements dagger.internal.Factory<ConnectivityManager> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final NetworkModule module;

   public ProvideConnectivityManagerFactory(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static dagger.internal.Factory<ConnectivityManager> create(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
      return new ProvideConnectivityManagerFactory(module, applicationProvider);
   }

   public ConnectivityManager provideConnectivityManager() {
      // getSystemService can return null, and checkNotNull turns that into an immediate exception
      // carrying the given message.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideConnectivityManager(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ConnectivityManager get() {
      return this.provideConnectivityManager();
   }
}
