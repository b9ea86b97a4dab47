package com.alvotia.relax.presenter;

import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.ui.stream.StreamView2;

/**
 * Operations a stream screen calls on its presenter: start and stop, the sleep timer, selecting,
 * playing and stepping through streams, the stream list and the wallpaper.
 */
public interface Presenter {

  void onStop();

  void setSleepTimer(int minutes);

  void selectStream(StreamItem item);

  void onStart(StreamView2 streamView);

  void togglePlayback();

  void nextStream();

  void previousStream();

  void requestStreams();

  void setWallpaper();
}
