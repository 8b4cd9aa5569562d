package com.gardevel.beichoo_android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The adapters OtherJobDetailBinding, OthersWorkplaceBinding and RecentVisitorItemBinding call;
 * all but imageGlide work as those of bindingadapter.BindingAdapters.
 */
public class BindingAdapters {
    public static void setDegreeFrom(TextView view, String degree) {
        com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setDegreeFrom(view, degree);
    }

    public static void setWorkYear(TextView view, String workYear) {
        com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setWorkYear(view, workYear);
    }

    public static void convertSalary(TextView view, String from, String to) {
        com.gardevel.beichoo_android.bindingadapter.BindingAdapters.convertSalary(view, from, to);
    }

    public static void setCircleImageUrl(ImageView view, String url) {
        com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setCircleImageUrl(view, url);
    }

    public static void setSrcDefault(ImageView view, String url, int defaultImage, int radiusDp) {
        com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setSrcDefault(view, url, defaultImage, radiusDp);
    }

    /** A plain load; the view (a CircleImageView) does the rounding itself. */
    public static void imageGlide(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).dontAnimate().into(view);
    }
}
