// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad network here, so loadAd answers
// onAdLoaded() and show() answers onAdClosed() at once, drawing nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private AdListener adListener;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    adListener.onAdLoaded();
  }

  public void show() {
    adListener.onAdClosed();
  }
}
