/*
 * Creates the stream screen's objects: a grid adapter built around the given Glide client, and a
 * presenter that joins the repository to the view passed at construction. Using a different view
 * means building a new module and component.
 */
package com.alvotia.relax.di;

import com.bumptech.glide.RequestManager;
import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.StreamGridAdapter;
import com.alvotia.relax.ui.stream.StreamPresenter;
import com.alvotia.relax.ui.stream.StreamPresenterImpl;
import com.alvotia.relax.ui.stream.StreamView;

public class StreamModule {
   /**
    * Every presenter this module makes talks to this same view.
    */
   private StreamView view;

   public StreamModule(StreamView view) {
      this.view = view;
   }

   public StreamGridAdapter provideAdapter(RequestManager client) {
      return new StreamGridAdapter(client);
   }

   public StreamPresenter providePresenter(Presenter repository) {
      return new StreamPresenterImpl(this.view, repository);
   }
}
