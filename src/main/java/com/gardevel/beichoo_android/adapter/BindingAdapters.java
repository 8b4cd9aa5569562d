package com.gardevel.beichoo_android.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The adapters OtherJobDetailBinding, OthersWorkplaceBinding and RecentVisitorItemBinding call:
 * those of bindingadapter.BindingAdapters, plus imageGlide.
 */
public class BindingAdapters extends com.gardevel.beichoo_android.bindingadapter.BindingAdapters {
    /** A plain load; the view (a CircleImageView) does the rounding itself. No url keeps the default. */
    public static void imageGlide(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).dontAnimate().into(view);
    }
}
