/*
 * Creates the repository as a PresenterImpl from the application, preferences and connectivity
 * manager; the component caches the result, so one repository serves the whole component.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.presenter.PresenterImpl;

public class DataModule {
   public Presenter provideRepository(Application application, SharedPreferences preferences, ConnectivityManager connectivityManager) {
      return new PresenterImpl(application, preferences, connectivityManager);
   }
}
