/*
 * Builds one bottom dialog at a time around either a single list wheel or a DatePicker. Every
 * dialog gets the same cancel/confirm bar. The dialog, wheel, items and date picker are static, so
 * each new picker replaces the last one's state. The caller's confirm listener reads the choice
 * through getSingleSelect or getPicker. Opening a new picker first closes any dialog still
 * showing.
 */
package com.gardevel.beichoo_android.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gardevel.beichoo_android.utils.DensityUtils;
import com.gardevel.beichoo_android.wheel.lib.DatePicker;

import java.util.ArrayList;

/**
 * A bottom dialog with one wheel (a single choice or a date) and a 取消 / 确定 bar. 确定 calls the
 * caller's listener, which reads the choice through the static getters and then calls dismiss().
 * Only one picker is open at a time; the last one's choice stays readable after dismiss.
 */
public class SingleWheelPicker {
    private static Dialog dialog;
    private static NumberPicker wheel;
    /**
     * A copy of the caller's list, so getSingleSelect reads the items the wheel was built with
     * even if the caller's list later changes.
     */
    private static ArrayList<String> items;
    private static DatePicker datePicker;

    public static void createSingleWheel(Context context, ArrayList<String> list, View.OnClickListener listener) {
        // Starts on the first item; the overloads differ only in argument order and where the
        // index comes from.
        createSingleWheel(0, context, list, listener);
    }

    public static void createSingleWheel(Context context, ArrayList<String> list, View.OnClickListener listener, int index) {
        createSingleWheel(index, context, list, listener);
    }

    /** Opens a wheel over the list, starting at index (kept inside the list). */
    public static void createSingleWheel(int index, Context context, ArrayList<String> list, View.OnClickListener listener) {
        items = new ArrayList<>(list);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // With no items the wheel gets no displayed values, and getSingleSelect returns null for
        // it.
        if (!items.isEmpty()) {
            wheel.setDisplayedValues(items.toArray(new String[0]));
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
            // Clamps the start index into the list; with 3 items, 5 becomes 2 and -1 becomes 0.
            wheel.setValue(Math.max(0, Math.min(items.size() - 1, index)));
        }
        show(context, wheel, listener);
    }

    public static void createDateWheel(Activity activity, DatePicker.DatePickerMode mode, View.OnClickListener listener) {
        datePicker = new DatePicker(activity, mode);
        show(activity, datePicker, listener);
    }

    public static DatePicker getPicker() {
        return datePicker;
    }

    /** The item the single wheel stands on, or null when it had no items. */
    public static String getSingleSelect() {
        if (wheel == null || items == null || items.isEmpty()) {
            return null;
        }
        // The wheel's value is the list index, since its range is 0 to size - 1.
        return items.get(wheel.getValue());
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void show(Context context, View content, View.OnClickListener listener) {
        // Closes the previous picker before the static dialog field is pointed at the new one.
        dismiss();
        int pad = DensityUtils.dp2px(context, 15);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, "取消", pad);
        TextView confirm = barButton(context, "确定", pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setGravity(Gravity.START);
        confirm.setGravity(Gravity.END);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel button dismisses this dialog through the local reference, not through the
        // static field that a later picker replaces.
        final Dialog shown = new Dialog(context);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
        // Confirm does not close the dialog itself; the caller's listener is expected to call
        // dismiss().
        confirm.setOnClickListener(listener);
        Window window = shown.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        dialog = shown;
        shown.show();
        if (window != null) {
            // Stretches the window to full width once it is shown, with its height following the
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
