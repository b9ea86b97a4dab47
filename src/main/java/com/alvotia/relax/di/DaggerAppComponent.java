/*
 * Builds the app's object graph by wiring provider factories, each wrapped in DoubleCheck so the
 * component creates at most one instance per binding and reuses it. The builder collects the five
 * modules; build requires the application and stream modules and defaults the other three.
 * initialize wires the providers in dependency order, and inject then fills a MainActivity with
 * the stream presenter and grid adapter. These two and everything upstream of them are created
 * lazily on first get.
 */
package com.alvotia.relax.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.bumptech.glide.RequestManager;
import com.alvotia.relax.presenter.Presenter;
import com.alvotia.relax.ui.stream.MainActivity;
import com.alvotia.relax.ui.stream.MainActivityMembersInjector;
import com.alvotia.relax.ui.stream.StreamGridAdapter;
import com.alvotia.relax.ui.stream.StreamPresenter;

public final class DaggerAppComponent implements AppComponent {
   private javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;
   private javax.inject.Provider<RequestManager> clientProvider;
   private javax.inject.Provider<StreamGridAdapter> adapterProvider;
   private javax.inject.Provider<Application> applicationProvider;
   /**
    * Only the presenter and adapter providers go to the activity; the other providers exist to
    * feed those two.
    */
   private dagger.MembersInjector<MainActivity> mainActivityMembersInjector;
   private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
   private javax.inject.Provider<StreamPresenter> streamPresenterProvider;
   private javax.inject.Provider<Presenter> repositoryProvider;

   private DaggerAppComponent(Builder builder) {
      assert builder != null;

      this.initialize(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Each provider is created after the providers it receives, because they are passed as objects
    * already built; for example repositoryProvider takes applicationProvider,
    * sharedPreferencesProvider and connectivityManagerProvider, so it must follow all three or it
    * would be given null. Nothing is instantiated here, only wired.
    */
   private void initialize(Builder builder) {
      // The cached application provider is shared by the preferences, connectivity, repository and
      // Glide client factories, so they all receive the same application.
      this.applicationProvider = dagger.internal.DoubleCheck.provider(ProvideApplicationFactory.create(builder.applicationModule));
      this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(ProvideSharedPreferencesFactory.create(builder.preferencesModule, this.applicationProvider));
      this.connectivityManagerProvider = dagger.internal.DoubleCheck.provider(ProvideConnectivityManagerFactory.create(builder.networkModule, this.applicationProvider));
      this.repositoryProvider = dagger.internal.DoubleCheck.provider(ProvideRepositoryFactory.create(builder.dataModule, this.applicationProvider, this.sharedPreferencesProvider, this.connectivityManagerProvider));
      this.streamPresenterProvider = dagger.internal.DoubleCheck.provider(ProvidePresenterFactory.create(builder.streamModule, this.repositoryProvider));
      this.clientProvider = dagger.internal.DoubleCheck.provider(ProvideClientFactory.create(builder.networkModule, this.applicationProvider));
      this.adapterProvider = dagger.internal.DoubleCheck.provider(ProvideAdapterFactory.create(builder.streamModule, this.clientProvider));
      // Because both providers are cached, any get on them returns the same presenter and adapter
      // for this component.
      this.mainActivityMembersInjector = MainActivityMembersInjector.create(this.streamPresenterProvider, this.adapterProvider);
   }

   @Override
   public void inject(MainActivity activity) {
      this.mainActivityMembersInjector.injectMembers(activity);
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
         // Each setter rejects null at once through checkNotNull and returns the builder for
         // chaining; setting a module twice keeps the last one.
         this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
         return this;
      }

      public DaggerAppComponent.Builder setPreferencesModule(PreferencesModule preferencesModule) {
         this.preferencesModule = dagger.internal.Preconditions.checkNotNull(preferencesModule);
         return this;
      }

      public DaggerAppComponent.Builder setNetworkModule(NetworkModule networkModule) {
         this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
         return this;
      }

      public DaggerAppComponent.Builder setDataModule(DataModule dataModule) {
         this.dataModule = dagger.internal.Preconditions.checkNotNull(dataModule);
         return this;
      }

      public DaggerAppComponent.Builder setStreamModule(StreamModule streamModule) {
         this.streamModule = dagger.internal.Preconditions.checkNotNull(streamModule);
         return this;
      }

      /**
       * Checks the application module first, then fills any missing preferences, network and data
       * modules with new instances, then checks the stream module; for example a builder with only
       * the application module set throws for the stream module after the defaults are filled.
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
