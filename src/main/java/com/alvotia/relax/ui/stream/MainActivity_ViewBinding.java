/*
 * Binds MainActivity's views from a source layout and wires six buttons to the activity's single
 * musicControls handler, then undoes all of it in unbind. The constructor looks up each view by id
 * and stores it in the activity's fields. It also keeps the clickable views in its own fields so
 * unbind can detach their listeners. Binding and unbinding happen once each: the target is cleared
 * at the end of unbind, and a second unbind throws.
 */
package com.alvotia.relax.ui.stream;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alvotia.relax.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the sleep timer and wallpaper views have no
   * activity field at all.
   */
  private View nextButtonView;

  private View previousButtonView;

  private View showSoundsButtonView;

  private View sleepTimerButtonView;

  private View setWallButtonView;

  private View playButtonView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks the id, and the quoted
    // text names the field and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.playBtn, "field 'playButton' and method 'musicControls'");
    target.playButton = butterknife.internal.Utils.castView(view, R.id.playBtn, "field 'playButton'", ImageButton.class);
    playButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous click's frame has
    // finished, and that gate is shared by all such listeners, so a quick double tap calls
    // musicControls once.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // All six buttons share this handler, and the clicked view it receives is its only way
            // to tell them apart.
            target.musicControls(v);
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.nextBtn, "field 'nextButton' and method 'musicControls'");
    target.nextButton = butterknife.internal.Utils.castView(view, R.id.nextBtn, "field 'nextButton'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.musicControls(v);
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.prevBtn, "field 'previousButton' and method 'musicControls'");
    target.previousButton = butterknife.internal.Utils.castView(view, R.id.prevBtn, "field 'previousButton'", ImageButton.class);
    previousButtonView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.musicControls(v);
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.showSoundsBtn, "field 'showSoundsButton' and method 'musicControls'");
    target.showSoundsButton = butterknife.internal.Utils.castView(view, R.id.showSoundsBtn, "field 'showSoundsButton'", Button.class);
    showSoundsButtonView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.musicControls(v);
          }
        });
    // These views get no listener; findRequiredViewAsType also throws if the view is not of the
    // given class.
    target.titleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.descText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    target.sleepTimerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sleepTimerText, "field 'sleepTimerText'", TextView.class);
    target.uiLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'uiLoading'", ProgressBar.class);
    target.streamLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingStream, "field 'streamLoading'", ProgressBar.class);
    target.background = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.mainUI = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mainUI, "field 'mainUI'", LinearLayout.class);
    target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    // Click-only binding: the view is stored only here, for unbind, not in the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sleepTimerBtn, "method 'musicControls'");
    sleepTimerButtonView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.musicControls(v);
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.setWallBtn, "method 'musicControls'");
    setWallButtonView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.musicControls(v);
          }
        });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playButton = null;
    target.nextButton = null;
    target.previousButton = null;
    target.showSoundsButton = null;
    target.titleText = null;
    target.descText = null;
    target.sleepTimerText = null;
    target.uiLoading = null;
    target.streamLoading = null;
    target.background = null;
    target.mainUI = null;
    target.animationView = null;

    // Listeners are removed so the views no longer hold the debouncing listeners, which reference
    // the activity.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    showSoundsButtonView.setOnClickListener(null);
    showSoundsButtonView = null;
    sleepTimerButtonView.setOnClickListener(null);
    sleepTimerButtonView = null;
    setWallButtonView.setOnClickListener(null);
    setWallButtonView = null;

    this.target = null;
  }
}
