/*
 * Shows a full-screen interstitial ad for any activity that extends this one, on a count-based
 * schedule controlled by remote config. onCreate builds the ad and runs the first schedule check.
 * It then sets up remote config and starts a fetch. Whether or not the fetch succeeds, its result
 * is saved to the "app_prefs" preferences that later checks read. A loaded ad is shown at once,
 * and onInterstitialAdFinished tells the subclass when the ad closes or fails to load.
 */
package com.alvotia.relax.ui.stream;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.alvotia.relax.R;
import com.alvotia.relax.util.AdsConfig;

public abstract class BaseAdActivity extends android.support.v7.app.AppCompatActivity {
  /**
   * Static, so one count is shared by every instance for the life of the process; it starts at 1
   * and goes up by one per check.
   */
  private static int showCount = 1;
  private InterstitialAd interstitialAd;
  private com.google.android.gms.ads.AdView adView;
  private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
  /**
   * After a failed load, the next check requests an ad whatever the count or the is_show_ads flag;
   * a successful load clears it.
   */
  private boolean adFailedToLoad = false;

  abstract public void onInterstitialAdFinished();

  /**
   * Values are activated only on success but applied either way, so a failed fetch still saves the
   * defaults or the values that were active before.
   */
  private void handleFetchResult(Task task) {
    if (task.isSuccessful()) {
      com.orhanobut.logger.Logger.d("Fetch done");
      remoteConfig.activateFetched(); // activate loaded value
    } else {
      com.orhanobut.logger.Logger.d("Fetch failed");
    }
    applyRemoteConfig();
  }

  public void setupInterstitialAd() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_ads_id));
    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdLoaded() {
        interstitialAd.show();
        adFailedToLoad = false;
      }
      @Override
      public void onAdFailedToLoad(int errorCode) {
        adFailedToLoad = true;
        onInterstitialAdFinished();
        Log.e("AnnaK", "onAdFailedToLoad:" + errorCode );
      }

      @Override
      public void onAdClosed() {
        onInterstitialAdFinished();
      }

    });
    // Runs before initRemoteConfig in onCreate, so this first check reads previously saved
    // preferences, or the defaults (ads on, every time).
    maybeShowInterstitial();
  }

  public void initRemoteConfig() {
    // config remote config
    remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

    com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
        .setDeveloperModeEnabled(false)
        .build();

    remoteConfig.setConfigSettings(configSettings);

    // set default values for remote config
    remoteConfig.setDefaults(R.xml.remote_config_defaults);
    fetchRemoteConfig();
  }

  /**
   * Needs initRemoteConfig to have set remoteConfig first.
   */
  public void fetchRemoteConfig() {
    com.orhanobut.logger.Logger.d("Fetch fetchConfig");

    // initRemoteConfig turns developer mode off, so the zero branch is not taken and cached values
    // up to an hour old are reused.
    long cacheExpiration = 3600; // 1 hour in seconds.
    // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
    // retrieve values from the service.
    if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
      cacheExpiration = 0;
    }
    // The listener is tied to this activity and is dropped when the activity stops.
    remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, task -> handleFetchResult(task));
  }

  private void applyRemoteConfig() {
    final String isAdsOnKey = "is_show_ads";
    final String numOfTimeBeforeShowAdsKey = "num_of_times_to_show_ads";
    boolean isAdsOn = remoteConfig.getBoolean(isAdsOnKey);
    String numOfTimeBeforeShowAdsStr = remoteConfig.getString(numOfTimeBeforeShowAdsKey);
    com.orhanobut.logger.Logger.d("isAdsOn = " + isAdsOn + " ." + numOfTimeBeforeShowAdsStr);

    // save them to shared pref
    AdsConfig.putBoolean(this, "app_prefs", isAdsOnKey, isAdsOn);
    // parseInt throws NumberFormatException if the value is not a whole number.
    AdsConfig.putInt(this, "app_prefs", numOfTimeBeforeShowAdsKey, Integer.parseInt(numOfTimeBeforeShowAdsStr));

  }

  public void maybeShowInterstitial() {
    final String adFrequencyKey = "num_of_times_to_show_ads";
    int numOfTimeBeforeShowAds = AdsConfig.getInt(this, "app_prefs", adFrequencyKey,1);
    com.orhanobut.logger.Logger.d("numOfTimeBeforeShowAds " + numOfTimeBeforeShowAds +" count = "+ showCount + " isAds on = " + isAdsEnabled());
    // With a frequency of 3, counts 1 and 2 skip and count 3 requests an ad; the default of 1
    // requests one on every check.
    if (adFailedToLoad || (showCount % numOfTimeBeforeShowAds == 0 && isAdsEnabled() )) {
      com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
          .addTestDevice(getString(R.string.test_id))
          .build();
      com.orhanobut.logger.Logger.d("requestNewInterstitial");
      interstitialAd.loadAd(adRequest);
    }
    showCount++;
  }

  public boolean isAdsEnabled() {
    return AdsConfig.getBoolean(this, "app_prefs", "is_show_ads", true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupInterstitialAd();
    initRemoteConfig();
  }

  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }
}
