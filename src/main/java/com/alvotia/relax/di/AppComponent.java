/*
 * Declares the graph's single entry point, which fills a MainActivity's dependencies.
 */
package com.alvotia.relax.di;

import com.alvotia.relax.ui.stream.MainActivity;

public interface AppComponent {
   void inject(MainActivity activity);
}
