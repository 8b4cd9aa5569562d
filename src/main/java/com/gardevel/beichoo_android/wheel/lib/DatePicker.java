/*
 * Shows year, month and optionally day as NumberPicker wheels side by side, starting on today.
 * Changing the year or month adjusts the day wheel's maximum to that month's length. setDate does
 * the same for dates set in code. Callers read the choice back through getYear, getMonth and
 * getDayOfMonth.
 */
package com.gardevel.beichoo_android.wheel.lib;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and (in YEAR_MONTH_DAY mode) day wheels side by side. Months count from 1, as the
 * callers write them into "year/month" and "year-month-day" texts.
 */
public class DatePicker extends LinearLayout {
    public enum DatePickerMode {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    private static final int FIRST_YEAR = 1950;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public DatePicker(Context context, DatePickerMode mode) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        // Years run from FIRST_YEAR to the current year, so a future year can't be chosen.
        yearWheel = addWheel(context, FIRST_YEAR, now.get(Calendar.YEAR));
        monthWheel = addWheel(context, 1, 12);
        // In YEAR_MONTH mode there is no day wheel; every day method checks for null.
        dayWheel = mode == DatePickerMode.YEAR_MONTH_DAY ? addWheel(context, 1, 31) : null;
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDayRange();
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        setDate(now.getTime());
    }

    private NumberPicker addWheel(Context context, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Keeps the wheel's inner text field from taking focus, so values change only by
        // scrolling.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives each wheel an equal share of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Keeps the day wheel within the length of the chosen month. */
    private void fitDayRange() {
        if (dayWheel == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, hence the minus one; year 2024 and month 2 give a maximum
        // of 29, year 2023 gives 28.
        calendar.set(getYear(), getMonth() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Clamps the year into the wheel's range; a 1940 date shows as 1950, and a future year
        // shows as the current year.
        yearWheel.setValue(Math.max(yearWheel.getMinValue(), Math.min(yearWheel.getMaxValue(), year)));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is fitted to the new year and month before the day is set, so the day
        // lands within that month's length.
        fitDayRange();
        if (dayWheel != null) {
            dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public int getYear() {
        return yearWheel.getValue();
    }

    /** 1 to 12. */
    public int getMonth() {
        return monthWheel.getValue();
    }

    /** The chosen day, or 1 when the picker shows no day wheel. */
    public int getDayOfMonth() {
        return dayWheel == null ? 1 : dayWheel.getValue();
    }
}
