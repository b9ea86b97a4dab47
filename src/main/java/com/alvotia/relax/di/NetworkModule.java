package com.alvotia.relax.di;

import android.app.Application;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class NetworkModule {
   public ConnectivityManager provideConnectivityManager(Application application) {
      // "connectivity" is the system service name behind Context.CONNECTIVITY_SERVICE. The cast
      // assumes that service type.
      return (ConnectivityManager)application.getSystemService("connectivity");
   }

   public RequestManager provideClient(Application application) {
      return Glide.with(application);
   }
}
