/*
 * Shows Android toasts of short or long duration. Each call creates and shows a new Toast.
 */
package com.gardevel.beichoo_android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts by text or string resource.
 */
public class ToastUtils {
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overloads take a string resource id, not a number to display.
     */
    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
