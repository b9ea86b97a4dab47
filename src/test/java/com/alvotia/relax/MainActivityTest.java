/*
 * Robolectric tests that drive the real player screen against the real StreamService and check
 * what a user would see: title, background, play icon, spinner, toasts, dialogs and the saved
 * sound. setUp creates the service and registers its binder for bindService, so the activity's
 * bind reaches that same instance. Each test starts an activity with start(), taps through click()
 * and runs the main looper, so posted work and broadcasts are handled before the asserts.
 * Preferences written before start() decide which sound is shown first and how playback is
 * allowed.
 */
package com.alvotia.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotia.relax.service.StreamService;
import com.alvotia.relax.service.StreamService.PlaybackState;
import com.alvotia.relax.ui.custom.CustomTimePicker;
import com.alvotia.relax.ui.custom.TimePickerDialog;
import com.alvotia.relax.ui.stream.MainActivity;
import com.alvotia.relax.util.AdsConfig;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * What the player screen does, through the app as a whole: SleeplyApplication,
 * MainActivity with its injected presenter, and the real StreamService.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private Application app;
  private StreamService service;
  /**
   * Kept so a test can drive later lifecycle steps; the saved-sound test uses it to pause, stop
   * and destroy the activity.
   */
  private ActivityController<? extends MainActivity> controller;
  private MainActivity activity;

  /** Counts the ad flow's ends; the ad stand-in answers each request at once. */
  public static class CountingActivity extends MainActivity {
    /**
     * Raised once by each call of the override below; the ads test compares it before and after
     * the calls.
     */
    int adsFinished;

    @Override
    public void onInterstitialAdFinished() {
      adsFinished++;
    }
  }

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Gives every data source a length of 60000 ms and no preparation delay, so Robolectric's
    // media player can prepare any sound.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    service = Robolectric.buildService(StreamService.class).create().get();
    // Any bindService for StreamService now receives this service's binder, so the activity and
    // the asserts see one service.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamService.class), service.onBind(null));
  }

  private void start(Class<? extends MainActivity> type) {
    // setup runs create, start, post-create, resume and visible in order.
    controller = Robolectric.buildActivity(type).setup();
    activity = controller.get();
    // Runs the main looper's queued tasks, so work posted during start is done before the checks.
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private int drawable(int id) {
    // Compares drawables by the resource id that Robolectric's shadow recorded when each was
    // created.
    return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  private SharedPreferences preferences() {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  @Test
  public void startStoresAdIdsAndShowsTitleBarAndSound() {
    start(MainActivity.class);

    // The ad ids are read from the file opened with a null name, not from the default preferences;
    // no native id is stored there.
    SharedPreferences adIds = app.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    assertEquals(app.getString(R.string.interstitial_ads_id), adIds.getString("INTERSTITIAL_ADS_ID", null));
    assertEquals(app.getString(R.string.banner_ads_id), adIds.getString("BANNER_ADS_ID", null));
    assertEquals(null, adIds.getString("NATIVE_ADS_ID", null));
    ActionBar bar = activity.getSupportActionBar();
    assertNotNull(bar.getCustomView().findViewById(R.id.title));
    // Masks both flags: the custom view must be shown and the plain title must not.
    assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions() & (ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE));
    // Nothing saved yet: the stream with id 0.
    assertEquals("Rain on a tent", text(R.id.titleText));
    assertEquals(R.drawable.bg12, drawable(R.id.background));
    assertEquals(R.drawable.ic_play, drawable(R.id.playBtn));

    // A theme with no action bar starts too, with the same sound.
    controller = Robolectric.buildActivity(MainActivity.class);
    controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
    activity = controller.setup().get();
    idle();
    assertEquals(null, activity.getSupportActionBar());
    assertEquals("Rain on a tent", text(R.id.titleText));
  }

  @Test
  public void playPauseAndResume() {
    start(MainActivity.class);

    // Clicks without idling, so the spinner can be seen while playback is still being prepared.
    activity.findViewById(R.id.playBtn).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingStream).getVisibility());
    idle();
    assertEquals(PlaybackState.PLAYING, service.getState());
    assertEquals("Rain on a tent", service.getCurrentStream().getName());
    assertEquals(View.GONE, activity.findViewById(R.id.loadingStream).getVisibility());
    assertEquals(R.drawable.ic_pause, drawable(R.id.playBtn));

    click(R.id.playBtn);
    assertEquals(PlaybackState.PAUSED, service.getState());
    assertEquals(R.drawable.ic_play, drawable(R.id.playBtn));

    click(R.id.playBtn);
    assertEquals(PlaybackState.PLAYING, service.getState());
    assertEquals(R.drawable.ic_pause, drawable(R.id.playBtn));
  }

  @Test
  public void playerErrorShowsMessageAndPaused() {
    // Makes the media player throw when it opens the first sound's raw resource, so pressing play
    // fails.
    ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("android.resource://com.alvotia.relax/raw/v2rainonatent")), new IOException("broken"));
    start(MainActivity.class);

    click(R.id.playBtn);

    assertEquals(app.getString(R.string.stream_error_toast), ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.findViewById(R.id.loadingStream).getVisibility());
    assertEquals(R.drawable.ic_play, drawable(R.id.playBtn));
    // A failed start leaves the service stopped, not paused.
    assertEquals(PlaybackState.STOPPED, service.getState());
  }

  @Test
  public void wifiOnlyOnMobileNetworkRefusesPlay() {
    // commit writes synchronously, so the setting is in place before the activity starts.
    preferences().edit().putBoolean("stream_wifi_only", true).commit();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Reports the active network as a connected mobile network, which the Wi-Fi-only setting
    // refuses.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    start(MainActivity.class);

    click(R.id.playBtn);

    assertEquals(app.getString(R.string.no_wifi_setting_toast), ShadowToast.getTextOfLatestToast());
    assertEquals(PlaybackState.STOPPED, service.getState());
  }

  @Test
  public void nextAndPreviousFollowTheGridAndWrap() {
    // A saved id of 17 makes that stream the first one shown.
    preferences().edit().putInt("last_stream_identifier", 17).commit();
    start(MainActivity.class);
    assertEquals("New York Cafe", text(R.id.titleText));

    click(R.id.prevBtn);
    assertEquals("Rain in the park", text(R.id.titleText));
    click(R.id.nextBtn);
    assertEquals("New York Cafe", text(R.id.titleText));
    click(R.id.nextBtn);
    assertEquals("Heartbeat", text(R.id.titleText));
    click(R.id.prevBtn);
    assertEquals("New York Cafe", text(R.id.titleText));
  }

  @Test
  public void soundGridShowsEverySoundAndPickingOneRestartsPlayback() throws InterruptedException {
    start(MainActivity.class);
    click(R.id.playBtn);

    click(R.id.showSoundsBtn);
    Dialog dialog = ShadowDialog.getLatestDialog();
    RecyclerView grid = findGrid(dialog.getWindow().getDecorView());
    // 36 tiles, one for each sound in the list.
    assertEquals(36, grid.getAdapter().getItemCount());
    RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(1);
    assertEquals("Heartbeat", ((TextView) tile.itemView.findViewById(R.id.streamTitle)).getText().toString());
    // Glide decodes the tile's picture on its own threads.
    ImageView picture = tile.itemView.findViewById(R.id.streamImage);
    // Polls up to 50 times at 100 ms, about 5 seconds in all, and runs the looper each time so
    // Glide's decoded result can reach the view.
    for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
      Thread.sleep(100);
      idle();
    }
    assertNotNull(picture.getDrawable());
    // The tap goes to the adapter's callback, which selects the sound and dismisses the dialog.
    tile.itemView.performClick();
    idle();

    assertFalse(dialog.isShowing());
    assertEquals("Heartbeat", text(R.id.titleText));
    assertEquals("Heartbeat", service.getCurrentStream().getName());
    // Playback was already on, and picking a new sound keeps it playing with that sound.
    assertEquals(PlaybackState.PLAYING, service.getState());
  }

  /**
   * Depth-first search of the view tree: the loop stops at the first RecyclerView it finds, and
   * the method returns null when there is none.
   */
  private static RecyclerView findGrid(View view) {
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    RecyclerView found = null;
    for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
      found = findGrid(((ViewGroup) view).getChildAt(i));
    }
    return found;
  }

  /**
   * Sets both columns, 0 h and the given minutes, so the result does not depend on the values the
   * dialog opens with, then confirms.
   */
  private TimePickerDialog setTimer(int minutes) {
    click(R.id.sleepTimerBtn);
    TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
    CustomTimePicker picker = dialog.findViewById(R.id.timePicker);
    picker.setCurrentHour(0);
    picker.setCurrentMinute(minutes);
    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    idle();
    return dialog;
  }

  @Test
  public void sleepTimerCountsDownAndPauses() {
    start(MainActivity.class);
    setTimer(1);
    // With nothing playing yet, setting a timer only shows an error toast.
    assertEquals(app.getString(R.string.start_stream_error_toast), ShadowToast.getTextOfLatestToast());

    click(R.id.playBtn);
    // Once a sound plays, confirming the timer closes the dialog.
    assertFalse(setTimer(1).isShowing());
    // One second of looper time brings the one-minute timer to 00:59.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("00:59", text(R.id.sleepTimerText));
    // Another 60 seconds pass the timer's end, which pauses the service.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

    assertEquals(PlaybackState.PAUSED, service.getState());
    assertEquals(R.drawable.ic_play, drawable(R.id.playBtn));
  }

  @Test
  public void timerTextShowsHoursFromAnHour() {
    start(MainActivity.class);
    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);

    // 3725000 ms is 1 h 2 min 5 s and shows with hours; 3600000 is exactly one hour; 90000 ms is 1
    // min 30 s and shows minutes and seconds only.
    broadcasts.sendBroadcast(new Intent("timer_update_intent").putExtra("timer_update_value", 3725000));
    idle();
    assertEquals("01:02:05", text(R.id.sleepTimerText));
    broadcasts.sendBroadcast(new Intent("timer_update_intent").putExtra("timer_update_value", 3600000));
    idle();
    assertEquals("01:00:00", text(R.id.sleepTimerText));
    broadcasts.sendBroadcast(new Intent("timer_update_intent").putExtra("timer_update_value", 90000));
    idle();
    assertEquals("01:30", text(R.id.sleepTimerText));
  }

  /** Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks. */
  @Implements(WallpaperManager.class)
  public static class WallpaperShadow {
    /**
     * Static, so the test can read the last resource id without holding the shadow instance.
     */
    static int resource;

    @Implementation
    protected int setResource(int resid, int which) {
      resource = resid;
      return 1;
    }
  }

  @Test
  @Config(shadows = WallpaperShadow.class)
  public void wallpaperIsTheSoundsPicture() {
    start(MainActivity.class);

    click(R.id.setWallBtn);

    // The wallpaper is the current sound's background, which is bg12 for the first sound.
    assertEquals(R.drawable.bg12, WallpaperShadow.resource);
    assertEquals(app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void soundShownIsSavedOnStopAndShownAtNextStart() {
    start(MainActivity.class);
    click(R.id.nextBtn);
    assertEquals("Rain", text(R.id.titleText));
    // The full pause, stop and destroy path is what stores the shown sound.
    controller.pause().stop().destroy();

    // Rain is stored under its id, 18, in the default preferences.
    assertEquals(18, preferences().getInt("last_stream_identifier", -1));
    start(MainActivity.class);
    assertEquals("Rain", text(R.id.titleText));
  }

  @Test
  public void adsFollowRemoteConfigAndTheStoredFrequency() {
    start(CountingActivity.class);
    CountingActivity ads = (CountingActivity) activity;
    SharedPreferences prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    // With a frequency of 1 every call is a multiple, so each call would request an ad.
    assertTrue(prefs.getBoolean("is_show_ads", false));
    assertEquals(1, prefs.getInt("num_of_times_to_show_ads", 0));

    // Every second call is a multiple of 2: one request in two calls.
    AdsConfig.putInt(app, "app_prefs", "num_of_times_to_show_ads", 2);
    int before = ads.adsFinished;
    // Two calls at frequency 2 lead to exactly one finished ad flow.
    ads.maybeShowInterstitial();
    ads.maybeShowInterstitial();
    assertEquals(before + 1, ads.adsFinished);

    AdsConfig.putInt(app, "app_prefs", "num_of_times_to_show_ads", 1);
    // With showing switched off, no request is made even at frequency 1, so the count stays the
    // same.
    AdsConfig.putBoolean(app, "app_prefs", "is_show_ads", false);
    ads.maybeShowInterstitial();
    assertEquals(before + 1, ads.adsFinished);
  }

}
