/*
 * Supplies the Glide request manager through the network module, resolving the application from
 * its provider on each get and rejecting a null result with an exception.
 */
package com.alvotia.relax.di;

import android.app.Application;

import com.bumptech.glide.RequestManager;

public final class ProvideClientFactory implements dagger.internal.Factory<RequestManager> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final NetworkModule module;

   public ProvideClientFactory(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static dagger.internal.Factory<RequestManager> create(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
      return new ProvideClientFactory(module, applicationProvider);
   }

   public RequestManager provideClient() {
      // Glide.with on the application context ties requests to the application's lifetime rather
      // than to any one screen.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideClient(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public RequestManager get() {
      return this.provideClient();
   }
}
