package com.alvotia.relax.di;

import com.a.a.h_2;
import com.alvotia.relax.ui.stream.StreamGridAdapter;

/**
 * Mirrors the presenter factory, but draws on the client provider instead of the repository.
 */
public final class ProvideAdapterFactory implements a.a.b_2 {
   private final javax.a.a_2<h_2> clientProvider;
   private final StreamModule module;

   public ProvideAdapterFactory(StreamModule module, javax.a.a_2<h_2> clientProvider) {
      assert module != null;

      this.module = module;

      assert clientProvider != null;

      this.clientProvider = clientProvider;
   }

   public static a.a.b_2<StreamGridAdapter> create(StreamModule module, javax.a.a_2<h_2> clientProvider) {
      return new ProvideAdapterFactory(module, clientProvider);
   }

   /**
    * Each call reads the client provider and builds a new StreamGridAdapter around that client.
    */
   public StreamGridAdapter provideAdapter() {
      return a.a.c_2.a(this.module.provideAdapter(this.clientProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Object b() {
      return this.provideAdapter();
   }
}
