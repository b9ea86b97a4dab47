package com.alvotia.relax.ui.stream;

import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.presenter.Presenter;

import java.util.List;

/**
 * Sits between the screen (host) and musicPlayer. Screen events are forwarded to the player, and
 * player callbacks are passed on to host.
 */
public class StreamPresenterImpl implements StreamPresenter, StreamView2 {
  private StreamView host;
  private Presenter musicPlayer;

  public StreamPresenterImpl(StreamView host, Presenter musicPlayer) {
    this.host = host;
    this.musicPlayer = musicPlayer;
  }

  @Override
  public void showCurrentStream() {
    // Passes itself so the player reports back through the StreamView2 methods below.
    musicPlayer.showStreamItem(this);
  }

  @Override
  public void onProgressChanged(int progress) {
    musicPlayer.setProgress(progress);
  }

  @Override
  public void onStreamPlayingChanged(StreamItem item, boolean isPlaying) {
    host.onStreamPlayingChanged(item, isPlaying);
  }

  @Override
  public void onStreamClicked(StreamItem streamItem) {
    musicPlayer.showDetail(streamItem);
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
  public void onLoadingStarted() {
    musicPlayer.showLoading();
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
  public void onLoadingFinished() {
    musicPlayer.hideLoading();
  }

  @Override
  public void onRefreshRequested() {
    musicPlayer.refresh();
  }

  @Override
  public void onRetryRequested() {
    musicPlayer.retry();
  }

  @Override
  public void onClearRequested() {
    musicPlayer.clearContent();
  }

  @Override
  public void onCancelRequested() {
    musicPlayer.cancel();
  }

  /**
   * Config and ad requests go to host, not to the player.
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
