package com.alvotia.relax.ui.stream;

import com.alvotia.relax.model.StreamItem;

/**
 * Screen events that MainActivity sends to its presenter.
 */
public interface StreamPresenter {
  void onStart();

  void setSleepTimer(int minutes);

  void selectStream(StreamItem streamItem);

  void onStop();

  void togglePlayback();

  void nextStream();

  void previousStream();

  void requestStreams();

  void setWallpaper();
}
