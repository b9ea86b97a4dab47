/*
 * Sets up process-wide services when the application starts: crash reporting, ads, default fonts
 * and logging, in that order inside onCreate. It also builds the dependency graph on request,
 * which needs a StreamView because the stream module is bound to one view. Each buildComponent
 * call replaces the stored component. Timber messages pass through ReleaseTree to Logger.
 */
package com.alvotia.relax;

import android.app.Application;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.google.android.gms.ads.MobileAds;
import com.alvotia.relax.util.AdsConfig;
import com.alvotia.relax.di.AppComponent;
import com.alvotia.relax.di.ApplicationModule;
import com.alvotia.relax.di.DaggerAppComponent;
import com.alvotia.relax.di.DataModule;
import com.alvotia.relax.di.NetworkModule;
import com.alvotia.relax.di.PreferencesModule;
import com.alvotia.relax.di.StreamModule;
import com.alvotia.relax.ui.stream.StreamView;

public class SleeplyApplication extends Application {
   /**
    * Holds the graph from the latest buildComponent call; null until that is first called.
    */
   AppComponent component;

   /**
    * All five modules are set explicitly, so the builder's fallbacks for preferences, network and
    * data modules are never used here.
    */
   public AppComponent buildComponent(StreamView streamView) {
      this.component = DaggerAppComponent.builder().setApplicationModule(new ApplicationModule(this)).setPreferencesModule(new PreferencesModule()).setNetworkModule(new NetworkModule()).setDataModule(new DataModule()).setStreamModule(new StreamModule(streamView)).build();
      return this.component;
   }

   public void initFonts() {
      // The font path is resolved against the app's assets, and R.attr.fontPath is the view
      // attribute a layout can use to choose another font.
      uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault((new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()).setDefaultFontPath("fonts/Pacifico.ttf").setFontAttrId(R.attr.fontPath).build());
   }

   /**
    * The three ad unit IDs are written under fixed keys with a null second argument. The app ID
    * goes only to the MobileAds.initialize call.
    */
   public void initAds(String appAdsId, String interstitialAdsId, String bannerAdsId, String nativeAdsId) {
      MobileAds.initialize(this, appAdsId);
      AdsConfig.putString(this, null, "INTERSTITIAL_ADS_ID", interstitialAdsId);
      AdsConfig.putString(this, null, "BANNER_ADS_ID", bannerAdsId);
      AdsConfig.putString(this, null, "NATIVE_ADS_ID", nativeAdsId);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
      // The ad IDs come from string resources, and no native ad ID is passed.
      this.initAds(this.getString(R.string.app_ads_id), this.getString(R.string.interstitial_ads_id), this.getString(R.string.banner_ads_id), null);
      this.initFonts();
      // isLoggable returns false for every priority and tag, so nothing reaches output through
      // this adapter, including what ReleaseTree forwards.
      Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
         @Override
         public boolean isLoggable(int priority, String tag) {
            return false;
         }
      });
      timber.log.Timber.plant(new ReleaseTree());
   }

   // Forwards info and error messages; verbose and debug ones are dropped.
   private static class ReleaseTree extends timber.log.Timber.Tree {
      private ReleaseTree() {
      }

      @Override
      protected void log(int priority, String tag, String message, Throwable throwable) {
         // Warn and assert priorities pass this check but match neither branch, so they are
         // dropped too.
         if(priority != Log.VERBOSE && priority != Log.DEBUG) {
            if(priority == Log.INFO) {
               Logger.i(message);
            } else if(priority == Log.ERROR) {
               Logger.e(message, new Object[0]);
            }

         }
      }
   }
}
