/*
 * Wraps a CustomTimePicker in an AlertDialog that hands the chosen hours, minutes and seconds to
 * an OnTimeSetListener. Validity reports from the picker enable or disable the OK button, whose
 * own click handler, installed once the dialog is shown, checks the total against minimumSeconds
 * before calling back and closing. Cancel goes through onClick, and the picker's time is kept
 * across state saving under bundle keys.
 */
package com.alvotia.relax.ui.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alvotia.relax.R;

public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final OnTimeSetListener callback;
    private final CustomTimePicker timePicker;
    private boolean invalid;

    /**
     * -1 turns the minimum check off; a value of 0 or more makes a confirm with fewer total
     * seconds call onInvalidTime instead.
     */
    private int minimumSeconds = -1;

    private TimePickerDialog(Context context,
                             String title,
                             int theme,
                             OnTimeSetListener callBack, int currentHour, int currentMinute, int currentSeconds) {
        super(context, theme);
        setTitle(title);
        callback = callBack;

        setButton(BUTTON_POSITIVE, context.getText(R.string.OK), this);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.time_picker_dialog, null);

        setView(view);

        timePicker = view.findViewById(R.id.timePicker);
        timePicker.setCurrentHour(currentHour);
        timePicker.setCurrentMinute(currentMinute);
        timePicker.setCurrentSecond(currentSeconds);
        // Typed text that makes the time invalid disables the confirm button, and valid text
        // enables it again.
        timePicker.setOnTimeChangedListener(valid -> {
            invalid = !valid;
            bindConfirmButton(this);
        });

        // AlertDialog creates its buttons only when shown, so the OK button is bound here; earlier
        // calls from the time-changed listener find no button and return.
        setOnShowListener(dialog -> bindConfirmButton(dialog));
    }

    public TimePickerDialog(
            Context context,
            String title,
            OnTimeSetListener callBack, int currentHour, int currentMinute, int currentSeconds) {
        this(context, title, 0, callBack, currentHour, currentMinute, currentSeconds);
    }

    /**
     * The on show listener.
     *
     * @param dialog the dialog
     */
    private void bindConfirmButton(DialogInterface dialog) {
        Button btnConfirm = getButton(BUTTON_POSITIVE);
        if (btnConfirm == null) {
            return;
        }
        // A listener set directly on the button replaces AlertDialog's default handling, which
        // would close the dialog on every click, so the dialog can stay open for a time below the
        // minimum. Binding again on each validity change just replaces the same listener.
        btnConfirm.setOnClickListener(v -> onConfirmClicked(v));
        btnConfirm.setEnabled(!invalid);
    }

    /**
     * Clicked the positive button.
     *
     * @param v the view
     **/
    private void onConfirmClicked(View v) {
        // Without a callback the dialog just closes.
        if (callback == null) {
            dismiss();
        }

        if (callback != null) {
            timePicker.clearFocus();

            // Total seconds, e.g. 1 hour 2 minutes 3 seconds gives 3600 + 120 + 3 = 3723; focus is
            // cleared first so a text box in the picker stops editing before the values are read.
            int cur = timePicker.getCurrentHour() * 60 * 60
                    + timePicker.getCurrentMinute() * 60
                    + timePicker.getCurrentSeconds();
            if (minimumSeconds > -1 && cur < minimumSeconds) {
                callback.onInvalidTime();
            } else {
                callback.onTimeSet(
                        timePicker,
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        timePicker.getCurrentSeconds());
                dismiss();
            }
        }
    }

    public void setSecondsHidden(boolean hidden) {
        if (timePicker != null) {
            timePicker.setSecondsHidden(hidden);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content. DialogInterface,
     * int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button is handled here; positive clicks go to onConfirmClicked through
        // the listener bound on the button.
        switch (which) {
            case BUTTON_NEGATIVE:
                this.cancel();
                break;

            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState; a missing key reads as 0.
        int hour = savedInstanceState.getInt("hour");
        int minute = savedInstanceState.getInt("minute");
        int second = savedInstanceState.getInt("seconds");
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setCurrentSecond(second);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onSaveInstanceState()
     */
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("hour", timePicker.getCurrentHour());
        state.putInt("minute", timePicker.getCurrentMinute());
        state.putInt("seconds", timePicker.getCurrentSeconds());
        return state;
    }

    /**
     * The call back interface.
     */
    public interface OnTimeSetListener {
        /**
         * On invalid time.
         */
        void onInvalidTime();

        /**
         * Called when the user clicks on the positive button.
         *
         * @param view      The view associated with this listener.
         * @param hourOfDay The hour that was set.
         * @param minute    The minute that was set.
         */
        void onTimeSet(CustomTimePicker view, int hourOfDay, int minute, int second);
    }

}
