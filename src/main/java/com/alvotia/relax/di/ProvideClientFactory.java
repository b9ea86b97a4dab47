package com.alvotia.relax.di;

import android.app.Application;

import com.a.a.h_2;

/**
 * Shares the network module with the connectivity factory, because the component passes both the
 * same module instance.
 */
public final class ProvideClientFactory implements a.a.b_2 {
   private final javax.a.a_2<Application> applicationProvider;
   private final NetworkModule module;

   public ProvideClientFactory(NetworkModule module, javax.a.a_2<Application> applicationProvider) {
      assert module != null;

      this.module = module;

      assert applicationProvider != null;

      this.applicationProvider = applicationProvider;
   }

   public static a.a.b_2<h_2> create(NetworkModule module, javax.a.a_2<Application> applicationProvider) {
      return new ProvideClientFactory(module, applicationProvider);
   }

   /**
    * Builds the client from the application through the module on each call.
    */
   public h_2 provideClient() {
      return a.a.c_2.a(this.module.provideClient(this.applicationProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Object b() {
      return this.provideClient();
   }
}
