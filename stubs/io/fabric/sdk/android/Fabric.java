// Stand-in for Fabric: there is no crash reporting service here, so it only accepts the call.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
  public static void with(Context context, Object... kits) {
  }
}
