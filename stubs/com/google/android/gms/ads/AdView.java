// Stand-in for Google Mobile Ads' AdView (a banner): there is no ad network here, so it only accepts
// the calls.
package com.google.android.gms.ads;

public class AdView {
  public void resume() {
  }

  public void pause() {
  }

  public void destroy() {
  }
}
