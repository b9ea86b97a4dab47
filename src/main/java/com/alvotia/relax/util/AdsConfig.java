/*
 * Static helpers over a named SharedPreferences file opened in private mode. Each put writes one
 * key and saves it with apply, which updates the in-memory values at once and writes to disk in
 * the background. Each get returns the stored value, or the given default when the key is absent.
 * Every call opens the file by name again, so a reader must pass the same name that the writer
 * used.
 */
package com.alvotia.relax.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the ad settings in the context's preferences file of the given name.
 */
public class AdsConfig {
  private static SharedPreferences preferences(Context context, String name) {
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static void putString(Context context, String name, String key, String value) {
    preferences(context, name).edit().putString(key, value).apply();
  }

  public static void putBoolean(Context context, String name, String key, boolean value) {
    preferences(context, name).edit().putBoolean(key, value).apply();
  }

  public static void putInt(Context context, String name, String key, int value) {
    preferences(context, name).edit().putInt(key, value).apply();
  }

  public static int getInt(Context context, String name, String key, int defaultValue) {
    return preferences(context, name).getInt(key, defaultValue);
  }

  public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
    return preferences(context, name).getBoolean(key, defaultValue);
  }
}
