/*
 * Wraps the running application so the graph can hand it out as a plain Application to every
 * module that needs a context.
 */
package com.alvotia.relax.di;

import android.app.Application;

import com.alvotia.relax.SleeplyApplication;

public class ApplicationModule {
   private SleeplyApplication application;

   public ApplicationModule(SleeplyApplication application) {
      this.application = application;
   }

   public Application getApplication() {
      return this.application;
   }
}
