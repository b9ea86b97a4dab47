/*
 * Supplies the system connectivity service and a Glide request manager, both from the application
 * context; the cast relies on CONNECTIVITY_SERVICE yielding a ConnectivityManager.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class NetworkModule {
   public ConnectivityManager provideConnectivityManager(Application application) {
      return (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   public RequestManager provideClient(Application application) {
      return Glide.with(application);
   }
}
