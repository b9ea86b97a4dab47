/*
 * Presents the sound-stream screen: it builds a fixed list of StreamItem sources when constructed,
 * then links a StreamView2 to the background StreamService. onStart must come first, because it
 * stores the view, starts and binds the service, and registers for local broadcasts. The service
 * field stays unset until onServiceConnected runs, so the playback methods depend on the binding
 * having completed. Screen commands go to the service, and the view is updated either at once or
 * when a loading or timer broadcast arrives. onStop unbinds, unregisters and saves the current
 * stream's id, which the next connection uses to restore that stream.
 */
package com.alvotia.relax.presenter;

import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.alvotia.relax.R;
import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.service.StreamService;
import com.alvotia.relax.service.StreamService.PlaybackState;
import com.alvotia.relax.ui.stream.StreamView2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PresenterImpl implements Presenter {

    private static final String TAG = PresenterImpl.class.getSimpleName();

    /**
     * Used for strings, system services, the broadcast manager, wallpaper and toasts; it also
     * binds to and starts the service.
     */
    private Application application;
    /**
     * Holds the keys "last_stream_identifier" (written in onStop, read on connect) and
     * "stream_wifi_only" (read by isWifiOnly).
     */
    private SharedPreferences preferences;
    private ConnectivityManager connectivity;

    /**
     * True only while bindService has reported success, so onStop unbinds just when a binding
     * exists.
     */
    private Boolean bound = false;
    /**
     * Stays null until onServiceConnected and is cleared on disconnect; the playback methods call
     * it without a null check.
     */
    private StreamService service;
    /**
     * Callback passed to bindService in onStart; it restores currentStream and the view's play
     * state once the service is reachable.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Log.i(TAG, "onServiceConnected: successfully bound to service.");
            // Casting to the service's own binder type gives direct access to the service object.
            StreamService.StreamBinder binder = (StreamService.StreamBinder) iBinder;
            service = binder.getService();

            // Try to resume current stream, if can't, show the stream source last selected instead.
            currentStream = service.getCurrentStream();
            // A non-null stream means the service already holds a stream, so the view mirrors that
            // stream and whether it is currently playing.
            if (currentStream != null) {
                // Resume current stream.
                view.onStreamPlayingChanged(currentStream, service.getState() == PlaybackState.PLAYING);
            } else {
                // Read last stream identifier from user preferences.
                int id = preferences.getInt("last_stream_identifier", 0);
                // Only negative stored ids are clamped to 0 before the stream with that id is looked
                // up in streams.
                if (id < 0) {
                    id = 0;
                }

                // Show last/default stream.
                currentStream = streams.get(positionOf(id));
                // False because the service has no stream loaded for this item, so the view starts
                // in the paused look.
                view.onStreamPlayingChanged(currentStream, false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected: disconnected from service.");
            service = null;
        }
    };

    private List<StreamItem> streams;
    private StreamItem currentStream;

    private StreamView2 view;

    /**
     * Registered in registerReceiver and unregistered in onStop; each intent it receives goes to
     * handleBroadcast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // We got something from the broadcast we listen to.
            handleBroadcast(intent);
        }
    };

    /**
     * The stream list is built here, before onStart, so the lookup in onServiceConnected and
     * requestStreams always find a populated list.
     */
    public PresenterImpl(Application application,
                           SharedPreferences preferences,
                           ConnectivityManager connectivity) {
        this.application = application;
        this.preferences = preferences;
        this.connectivity = connectivity;

        loadStreams();
    }

    // Utility method to format time.
    private String formatTime(long millis) {
        // One hour or longer shows hours, minutes and seconds, e.g. 3,725,000 ms gives
        // "01:02:05". Otherwise only minutes and seconds are shown, e.g. 90,000 ms gives "01:30".
        // In both branches whole hours are taken out of the minutes, so minutes stay within 0 to
        // 59.
        if (millis >= TimeUnit.HOURS.toMillis(1))
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",

                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)));
        else
            return String.format(Locale.getDefault(), "%02d:%02d",

                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Handles only the three actions added in registerReceiver. When the success extra is missing
     * it defaults to false, so a load without that extra is shown as an error and the paused
     * state. A timer update carries an int, widened here to long; a missing value gives 0, shown
     * as "00:00".
     */
    private void handleBroadcast(Intent intent) {
        if (intent.getAction().equals("stream_done_loading_intent")) {
            if (!intent.getBooleanExtra("stream_done_loading_success", false)) {
                view.showPaused();
                view.showMessage(application.getString(R.string.stream_error_toast));
            } else {
                view.showPlaying();
            }
        } else if (intent.getAction().equals("timer_done_intent")) {
            view.showPaused();
        } else if (intent.getAction().equals("timer_update_intent")) {
            // Example: a value of 125,000 ms is formatted by formatTime as "02:05".
            long milliseconds = intent.getIntExtra("timer_update_value", 0);
            view.showTimer(formatTime(milliseconds));
        }
    }

    // Simple utility method to convert minutes to milliseconds.
    private int minutesToMillis(int minutes) {
        // The long result is narrowed to int; 30 minutes becomes 1,800,000 ms.
        return (int) TimeUnit.MINUTES.toMillis(minutes);
    }

    private void loadStreams() {
        // Each stream's source is this prefix plus a raw resource name, for example the package's
        // raw/rain entry.
        String path = "android.resource://"
                + application.getPackageName()
                + "/raw/";

        // A new list replaces any earlier one, so calling this again does not append duplicates.
        streams = new ArrayList<StreamItem>();
        if("relaxSound".equals("relaxSound")){
            // Hard code stream sources and related information.
            streams.add(new StreamItem(17, path + "v2nyc_cafe", "New York Cafe", "",R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(16, path + "v2heartbeat", "Heartbeat", "",R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(15, path + "v2grey_noise", "Grey noise", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(14, path + "v2bamboo_chimes", "Bamboo chimes", "",R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(13, path + "v2brown_noise", "Brown noise", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(12, path + "v2dishwasher", "Dishwasher", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(11, path + "v2helicopter", "Helicopter", "", R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(10, path + "v2lullaby", "Lullaby", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(9, path + "v2country_road", "Country road", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(8, path + "v2oasis", "Oasis", "",R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(7, path + "v2oceansurf", "Ocean surf", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(6, path + "v2subway", "Subway", "", R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(5, path + "v2summer_night", "Summer night", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(4, path + "v2tinnitus_therapy", "Tinnitus therapy", "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(3, path + "v2train", "On the train", "", R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(2, path + "v2vacuum", "Vacuum", "",R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(1, path + "v2whitenoise","White noise" , "",R.drawable.bg12, R.drawable.bg12));
            streams.add(new StreamItem(0, path + "v2rainonatent", "Rain on a tent","",R.drawable.bg12,R.drawable.bg12));

            // Ids from 18 upward follow the descending 17-to-0 block, so list order and id order
            // differ. Id 0 (Rain on a tent) sits at position 17, and that is the stream the
            // default id 0 resolves to in onServiceConnected. nextStream then moves from position
            // 17 to position 18, which holds id 18.
            streams.add(new StreamItem(18, path + "rain", application.getString(R.string.rainy_stream_title), application.getString(R.string.rainy_stream_desc),R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(19, path + "beach", application.getString(R.string.ocean_stream_title), application.getString(R.string.ocean_stream_desc),R.drawable.bg11, R.drawable.bg11));
            streams.add(new StreamItem(20, path + "amazon_jungle", application.getString(R.string.forest_stream_title), application.getString(R.string.forest_stream_desc),R.drawable.bg10, R.drawable.bg10));
            streams.add(new StreamItem(21, path + "mediatation", application.getString(R.string.meditation_stream_title), application.getString(R.string.meditation_stream_desc), R.drawable.bg8,R.drawable.bg8));
            streams.add(new StreamItem(22, path + "alpha_waves", application.getString(R.string.delta_waves_stream_title), application.getString(R.string.delta_waves_stream_desc), R.drawable.bg4,R.drawable.bg4));
            streams.add(new StreamItem(23, path + "moana_dream", application.getString(R.string.lucid_stream_title), application.getString(R.string.lucid_stream_desc), R.drawable.bg5,R.drawable.bg5));
            streams.add(new StreamItem(24, path + "autumn", application.getString(R.string.autumn_stream_title), application.getString(R.string.autumn_stream_desc), R.drawable.bg1,R.drawable.bg1));
            streams.add(new StreamItem(25, path + "alpha", application.getString(R.string.void_stream_title), application.getString(R.string.void_stream_desc),R.drawable.bg18,R.drawable.bg18));
            streams.add(new StreamItem(26, path + "memory", application.getString(R.string.memory_title), application.getString(R.string.memory_stream_desc),R.drawable.bg9,R.drawable.bg9));
            streams.add(new StreamItem(27, path +"clock", application.getString(R.string.clock_title), application.getString(R.string.clock_stream_desc),R.drawable.bg3,R.drawable.bg3));
            streams.add(new StreamItem(28, path + "rain_wind", application.getString(R.string.rain_wind), application.getString(R.string.rain_wind_stream_desc),R.drawable.bg13,R.drawable.bg13));
            streams.add(new StreamItem(29, path + "bird", application.getString(R.string.bird_in_morning), application.getString(R.string.bird_in_morning_stream_desc), R.drawable.bg15,R.drawable.bg15));
            streams.add(new StreamItem(30, path + "thunder_strong_1", application.getString(R.string.thunder), application.getString(R.string.thunder_stream_desc),R.drawable.bg17,R.drawable.bg17));
            streams.add(new StreamItem(31, path + "church", application.getString(R.string.church), application.getString(R.string.church_stream_desc), R.drawable.bg2,R.drawable.bg2));
            streams.add(new StreamItem(32, path + "lake_frogs", application.getString(R.string.lake_frogs), application.getString(R.string.lake_frogs_stream_desc), R.drawable.bg6,R.drawable.bg6));
            streams.add(new StreamItem(33, path + "flute", application.getString(R.string.flute), application.getString(R.string.flute_stream_desc),R.drawable.bg7,R.drawable.bg7));
            streams.add(new StreamItem(34, path + "piano_meditation", application.getString(R.string.piano), application.getString(R.string.piano_stream_desc), R.drawable.bg16,R.drawable.bg16));
            streams.add(new StreamItem(35, path + "rain_park", application.getString(R.string.rain_bird), application.getString(R.string.rain_bird_stream_desc),R.drawable.bg14,R.drawable.bg14));
        }
        else if("relaxSound".equals("rainSound")) {
            streams.add(new StreamItem(0, path + "rain_light", application.getString(R.string.rainy_stream_title), application.getString(R.string.rainy_stream_desc),R.drawable.bg11,R.drawable.bg11));
            streams.add(new StreamItem(1, path + "rain_park", application.getString(R.string.rain_bird), application.getString(R.string.rain_bird_stream_desc), R.drawable.bg12,R.drawable.bg12));
            streams.add(new StreamItem(2,  path + "rain_wind", application.getString(R.string.rain_wind), application.getString(R.string.rain_wind_stream_desc), R.drawable.bg13,R.drawable.bg13));
            streams.add(new StreamItem(3,  path + "carrain", application.getString(R.string.rain_car), application.getString(R.string.rain_empty_desc),R.drawable.bg27,R.drawable.bg27 ));
            streams.add(new StreamItem(4,  path + "backgroundrain", application.getString(R.string.rain_normal), application.getString(R.string.rain_empty_desc), R.drawable.bg17,R.drawable.bg17));
            streams.add(new StreamItem(5,  path + "evening_rain", application.getString(R.string.rain_evening), application.getString(R.string.rain_empty_desc),R.drawable.bg21,R.drawable.bg21 ));
            streams.add(new StreamItem(6,  path + "flood_rain", application.getString(R.string.rain_flood), application.getString(R.string.rain_empty_desc),R.drawable.bg9 ,R.drawable.bg9));
            streams.add(new StreamItem(7, path + "forestrain", application.getString(R.string.rain_forest),application.getString(R.string.rain_empty_desc), R.drawable.bg10,R.drawable.bg10));
            streams.add(new StreamItem(8, path + "groundrain", application.getString(R.string.rain_ground), application.getString(R.string.rain_empty_desc),R.drawable.bg7,R.drawable.bg7));
            streams.add(new StreamItem(9, path + "heavyrain", application.getString(R.string.rain_heavy), application.getString(R.string.rain_empty_desc), R.drawable.bg20,R.drawable.bg20));
            streams.add(new StreamItem(10, path + "heavy_thunderstorme", application.getString(R.string.rain_thunderstorm_heavy),application.getString(R.string.rain_empty_desc), R.drawable.bg23,R.drawable.bg23));
            streams.add(new StreamItem(11, path + "metalonroof", application.getString(R.string.rain_on_roof), application.getString(R.string.rain_empty_desc), R.drawable.bg25,R.drawable.bg25));
            streams.add(new StreamItem(12, path + "outsiderain", application.getString(R.string.rain_outside),application.getString(R.string.rain_empty_desc), R.drawable.bg18,R.drawable.bg18));
            streams.add(new StreamItem(13, path + "rain_light", application.getString(R.string.rain_light), application.getString(R.string.rain_empty_desc), R.drawable.bg16,R.drawable.bg16));
            streams.add(new StreamItem(14, path + "rain_falling_on_leaves", application.getString(R.string.rain_leaf), application.getString(R.string.rain_empty_desc), R.drawable.bg22,R.drawable.bg22));
            streams.add(new StreamItem(15, path +  "rain_from_inside_car", application.getString(R.string.rain_inside_car), application.getString(R.string.rain_empty_desc), R.drawable.bg1,R.drawable.bg1));
            streams.add(new StreamItem(16, path + "rain_on_the_window", application.getString(R.string.rain_window), application.getString(R.string.rain_empty_desc),R.drawable.bg4 ,R.drawable.bg4));
            streams.add(new StreamItem(17, path + "rain_on_tin_roof", application.getString(R.string.rain_roof), application.getString(R.string.rain_empty_desc),R.drawable.bg14 ,R.drawable.bg14));
            streams.add(new StreamItem(18, path + "softrain", application.getString(R.string.rain_soft), application.getString(R.string.rain_empty_desc), R.drawable.bg5,R.drawable.bg5));
            streams.add(new StreamItem(19, path + "thunderstorm", application.getString(R.string.rain_thunderstorm),application.getString(R.string.rain_empty_desc), R.drawable.bg26,R.drawable.bg26));
            streams.add(new StreamItem(20, path + "walk_in_rain", application.getString(R.string.rain_walk), application.getString(R.string.rain_empty_desc), R.drawable.bg19,R.drawable.bg19));
            streams.add(new StreamItem(21, path + "rainlighthunder", application.getString(R.string.rain_thunderstorm_light), application.getString(R.string.rain_empty_desc), R.drawable.bg8,R.drawable.bg8));
            streams.add(new StreamItem(22, path + "waiting_in_rain", application.getString(R.string.waiting_rain),application.getString(R.string.rain_empty_desc), R.drawable.bg24,R.drawable.bg24));
            streams.add(new StreamItem(23, path + "piano_meditation", application.getString(R.string.piano_rain), application.getString(R.string.rain_empty_desc), R.drawable.bg28  ,R.drawable.bg28));
        }
        else if("relaxSound".equals("babySound")) {
            streams.add(new StreamItem(application, 1, path + "baby_sleep_music_2", R.string.baby_sleep_music_2, R.drawable.bg2));
            streams.add(new StreamItem(application, 2, path + "baby_sleeping_music_3", R.string.baby_sleeping_music_3, R.drawable.bg3));
            streams.add(new StreamItem(application, 3, path + "baby_sleeping_music_4", R.string.baby_sleeping_music_4, R.drawable.bg4));
            streams.add(new StreamItem(application, 4, path + "baby_sleep_music_5", R.string.baby_sleeping_music_5, R.drawable.bg5));
            streams.add(new StreamItem(application, 5, path + "bamusic_for_babies_sleep_relax", R.string.bamusic_for_babies_sleep_relax, R.drawable.bg6));
            streams.add(new StreamItem(application, 6, path + "bamusic_for_babies_sleep_relax_2", R.string.bamusic_for_babies_sleep_relax_2, R.drawable.bg7));
            streams.add(new StreamItem(application, 7, path + "good_night_1", R.string.good_night_1, R.drawable.bg8));
            streams.add(new StreamItem(application, 8, path + "good_night_2", R.string.good_night_2, R.drawable.bg9));
            streams.add(new StreamItem(application, 9, path + "good_night_3", R.string.good_night_3, R.drawable.bg10));
            streams.add(new StreamItem(application, 10, path + "good_night_4", R.string.good_night_4, R.drawable.bg29));
            streams.add(new StreamItem(application, 11, path + "lullaby_sleep_music", R.string.lullaby_sleep_music, R.drawable.bg12));
            streams.add(new StreamItem(application, 12, path + "lullaby_sleep_music_2", R.string.lullaby_music, R.drawable.bg30));
            streams.add(new StreamItem(application, 15, path + "mozart_for_babies_songs_2", R.string.mozart_for_babies_songs_2, R.drawable.bg16));
            streams.add(new StreamItem(application, 16, path + "mozart_for_babies_songs_3", R.string.mozart_for_babies_songs_3, R.drawable.bg17));
            streams.add(new StreamItem(application, 17, path + "sweet_dream", R.string.sweet_dream, R.drawable.bg18));
            streams.add(new StreamItem(application, 18, path + "sweet_dream_2", R.string.sweet_dream_2, R.drawable.bg19));
            streams.add(new StreamItem(application, 19, path + "sweet_dream_3", R.string.sweet_dream_3, R.drawable.bg20));
            streams.add(new StreamItem(application, 20, path + "sweet_dream_4", R.string.sweet_dream_4, R.drawable.bg21));
            streams.add(new StreamItem(application, 21, path + "bedtime_relaxing_piano", R.string.bedtime_relaxing_piano, R.drawable.bg22));
            streams.add(new StreamItem(application, 22, path + "bath_time_song", R.string.bath_time_song, R.drawable.bg23));
            streams.add(new StreamItem(application, 23, path + "baby_sleep_music_little_cat", R.string.baby_sleep_music_little_cat, R.drawable.bg25));
            streams.add(new StreamItem(application, 24, path + "baby_sleep_music_little_horse", R.string.baby_sleep_music_little_horse, R.drawable.bg26));
            streams.add(new StreamItem(application, 25, path + "twinkle", R.string.twinkle, R.drawable.bg27));
        }
    }

    /**
     * Called on every onStart and paired with the unregister call in onStop, so onStart and onStop
     * must alternate. LocalBroadcastManager delivers only broadcasts sent inside this app's
     * process.
     */
    private void registerReceiver() {
        // Here we register broadcast receiver to listen for what we need.
        Log.i(TAG, "onStart: registering broadcast receiver.");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stream_done_loading_intent");
        intentFilter.addAction("timer_done_intent");
        intentFilter.addAction("timer_update_intent");
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, intentFilter);
    }

    /**
     * Scans the services the system reports as running, with no count limit, and matches by
     * StreamService's fully qualified class name; the first match returns true.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (StreamService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also returns true when there is no active network, so the Wi-Fi-only setting does not block
     * playback in that case; mobile data or any other active type gives false.
     */
    private boolean isOnWifi() {
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return (networkInfo == null || networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Undoes onStart: it unbinds only if binding succeeded and removes the receiver. It saves the
     * current id, or 0 when none is set, for the next connection to read.
     */
    @Override
    public void onStop() {
        if (bound) {
            application.unbindService(serviceConnection);
            bound = false;
        }

        LocalBroadcastManager.getInstance(application).unregisterReceiver(receiver);

        preferences.edit().putInt("last_stream_identifier",
                currentStream != null ? currentStream.getId() : 0).apply();
    }

    /**
     * The timer is passed to the service only while playing; when paused or stopped, the user gets
     * a message instead. Example: 15 minutes sends 900,000 ms.
     */
    @Override
    public void setSleepTimer(int minutes) {
        if (service.getState() == PlaybackState.PLAYING)
            service.setTimer(minutesToMillis(minutes));
        else
            view.showMessage(application.getString(R.string.start_stream_error_toast));
    }

    /**
     * Selecting the same id does nothing. currentStream must already be set, which
     * onServiceConnected guarantees, before the ids can be compared.
     */
    @Override
    public void selectStream(StreamItem stream) {
        if (stream.getId() != currentStream.getId()) {
            // Assigned before stopping, so the togglePlayback call that follows works on the newly
            // chosen stream.
            currentStream = stream;

            // Only a stream that is active, whether playing or paused, is restarted with the new
            // item. A stopped service just updates the selection, and the user presses play later.
            if (service.getState() == PlaybackState.PLAYING ||
                    service.getState() == PlaybackState.PAUSED) {
                service.stop();
                // togglePlayback acts on whatever state stop leaves; from STOPPED it plays
                // currentStream and shows loading, subject to the Wi-Fi check.
                togglePlayback();
            }

            view.onStreamSelected(currentStream);
        }
    }

    /**
     * Must run before the other presenter methods, because it sets the view they all update.
     */
    @Override
    public void onStart(StreamView2 view) {
        this.view = view;

        Intent intent = new Intent(application, StreamService.class);
        // Starting the service as well as binding to it keeps it running after onStop unbinds,
        // until it is stopped.
        if (!isServiceRunning()) {

            // Service not running. Start service.
            Log.i(TAG, "onStart: service not running, starting service.");
            application.startService(intent);
        }

        if (!bound) {
            // Not bound to service yet. Bind to service.
            Log.i(TAG, "onStart: binding to service.");
            // BIND_AUTO_CREATE creates the service if needed. The result records whether the
            // connection callback can be expected, and onStop relies on it.
            bound = application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        registerReceiver();
    }

    /**
     * Switches on the service state. STOPPED starts loading currentStream, PLAYING pauses, and
     * PAUSED resumes; starting and resuming both need Wi-Fi or the Wi-Fi-only setting turned off.
     * Example: with Wi-Fi-only on and mobile data active, the toast is shown and the state stays
     * the same.
     */
    @Override
    public void togglePlayback() {
        boolean onWifi = isOnWifi();

        switch (service.getState()) {
            case STOPPED:
                if (onWifi || !isWifiOnly()) {
                    service.play(currentStream);
                    // The view stays in loading until a stream_done_loading_intent broadcast
                    // switches it to playing, or to paused with an error message.
                    view.showLoading();
                } else {
                    view.showMessage(application.getString(R.string.no_wifi_setting_toast));
                }
                break;

            case PLAYING:
                service.pause();
                view.showPaused();
                break;

            case PAUSED:
                if (onWifi || !isWifiOnly()) {
                    service.resume();
                    // Resuming shows playing at once, with no loading step or broadcast involved.
                    view.showPlaying();
                } else {
                    view.showMessage(application.getString(R.string.no_wifi_setting_toast));
                }
                break;
        }
    }

    @Override
    public void nextStream() {
        StreamItem item;
        // With the 36 streams built in loadStreams, position 35 (id 35) wraps to position 0 (id
        // 17).
        int position = positionOf(currentStream.getId());
        // Follows the order of streams (the grid's order): the next position, and the last one
        // wraps round to position 0.
        if (position != streams.size() - 1) {
            item = streams.get(position + 1);
        } else {
            item = streams.get(0);
        }

        currentStream = item;

        // Unlike selectStream, no same-id check is needed here, because the item always moves to
        // another position whenever the list has more than one stream.
        if (service.getState() == PlaybackState.PLAYING ||
                service.getState() == PlaybackState.PAUSED) {
            service.stop();
            togglePlayback();
        }

        view.onStreamSelected(currentStream);
    }

    @Override
    public void previousStream() {
        StreamItem item;
        int position = positionOf(currentStream.getId());
        // Mirror of nextStream: position - 1, and position 0 wraps to the last one of streams.
        if(position != 0) {
            item = streams.get(position - 1);
        } else {
            item = streams.get(streams.size() - 1);
        }

        currentStream = item;

        if (service.getState() == PlaybackState.PLAYING ||
                service.getState() == PlaybackState.PAUSED) {
            service.stop();
            togglePlayback();
        }

        view.onStreamSelected(currentStream);
    }

    @Override
    public void requestStreams() {
        // Passes the whole list in the order it was built, which is also the order nextStream and
        // previousStream follow.
        view.showStreams(streams);
    }

    /**
     * Sets the current stream's image as the device wallpaper and reports the result with a short
     * toast. Without a current stream it does nothing.
     */
    @Override
    public void setWallpaper() {
        // Set wallpaper, if possible.
        if (currentStream == null) {
            // No stream selected. Return.
            return;
        }

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(application);
        try {
            // An IOException from the wallpaper manager is caught below and reported to the user
            // with the failure toast.
            wallpaperManager.setResource(currentStream.getImageResource());
            Toast.makeText(application, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Logs through the Logger library in addition to the stack trace printed above,
            // passing no format arguments.
            com.orhanobut.logger.Logger.e("Cannot set wallpaper", new Object[0]);
            Toast.makeText(application, R.string.set_wallpaper_failure, Toast.LENGTH_SHORT).show();
        }
    }

    // The position in streams of the stream with this id; ids do not follow the list's order.
    private int positionOf(int id) {
        // A linear scan that returns the first match and -1 when no stream has the id.
        for (int i = 0; i < streams.size(); i++) {
            if (streams.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Defaults to false when the preference is unset, so togglePlayback then allows playback on
     * any network.
     */
    public boolean isWifiOnly() {
        return preferences.getBoolean("stream_wifi_only", false);
    }
}
