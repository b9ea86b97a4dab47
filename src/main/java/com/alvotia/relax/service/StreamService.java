/*
 * Plays one looping MediaPlayer stream at a time for bound clients and runs a sleep timer,
 * reporting progress over LocalBroadcastManager. play stops any previous player, then marks the
 * state PLAYING right after prepareAsync, before audio is ready. pause and resume touch the player
 * only once it is prepared; before that they only change the state. stop releases the player and
 * resets the flags, and it is called by play, the error paths and onDestroy.
 */
package com.alvotia.relax.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.alvotia.relax.model.StreamItem;

import java.io.IOException;

/**
 * Plays one stream at a time, looping, and runs the sleep timer. Loading, timer ticks and the
 * timer's end are told through LocalBroadcastManager.
 */
public class StreamService extends Service {

  public enum PlaybackState { STOPPED, PLAYING, PAUSED }

  public class StreamBinder extends Binder {
    public StreamService getService() {
      return StreamService.this;
    }
  }

  private final IBinder binder = new StreamBinder();
  private PlaybackState state = PlaybackState.STOPPED;
  private StreamItem currentStream;
  private MediaPlayer player;
  private boolean prepared;
  private CountDownTimer timer;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    stop();
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  public PlaybackState getState() {
    return state;
  }

  public StreamItem getCurrentStream() {
    return currentStream;
  }

  /**
   * Prepares the stream asynchronously; it starts once prepared unless paused meanwhile.
   */
  public void play(StreamItem stream) {
    stop();
    currentStream = stream;
    player = new MediaPlayer();
    player.setLooping(true);
    // Audio starts only if the state is still PLAYING, so a pause during preparation leaves the
    // stream prepared but silent until a later resume.
    player.setOnPreparedListener(mp -> {
      prepared = true;
      if (state == PlaybackState.PLAYING) {
        mp.start();
        sendLoaded(true);
      }
    });
    // Returning true marks the error as handled, and stop leaves the state STOPPED so the
    // presenter can call play again.
    player.setOnErrorListener((mp, what, extra) -> {
      stop();
      sendLoaded(false);
      return true;
    });
    try {
      player.setDataSource(this, Uri.parse(stream.getUri()));
      player.prepareAsync();
      // Set only after prepareAsync returns; if setDataSource throws, the catch leaves the state
      // STOPPED.
      state = PlaybackState.PLAYING;
    } catch (IOException e) {
      stop();
      sendLoaded(false);
    }
  }

  public void pause() {
    if (prepared) {
      player.pause();
    }
    state = PlaybackState.PAUSED;
  }

  public void resume() {
    if (prepared) {
      player.start();
    }
    state = PlaybackState.PLAYING;
  }

  public void stop() {
    if (player != null) {
      player.release();
      player = null;
    }
    prepared = false;
    state = PlaybackState.STOPPED;
  }

  /**
   * Replaces any running timer. Every second the time left is sent; at the end playback pauses.
   */
  public void setTimer(int millis) {
    if (timer != null) {
      timer.cancel();
    }
    // The remaining time in each tick fits the int cast, since it never exceeds the int given to
    // setTimer.
    timer = new CountDownTimer(millis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        send(new Intent("timer_update_intent").putExtra("timer_update_value", (int) millisUntilFinished));
      }

      @Override
      public void onFinish() {
        // Pauses only when playing, but the done broadcast is sent in every case.
        if (state == PlaybackState.PLAYING) {
          pause();
        }
        send(new Intent("timer_done_intent"));
      }
    }.start();
  }

  private void sendLoaded(boolean success) {
    send(new Intent("stream_done_loading_intent").putExtra("stream_done_loading_success", success));
  }

  private void send(Intent intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }
}
