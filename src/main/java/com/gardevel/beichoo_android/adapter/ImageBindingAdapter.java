package com.gardevel.beichoo_android.adapter;

import android.widget.ImageView;

/**
 * Tab icons of the main screen, carried as drawable ids.
 */
public class ImageBindingAdapter {
    public static void setImageUrl(ImageView view, int drawable) {
        view.setImageResource(drawable);
    }
}
