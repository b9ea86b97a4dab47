// Stand-in for Crashlytics: a kit that Fabric's stand-in accepts and does nothing with.
package com.crashlytics.android;

public class Crashlytics {
}
