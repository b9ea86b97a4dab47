/*
 * Screen callbacks the presenter forwards to: playback state, stream list, timer, messages, and
 * the three ad and remote-config steps.
 */
package com.alvotia.relax.ui.stream;

import com.alvotia.relax.model.StreamItem;

import java.util.List;

public interface StreamView {
  void onStreamPlayingChanged(StreamItem item, boolean isPlaying);

  void showMessage(String message);

  void showStreams(List<StreamItem> streamItems);

  void onStreamSelected(StreamItem current);

  void showTimer(String time);

  void showPlaying();

  void showPaused();

  void showLoading();

  void setupInterstitialAd();
  void initRemoteConfig();
  void fetchRemoteConfig();
}
