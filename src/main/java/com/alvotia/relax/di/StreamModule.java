package com.alvotia.relax.di;

import com.bumptech.glide.RequestManager;
import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.StreamGridAdapter;
import com.alvotia.relax.ui.stream.StreamPresenter;
import com.alvotia.relax.ui.stream.StreamPresenterImpl;
import com.alvotia.relax.ui.stream.StreamView;

public class StreamModule {
   /**
    * Despite its name, this holds the view. Every presenter this module makes talks to that same
    * view.
    */
   private StreamView presenter;

   public StreamModule(StreamView view) {
      this.presenter = view;
   }

   /**
    * Makes a new adapter on each call, wrapping the client handed in.
    */
   public StreamGridAdapter provideAdapter(RequestManager client) {
      return new StreamGridAdapter(client);
   }

   public StreamPresenter providePresenter(Presenter repository) {
      return new StreamPresenterImpl(this.presenter, repository);
   }
}
