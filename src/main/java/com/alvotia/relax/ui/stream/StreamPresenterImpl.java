/*
 * Sits between a StreamView host and a music player presenter. User commands such as play, next or
 * sleep timer go straight to the player. The player's callbacks come back through the StreamView2
 * side of this object and go straight to the host. onStart hands this object to the player. The
 * three config requests are renamed onto the host's ad and remote-config methods.
 */
package com.alvotia.relax.ui.stream;

import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.presenter.Presenter;

import java.util.List;

public class StreamPresenterImpl implements StreamPresenter, StreamView2 {
  private StreamView host;
  private Presenter musicPlayer;

  public StreamPresenterImpl(StreamView host, Presenter musicPlayer) {
    this.host = host;
    this.musicPlayer = musicPlayer;
  }

  @Override
  public void onStart() {
    musicPlayer.onStart(this);
  }

  @Override
  public void setSleepTimer(int minutes) {
    musicPlayer.setSleepTimer(minutes);
  }

  @Override
  public void onStreamPlayingChanged(StreamItem item, boolean isPlaying) {
    host.onStreamPlayingChanged(item, isPlaying);
  }

  @Override
  public void selectStream(StreamItem streamItem) {
    musicPlayer.selectStream(streamItem);
  }

  @Override
  public void showMessage(String message) {
    host.showMessage(message);
  }

  @Override
  public void showStreams(List<StreamItem> streamItems) {
    host.showStreams(streamItems);
  }

  @Override
  public void onStop() {
    musicPlayer.onStop();
  }

  @Override
  public void onStreamSelected(StreamItem current) {
    host.onStreamSelected(current);
  }

  @Override
  public void showTimer(String time) {
    host.showTimer(time);
  }

  @Override
  public void showPlaying() {
    host.showPlaying();
  }

  @Override
  public void showPaused() {
    host.showPaused();
  }

  @Override
  public void showLoading() {
    host.showLoading();
  }

  @Override
  public void togglePlayback() {
    musicPlayer.togglePlayback();
  }

  @Override
  public void nextStream() {
    musicPlayer.nextStream();
  }

  @Override
  public void previousStream() {
    musicPlayer.previousStream();
  }

  @Override
  public void requestStreams() {
    musicPlayer.requestStreams();
  }

  @Override
  public void setWallpaper() {
    musicPlayer.setWallpaper();
  }

  /**
   * Player-side requests to refresh remote config or set up ads become calls on the host, which
   * does the work.
   */
  @Override
  public void onFetchConfigRequested() {
    host.fetchRemoteConfig();
  }

  @Override
  public void onSetupAdsRequested() {
    host.setupInterstitialAd();
  }

  @Override
  public void onInitConfigRequested() {
    host.initRemoteConfig();
  }
}
