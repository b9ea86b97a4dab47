// Stand-in for Firebase Remote Config: there is no config server here. It keeps the defaults read
// from the app's XML, answers fetch with a finished, successful Task, has nothing new to activate,
// and returns the values it holds.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> values = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
  }

  public FirebaseRemoteConfigInfo getInfo() {
    return new FirebaseRemoteConfigInfo(settings);
  }

  /**
   * Reads a defaults map: entry elements, each with a key and a value.
   */
  public void setDefaults(int resourceId) {
    XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
    try {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText().trim();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
          values.put(key, parser.getText().trim());
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read remote config defaults", e);
    } finally {
      parser.close();
    }
  }

  public Task<Void> fetch(long cacheExpirationSeconds) {
    return Tasks.forResult(null);
  }

  public boolean activateFetched() {
    return false;
  }

  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(values.get(key));
  }

  public String getString(String key) {
    String value = values.get(key);
    return value == null ? "" : value;
  }
}
