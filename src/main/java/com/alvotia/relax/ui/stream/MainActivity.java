/*
 * Runs the player screen: it shows the current sound's name, description and picture, and passes
 * each control tap to the presenter, which answers through the StreamView callbacks implemented
 * here. onCreate inflates the layout, binds the views and runs the application component's inject
 * call, and onStart and onStop hand the presenter its lifecycle. Taps reach musicControls by view
 * id. The sound grid and the sleep-timer picker open as dialogs, and the user's choice in each
 * goes back to the presenter.
 */
package com.alvotia.relax.ui.stream;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alvotia.relax.R;
import com.alvotia.relax.SleeplyApplication;
import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.ui.BaseToolbarActivity;
import com.alvotia.relax.ui.custom.CustomTimePicker;
import com.alvotia.relax.ui.custom.TimePickerDialog;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The player screen: shows the current sound and sends the controls to the injected presenter.
 */
public class MainActivity extends BaseToolbarActivity implements StreamView {
  /**
   * Used without null checks from onStart on, so it must be set by then; the inject call in
   * onCreate runs before that.
   */
  StreamPresenter presenter;
  /**
   * One adapter serves every grid dialog: showStreams attaches it to a new RecyclerView and
   * replaces its items on each call.
   */
  StreamGridAdapter adapter;

  ImageButton playButton;
  ImageButton nextButton;
  ImageButton previousButton;
  Button showSoundsButton;
  TextView titleText;
  TextView descText;
  TextView sleepTimerText;
  ProgressBar uiLoading;
  ProgressBar streamLoading;
  ImageView background;
  LinearLayout mainUI;
  LottieAnimationView animationView;

  @Override
  protected void attachBaseContext(Context newBase) {
    // The context is wrapped here, before any view is inflated, so Calligraphy can apply its fonts
    // to the text views the layout creates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding looks up views in the layout set on the line above, and injection follows binding,
    // so setContentView, bind and inject must stay in this order.
    ButterKnife.bind(this);
    ((SleeplyApplication) getApplication()).buildComponent(this).inject(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The presenter starts after the activity's own start and, in onStop, stops before
    // super.onStop, so its work stays inside the started state.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  /**
   * Shared click handler that picks the action from the tapped view's id; an id that is not listed
   * does nothing.
   */
  public void musicControls(View view) {
    switch (view.getId()) {
      case R.id.playBtn:
        presenter.togglePlayback();
        break;
      case R.id.nextBtn:
        presenter.nextStream();
        break;
      case R.id.prevBtn:
        presenter.previousStream();
        break;
      case R.id.showSoundsBtn:
        presenter.requestStreams();
        break;
      case R.id.sleepTimerBtn:
        // The dialog opens at 0 h 30 min 0 s; its seconds column is hidden below, so only hours
        // and minutes matter.
        TimePickerDialog dialog = new TimePickerDialog(this, getString(R.string.sleep_timer), new TimePickerDialog.OnTimeSetListener() {
          @Override
          public void onInvalidTime() {
            showMessage(getString(R.string.invalid_time_toast));
          }

          @Override
          public void onTimeSet(CustomTimePicker view, int hourOfDay, int minute, int second) {
            // Converts the choice to whole minutes and drops the seconds: 1 h 15 min gives 1 * 60
            // + 15 = 75.
            presenter.setSleepTimer(hourOfDay * 60 + minute);
          }
        }, 0, 30, 0);
        dialog.setSecondsHidden(true);
        dialog.show();
        break;
      case R.id.setWallBtn:
        presenter.setWallpaper();
        break;
    }
  }

  /**
   * Changes only the texts and the background; the play icon and the spinner are left to the
   * callers.
   */
  private void showStream(StreamItem item) {
    titleText.setText(item.getName());
    descText.setText(item.getDescription());
    background.setImageResource(item.getImageResource());
  }

  @Override
  public void onStreamPlayingChanged(StreamItem item, boolean isPlaying) {
    showStream(item);
    // Both branches also hide the stream spinner that showLoading made visible.
    if (isPlaying) {
      showPlaying();
    } else {
      showPaused();
    }
  }

  @Override
  public void onStreamSelected(StreamItem current) {
    showStream(current);
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showTimer(String time) {
    // Shows the string exactly as given; any formatting is done before the call.
    sleepTimerText.setText(time);
  }

  @Override
  public void showPlaying() {
    streamLoading.setVisibility(View.GONE);
    playButton.setImageResource(R.drawable.ic_pause);
  }

  @Override
  public void showPaused() {
    streamLoading.setVisibility(View.GONE);
    playButton.setImageResource(R.drawable.ic_play);
  }

  @Override
  public void showLoading() {
    // Only shows the spinner; a later showPlaying or showPaused hides it.
    streamLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void showStreams(List<StreamItem> streamItems) {
    // Builds a new three-column RecyclerView on each call, wrapped around the shared adapter.
    RecyclerView grid = new RecyclerView(this);
    grid.setLayoutManager(new GridLayoutManager(this, 3));
    grid.setAdapter(adapter);
    // Declared final so the item callback below can dismiss this same dialog.
    final AlertDialog dialog = new AlertDialog.Builder(this).setView(grid).show();
    adapter.setItems(streamItems, (itemView, position, listItem) -> {
      // The tapped position indexes the list passed to the callback; the choice goes to the
      // presenter, then the grid closes.
      presenter.selectStream(listItem.get(position));
      dialog.dismiss();
    });
  }

  /**
   * Empty here; a subclass can override it to act when the ad flow ends.
   */
  @Override
  public void onInterstitialAdFinished() {
  }
}
