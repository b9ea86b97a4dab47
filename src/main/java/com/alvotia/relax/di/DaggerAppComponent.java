package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.a.a.h_2;
import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.MainActivity;
import com.alvotia.relax.ui.stream.MainActivityMembersInjector;
import com.alvotia.relax.ui.stream.StreamGridAdapter;
import com.alvotia.relax.ui.stream.StreamPresenter;

public final class DaggerAppComponent implements AppComponent {
   private javax.a.a_2<ConnectivityManager> connectivityManagerProvider;
   private javax.a.a_2<h_2> clientProvider;
   private javax.a.a_2<StreamGridAdapter> adapterProvider;
   private javax.a.a_2<Application> applicationProvider;
   private a.a_2<MainActivity> mainActivityMembersInjector;
   private javax.a.a_2<SharedPreferences> sharedPreferencesProvider;
   private javax.a.a_2<StreamPresenter> streamPresenterProvider;
   private javax.a.a_2<Presenter> repositoryProvider;

   /**
    * Reachable only through Builder.build, which ensures the application and stream modules are
    * set.
    */
   private DaggerAppComponent(Builder builder) {
      assert builder != null;

      this.initialize(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Order matters. Each create call receives the provider fields as they stand at that moment, so
    * a provider must be assigned before any line that passes it on, or null is captured.
    */
   private void initialize(Builder builder) {
      this.applicationProvider = a.a.a_2.a(ProvideApplicationFactory.create(builder.applicationModule));
      this.sharedPreferencesProvider = a.a.a_2.a(ProvideSharedPreferencesFactory.create(builder.preferencesModule, this.applicationProvider));
      this.connectivityManagerProvider = a.a.a_2.a(ProvideConnectivityManagerFactory.create(builder.networkModule, this.applicationProvider));
      // Needs the application, preferences and connectivity providers, so it must follow the three
      // lines above.
      this.repositoryProvider = a.a.a_2.a(ProvideRepositoryFactory.create(builder.dataModule, this.applicationProvider, this.sharedPreferencesProvider, this.connectivityManagerProvider));
      this.streamPresenterProvider = a.a.a_2.a(ProvidePresenterFactory.create(builder.streamModule, this.repositoryProvider));
      // Depends only on the application provider, but must come before the adapter provider that
      // takes it.
      this.clientProvider = a.a.a_2.a(ProvideClientFactory.create(builder.networkModule, this.applicationProvider));
      this.adapterProvider = a.a.a_2.a(ProvideAdapterFactory.create(builder.streamModule, this.clientProvider));
      // Built last because it needs both the presenter and adapter providers.
      this.mainActivityMembersInjector = MainActivityMembersInjector.create(this.streamPresenterProvider, this.adapterProvider);
   }

   @Override
   public void inject(MainActivity activity) {
      this.mainActivityMembersInjector.a(activity);
   }

   public static final class Builder {
      private PreferencesModule preferencesModule;
      private StreamModule streamModule;
      private ApplicationModule applicationModule;
      private DataModule dataModule;
      private NetworkModule networkModule;

      private Builder() {
      }

      public DaggerAppComponent.Builder setApplicationModule(ApplicationModule applicationModule) {
         this.applicationModule = a.a.c_2.a(applicationModule);
         return this;
      }

      public DaggerAppComponent.Builder setPreferencesModule(PreferencesModule preferencesModule) {
         this.preferencesModule = a.a.c_2.a(preferencesModule);
         return this;
      }

      public DaggerAppComponent.Builder setNetworkModule(NetworkModule networkModule) {
         this.networkModule = a.a.c_2.a(networkModule);
         return this;
      }

      public DaggerAppComponent.Builder setDataModule(DataModule dataModule) {
         this.dataModule = a.a.c_2.a(dataModule);
         return this;
      }

      public DaggerAppComponent.Builder setStreamModule(StreamModule streamModule) {
         this.streamModule = a.a.c_2.a(streamModule);
         return this;
      }

      /**
       * The application and stream modules are required, and the other three default to fresh
       * instances. The defaults are filled in before the stream check, so a failed build still
       * leaves them set on the builder.
       */
      public AppComponent build() {
         if(this.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
         } else {
            if(this.preferencesModule == null) {
               this.preferencesModule = new PreferencesModule();
            }

            if(this.networkModule == null) {
               this.networkModule = new NetworkModule();
            }

            if(this.dataModule == null) {
               this.dataModule = new DataModule();
            }

            if(this.streamModule == null) {
               throw new IllegalStateException(StreamModule.class.getCanonicalName() + " must be set");
            } else {
               return new DaggerAppComponent(this);
            }
         }
      }
   }
}
