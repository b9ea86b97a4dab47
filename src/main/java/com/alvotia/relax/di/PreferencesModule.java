/*
 * Returns the default shared preferences for the application's package, the same store any other
 * default lookup reads.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesModule {
   public SharedPreferences provideSharedPreferences(Application application) {
      return PreferenceManager.getDefaultSharedPreferences(application);
   }
}
