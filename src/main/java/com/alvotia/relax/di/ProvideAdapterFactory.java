/*
 * Builds the stream grid adapter by asking the stream module, with the Glide client fetched from
 * its provider at call time. A null result is rejected with an exception instead of being
 * returned.
 */
package com.alvotia.relax.di;

import com.bumptech.glide.RequestManager;
import com.alvotia.relax.ui.stream.StreamGridAdapter;

public final class ProvideAdapterFactory implements dagger.internal.Factory<StreamGridAdapter> {
   private final javax.inject.Provider<RequestManager> clientProvider;
   private final StreamModule module;

   public ProvideAdapterFactory(StreamModule module, javax.inject.Provider<RequestManager> clientProvider) {
      assert module != null;

      this.module = module;

      assert clientProvider != null;

      this.clientProvider = clientProvider;
   }

   public static dagger.internal.Factory<StreamGridAdapter> create(StreamModule module, javax.inject.Provider<RequestManager> clientProvider) {
      return new ProvideAdapterFactory(module, clientProvider);
   }

   public StreamGridAdapter provideAdapter() {
      // The client is resolved before the module is asked; in the component that provider is
      // cached, so every adapter made there shares one client.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideAdapter(this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public StreamGridAdapter get() {
      return this.provideAdapter();
   }
}
