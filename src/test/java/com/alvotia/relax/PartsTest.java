/*
 * Robolectric tests for the pieces the player screen is built on, each one checked on its own. The
 * duration picker and its dialog are driven by typing into their number pickers' text fields, and
 * each test checks the validity reports, the confirm button and the saved state. The remaining
 * tests check the data binding mapper's dependency list, the checks that the component builder
 * makes in build, and which Timber priorities reach Logger once the application has started.
 */
package com.alvotia.relax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.databinding.DataBinderMapper;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alvotia.relax.di.ApplicationModule;
import com.alvotia.relax.di.DaggerAppComponent;
import com.alvotia.relax.ui.custom.CustomTimePicker;
import com.alvotia.relax.ui.custom.TimePickerDialog;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/**
 * The parts that the player screen rests on: the duration picker and its dialog, the data
 * binding mapper, the component's builder and the release log tree.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Reaches the NumberPicker's inner EditText, so typed values take the same text path a user's
   * typing would; the test fails if the picker has no such field.
   */
  private static EditText input(CustomTimePicker picker, int id) {
    NumberPicker numbers = picker.findViewById(id);
    for (int i = 0; i < numbers.getChildCount(); i++) {
      if (numbers.getChildAt(i) instanceof EditText) {
        return (EditText) numbers.getChildAt(i);
      }
    }
    throw new AssertionError("no text field");
  }

  @Test
  public void pickerFormatsHidesSecondsAndTracksTypedValidity() {
    // Output is two digits and zero-padded.
    assertEquals("07", CustomTimePicker.FORMATTER.format(7));
    assertEquals("42", CustomTimePicker.FORMATTER.format(42));

    CustomTimePicker picker = new CustomTimePicker(app);
    // Hiding the seconds resets the 30 set here to 0 and hides both the column and its label.
    picker.setCurrentSecond(30);
    picker.setSecondsHidden(true);
    assertEquals(0, (int) picker.getCurrentSeconds());
    assertEquals(View.GONE, picker.findViewById(R.id.seconds).getVisibility());
    assertEquals(View.GONE, picker.findViewById(R.id.lbl_seconds).getVisibility());

    List<Boolean> validity = new ArrayList<>();
    // The listener receives only whether the typed time is valid.
    picker.setOnTimeChangedListener(validity::add);
    input(picker, R.id.hour).setText("0");
    input(picker, R.id.minute).setText("0");
    input(picker, R.id.minute).setText("1");
    input(picker, R.id.hour).setText("");
    // 0 h 0 min is reported invalid twice, 0 h 1 min is valid, and an empty hour field makes it
    // invalid again.
    assertEquals(List.of(false, false, true, false), validity);
    // The minute read back keeps the last typed value.
    assertEquals(1, (int) picker.getCurrentMinute());
  }

  @Test
  public void dialogReportsTheTimeAndKeepsItsState() {
    int[] set = new int[3];
    TimePickerDialog dialog = new TimePickerDialog(app, "Timer", new TimePickerDialog.OnTimeSetListener() {
      @Override
      public void onInvalidTime() {
      }

      @Override
      public void onTimeSet(CustomTimePicker view, int hourOfDay, int minute, int second) {
        set[0] = hourOfDay;
        set[1] = minute;
        set[2] = second;
      }
    }, 1, 2, 3);
    dialog.show();
    shadowOf(Looper.getMainLooper()).idle();
    CustomTimePicker shown = dialog.findViewById(R.id.timePicker);
    input(shown, R.id.hour).setText("0");
    input(shown, R.id.minute).setText("0");
    // A zero duration disables the confirm button; typing 1 h 2 min back in enables it again.
    assertFalse(dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).isEnabled());
    input(shown, R.id.minute).setText("2");
    input(shown, R.id.hour).setText("1");
    assertTrue(dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).isEnabled());
    // Saves the state while 1 h 2 min 3 s is shown.
    Bundle state = dialog.onSaveInstanceState();

    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    // The listener gets all three values, seconds included, because this dialog does not hide
    // them.
    assertArrayEquals(new int[] {1, 2, 3}, set);
    assertFalse(dialog.isShowing());

    // A null listener and zero starting values, which the restored state must override.
    TimePickerDialog restored = new TimePickerDialog(app, "Timer", null, 0, 0, 0);
    restored.onRestoreInstanceState(state);
    CustomTimePicker picker = restored.findViewById(R.id.timePicker);
    assertEquals(1, (int) picker.getCurrentHour());
    assertEquals(2, (int) picker.getCurrentMinute());
    assertEquals(3, (int) picker.getCurrentSeconds());
  }

  @Test
  public void mapperListsTheBaseAdaptersMapperInANewListEachCall() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    List<DataBinderMapper> first = mapper.collectDependencies();

    assertEquals(1, first.size());
    assertTrue(first.get(0) instanceof com.android.databinding.library.baseAdapters.DataBinderMapperImpl);
    // collectDependencies builds a new list on each call, holding only the base adapters mapper.
    assertNotSame(first, mapper.collectDependencies());
  }

  @Test
  public void componentBuilderNeedsApplicationAndStreamModules() {
    try {
      // The builder checks its modules in build and names the first missing one in the exception
      // message.
      DaggerAppComponent.builder().build();
      throw new AssertionError("built without an application module");
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage().contains("ApplicationModule"));
    }
    try {
      // The cast works because Robolectric creates the application class that the manifest names.
      DaggerAppComponent.builder().setApplicationModule(new ApplicationModule((SleeplyApplication) app)).build();
      throw new AssertionError("built without a stream module");
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage().contains("StreamModule"));
    }
  }

  @Test
  public void releaseTreePassesOnInfoAndErrorOnly() {
    // Records every line that reaches Logger as its priority followed by its message.
    List<String> logged = new ArrayList<>();
    Logger.addLogAdapter(new LogAdapter() {
      @Override
      public boolean isLoggable(int priority, String tag) {
        return true;
      }

      @Override
      public void log(int priority, String tag, String message) {
        logged.add(priority + " " + message);
      }
    });
    // The finally block removes the adapters, so later tests do not log into this list.
    try {
      Timber.v("verbose");
      Timber.d("debug");
      Timber.i("info");
      Timber.w("warn");
      Timber.e("error");
      Timber.wtf("assert");
    } finally {
      Logger.clearLogAdapters();
    }
    // 4 and 6 are Android's INFO and ERROR priorities; verbose, debug, warn and assert lines must
    // not reach Logger at all.
    assertTrue(logged.contains("4 info"));
    assertTrue(logged.contains("6 error"));
    logged.removeIf(line -> line.equals("4 info") || line.equals("6 error"));
    assertEquals(List.of(), logged);
  }
}
