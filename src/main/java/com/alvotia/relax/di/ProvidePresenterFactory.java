/*
 * Builds the stream presenter through the stream module, passing the repository taken from its
 * provider when get runs; a null presenter causes an exception.
 */
package com.alvotia.relax.di;

import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.StreamPresenter;

public final class ProvidePresenterFactory implements dagger.internal.Factory<StreamPresenter> {
   private final javax.inject.Provider<Presenter> repositoryProvider;
   private final StreamModule module;

   public ProvidePresenterFactory(StreamModule module, javax.inject.Provider<Presenter> repositoryProvider) {
      assert module != null;

      this.module = module;

      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
   }

   public static dagger.internal.Factory<StreamPresenter> create(StreamModule module, javax.inject.Provider<Presenter> repositoryProvider) {
      return new ProvidePresenterFactory(module, repositoryProvider);
   }

   public StreamPresenter providePresenter() {
      // The repository is fetched first, so a failure building it surfaces here; with the
      // component's caching, every presenter made there shares one repository and the module's
      // single view.
      return dagger.internal.Preconditions.checkNotNull(this.module.providePresenter(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public StreamPresenter get() {
      return this.providePresenter();
   }
}
