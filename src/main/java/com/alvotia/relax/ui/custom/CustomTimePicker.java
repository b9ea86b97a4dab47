/*
 * Builds a compound hours, minutes and seconds picker from three NumberPickers inflated from a
 * layout, with hours 0–99 and minutes and seconds 0–59, each shown as two digits. The currentHour,
 * currentMinute and currentSecond fields hold the time: wheel scrolls update them through the
 * value-changed listeners, the setters push them into the wheels, and typing in the hour or minute
 * box updates them through TimeTextWatcher, which also reports validity to an
 * OnTimeChangedListener. Dividers and text styling are changed by reflection on NumberPicker's
 * private fields, and the styling is re-applied after each scroll.
 */
package com.alvotia.relax.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvotia.relax.R;

import java.lang.reflect.Field;
import java.util.Locale;

public class CustomTimePicker extends FrameLayout {

    /**
     * Pads values below ten with a leading zero, so 7 shows as "07"; values from 10 to 99 show
     * unchanged.
     */
    public static final NumberPicker.Formatter FORMATTER =
            value -> formatTwoDigits(value);
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private final TextView colonLabel;
    private final TextView secondsLabel;
    /**
     * May be null; TimeTextWatcher checks it before each call.
     */
    private OnTimeChangedListener onTimeChangedListener;
    // state
    private int currentHour = 0;
    private int currentMinute = 0;
    private int currentSecond = 0;

    public CustomTimePicker(Context context) {
        this(context, null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimePicker(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children directly to this FrameLayout, so the findViewById calls
        // below search them; the layout must hold views with the hour, minute, seconds, colon and
        // seconds-label ids.
        inflater.inflate(R.layout.time_picker_widget, this, true);

        // hour
        hourPicker = findViewById(R.id.hour);
        hourPicker.setMinValue(0);
        // Hours are not limited to a day; the wheel runs to 99, the most two digits can show.
        hourPicker.setMaxValue(99);
        hourPicker.setFormatter(FORMATTER);
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onHourChanged(context, picker, oldVal, newVal));

        // minute
        minutePicker = findViewById(R.id.minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(FORMATTER);
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMinuteChanged(context, picker, oldVal, newVal));

        // second
        secondPicker = findViewById(R.id.seconds);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setFormatter(FORMATTER);
        secondPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onSecondChanged(context, picker, oldVal, newVal));

        /* Get the colon label, and the units labels */
        colonLabel = findViewById(R.id.txt_colon_2);
        secondsLabel = findViewById(R.id.lbl_seconds);

        // Routes a disabled state from XML attributes through the setEnabled override, which
        // passes it on to the hour, minute and second pickers.
        if (!isEnabled()) {
            setEnabled(false);
        }

        removeDivider(hourPicker);
        removeDivider(minutePicker);
        removeDivider(secondPicker);
        styleNumberPicker(hourPicker, ContextCompat.getColor(context, R.color.black), 90);
        styleNumberPicker(minutePicker, ContextCompat.getColor(context, R.color.black), 90);
        styleNumberPicker(secondPicker, ContextCompat.getColor(context, R.color.black), 90);

        attachTextWatchers();
    }

    /**
     * Converts a pixel size into scaled pixels, since TextView.setTextSize(float) takes sp; for
     * example 100 px with a scaledDensity of 2.0 gives 50 sp.
     */
    private float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Depth-first search that returns the first EditText under root, descending into a nested
     * group before moving to the next sibling, or null if none is found.
     */
    private EditText findEditText(ViewGroup root) {
        for (int i = 0, count = root.getChildCount(); i < count; i++) {
            View view = root.getChildAt(i);
            if (view instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) view);
                if (null != found) {
                    return found;
                }
            } else if (view instanceof EditText) {
                return (EditText) view;
            }
        }
        return null;
    }

    private static String formatTwoDigits(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    // Updates the hour picker to reflect the current state.
    private void updateHourPicker() {
        hourPicker.setValue(currentHour);
    }

    /**
     * Each scroll re-applies the same style so the wheel text keeps the size set through
     * reflection.
     */
    private void onSecondChanged(Context context, NumberPicker picker, int oldVal, int newVal) {
        styleNumberPicker(secondPicker, ContextCompat.getColor(context, R.color.black), 90);
        currentSecond = newVal;
    }

    /**
     * Sets NumberPicker's private mSelectionDivider field to null on this picker so no divider is
     * drawn; if the field is missing or access fails, the exception is printed and the divider
     * stays.
     */
    private void removeDivider(NumberPicker picker) {
        try {
            Class<?> cls = Class.forName("android.widget.NumberPicker");
            Field field = cls.getDeclaredField("mSelectionDivider");
            if (null != field) {
                field.setAccessible(true);
                field.set(picker, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the wheel paint to size pixels through the private mSelectorWheelPaint field, then
     * gives the EditText the color and size + 10 pixels converted to sp; with size 90 the wheel
     * draws at 90 px and the box at 100 px. Only direct children are checked, and the loop stops
     * after the first EditText styled.
     */
    private void styleNumberPicker(NumberPicker picker, int color, int size) {
        int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField =
                            NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker)).setTextSize(size);


                    ((EditText) child).setTextColor(color);
                    ((EditText) child).setTextSize(pxToSp(getContext(), size + 10));

                    invalidate();
                    break;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates the minute picker to reflect the current state.
     */
    private void updateMinutePicker() {
        minutePicker.setValue(currentMinute);
    }

    private void onMinuteChanged(Context context, NumberPicker picker, int oldVal, int newVal) {
        currentMinute = newVal;
        styleNumberPicker(minutePicker, ContextCompat.getColor(context, R.color.black), 90);
    }

    /**
     * Updates the second picker to reflect the current state.
     */
    private void updateSecondPicker() {
        secondPicker.setValue(currentSecond);
    }

    private void onHourChanged(Context context, NumberPicker picker, int oldVal, int newVal) {
        currentHour = newVal;
        styleNumberPicker(hourPicker, ContextCompat.getColor(context, R.color.black), 90);
    }

    /**
     * Attaches text watcher to EditText fields of pickers.
     */
    private void attachTextWatchers() {
        // The hour box gets id 1 and the minute box id 2; TimeTextWatcher uses these to pick which
        // field its text goes into.
        EditText input = findEditText(hourPicker);
        if (null != input) {
            input.addTextChangedListener(new TimeTextWatcher(1));
        }
        input = findEditText(minutePicker);
        if (null != input) {
            input.addTextChangedListener(new TimeTextWatcher(2));
        }
    }

    /**
     * Hiding also sets the seconds to 0, so getCurrentSeconds returns 0 and a hidden wheel adds
     * nothing to a total; showing again leaves it at 0.
     */
    public void setSecondsHidden(boolean hidden) {
        if (secondPicker != null) {
            if (hidden) {
                secondPicker.setVisibility(View.GONE);
                colonLabel.setVisibility(View.GONE);
                secondsLabel.setVisibility(View.GONE);

                setCurrentSecond(0);
            } else {
                secondPicker.setVisibility(View.VISIBLE);
                colonLabel.setVisibility(View.VISIBLE);
                secondsLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getBaseline() {
        return hourPicker.getBaseline();
    }

    /**
     * @return the current hour
     */
    public Integer getCurrentHour() {
        return currentHour;
    }

    /**
     * @return the current minute
     */
    public Integer getCurrentMinute() {
        return currentMinute;
    }

    public Integer getCurrentSeconds() {
        return currentSecond;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState below; the superclass gets its
        // own part back before hour and minute go into the wheels.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentHour, currentMinute);
    }

    /**
     * Stores the value, then moves the wheel to it; NumberPicker.setValue does not fire the
     * value-changed listener, so onHourChanged does not run here.
     */
    public void setCurrentHour(Integer currentHour) {
        this.currentHour = currentHour;
        updateHourPicker();
    }

    public void setCurrentMinute(Integer currentMinute) {
        this.currentMinute = currentMinute;
        updateMinutePicker();
    }

    public void setCurrentSecond(Integer currentSecond) {
        this.currentSecond = currentSecond;
        updateSecondPicker();
    }

    /**
     * Passes the enabled state to all three pickers, so disabling this view also stops scrolling
     * and typing in them.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        minutePicker.setEnabled(enabled);
        hourPicker.setEnabled(enabled);
        secondPicker.setEnabled(enabled);
    }

    /**
     * Set the callback that indicates the time has been adjusted by the user.
     *
     * @param onTimeChangedListener the callback, may be null.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Class for managing state storing/restoring.
     */
    private static class SavedState extends BaseSavedState {

        private final int hour;
        private final int minute;

        /**
         * Reads hour then minute after the superclass state, the same order writeToParcel writes
         * them; changing one order without the other would swap or corrupt the values.
         */
        private SavedState(Parcel in) {
            super(in);
            hour = in.readInt();
            minute = in.readInt();
        }

        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(hour);
            dest.writeInt(minute);
        }

        @SuppressWarnings("all")
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Called by a CustomTimePicker instance when the current time is edited by the user.
     */
    public interface OnTimeChangedListener {
        /**
         * @param valid True if the time entered by the user is valid. False if not.
         */
        void onValidityChanged(boolean valid);
    }

    /**
     * Non-static, so it writes straight into the enclosing picker's hour and minute fields.
     */
    class TimeTextWatcher implements TextWatcher {

        private int inputId;

        public TimeTextWatcher(int inputId) {
            this.inputId = inputId;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Non-empty text is parsed into currentHour for id 1 or currentMinute for id 2 without
         * moving the wheel; the time is valid unless both are zero or less. Typing "0" into the
         * hour box with minute 0 reports false, "1" reports true, and empty text reports false.
         * The listener, if set, is called on every change.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean bValid = true;

            if (s.toString().length() > 0) {
                if (inputId == 1) {
                    currentHour = Integer.parseInt(s.toString());
                } else if (inputId == 2) {
                    currentMinute = Integer.parseInt(s.toString());
                }

                bValid = !(currentHour <= 0 && currentMinute <= 0);

            } else {
                bValid = false;
            }

            if (onTimeChangedListener != null) {
                onTimeChangedListener.onValidityChanged(bValid);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
