/*
 * Callbacks handed to the music player at onStart; they mirror StreamView, with the three config
 * steps named as requests.
 */
package com.alvotia.relax.ui.stream;

import com.alvotia.relax.model.StreamItem;

import java.util.List;

public interface StreamView2 {

  void onStreamPlayingChanged(StreamItem item, boolean isPlaying);

  void showMessage(String message);

  void showStreams(List<StreamItem> streamItems);

  void onStreamSelected(StreamItem item);

  void showTimer(String remain);

  void showPlaying();

  void showPaused();

  void showLoading();

  void onFetchConfigRequested();

  void onSetupAdsRequested();

  void onInitConfigRequested();

}
