package com.alvotia.relax.di;

import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.StreamPresenter;

public final class ProvidePresenterFactory implements a.a.b_2 {
   private final javax.a.a_2<Presenter> repositoryProvider;
   private final StreamModule module;

   /**
    * The module carries the StreamView, so one factory always builds presenters for one view.
    */
   public ProvidePresenterFactory(StreamModule module, javax.a.a_2<Presenter> repositoryProvider) {
      assert module != null;

      this.module = module;

      assert repositoryProvider != null;

      this.repositoryProvider = repositoryProvider;
   }

   public static a.a.b_2<StreamPresenter> create(StreamModule module, javax.a.a_2<Presenter> repositoryProvider) {
      return new ProvidePresenterFactory(module, repositoryProvider);
   }

   /**
    * Reads the repository provider on each call and passes it, with the module's stored view, into
    * a new StreamPresenterImpl.
    */
   public StreamPresenter providePresenter() {
      return a.a.c_2.a(this.module.providePresenter(this.repositoryProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Object b() {
      return this.providePresenter();
   }
}
