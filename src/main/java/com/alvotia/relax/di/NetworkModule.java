package com.alvotia.relax.di;

import android.app.Application;
import android.net.ConnectivityManager;

import com.a.a.e_2;
import com.a.a.h_2;

public class NetworkModule {
   public ConnectivityManager provideConnectivityManager(Application application) {
      // "connectivity" is the system service name behind Context.CONNECTIVITY_SERVICE. The cast
      // assumes that service type.
      return (ConnectivityManager)application.getSystemService("connectivity");
   }

   public h_2 provideClient(Application application) {
      return e_2.b(application);
   }
}
