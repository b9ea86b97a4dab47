/*
 * Hands out the application held by an ApplicationModule; checkNotNull turns a null one into a
 * NullPointerException.
 */
package com.alvotia.relax.di;

import android.app.Application;

public final class ProvideApplicationFactory implements dagger.internal.Factory<Application> {
   private final ApplicationModule module;

   public ProvideApplicationFactory(ApplicationModule module) {
      // Asserts run only when assertions are enabled, so otherwise a null module fails later, on
      // the first get.
      assert module != null;

      this.module = module;
   }

   public static dagger.internal.Factory<Application> create(ApplicationModule module) {
      return new ProvideApplicationFactory(module);
   }

   public Application provideApplication() {
      return dagger.internal.Preconditions.checkNotNull(this.module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Application get() {
      return this.provideApplication();
   }
}
