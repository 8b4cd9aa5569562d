package com.gardevel.beichoo_android.bindingadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.gardevel.beichoo_android.base.HeadPhotoTransform;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.DensityUtils;

/**
 * What the binding classes hand over: image loads through Glide and the salary, degree and
 * work-year texts of a job.
 */
public class BindingAdapters {
    private static final String UNLIMITED = "不限";

    public static void setCompanyImageUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }

    public static void setSquareImageUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }

    /** A round image; with no url the layout's default picture stays. */
    public static void setCircleImageUrl(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).transform(new HeadPhotoTransform(view.getContext())).into(view);
    }

    /** A round image, with placeholder shown while loading and when url is empty or fails. */
    public static void setCircleImageUrl(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .transform(new HeadPhotoTransform(view.getContext())).into(view);
    }

    /** An image with corners rounded by radiusDp, or defaultImage when url is empty or fails. */
    public static void setSrcDefault(ImageView view, String url, int defaultImage, int radiusDp) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(view);
            view.setImageResource(defaultImage);
            return;
        }
        Context context = view.getContext();
        Glide.with(context).load(url).placeholder(defaultImage).error(defaultImage)
                .transform(new CropTransform(context, DensityUtils.dp2px(context, radiusDp))).into(view);
    }

    /** "3年以下" as it is; a bare number of years N as "N年以下"; nothing as "不限". */
    public static void setWorkYear(TextView view, String workYear) {
        if (TextUtils.isEmpty(workYear)) {
            view.setText(UNLIMITED);
        } else {
            view.setText(ArrayUtils.isNumeric(workYear) ? workYear + "年以下" : workYear);
        }
    }

    /** The degree asked for; a job posted with "不限" stores "其他", shown as "不限" again. */
    public static void setDegreeFrom(TextView view, String degree) {
        view.setText(TextUtils.isEmpty(degree) || "其他".equals(degree) ? UNLIMITED : degree);
    }

    /**
     * Salaries come as "8000" (or "8k"): both ends give "5k-8k", one end "5k以上" or "8k以下", none
     * "面议".
     */
    public static void convertSalary(TextView view, String from, String to) {
        String low = salaryText(from);
        String high = salaryText(to);
        if (low != null && high != null) {
            view.setText(low + "-" + high);
        } else if (low != null) {
            view.setText(low + "以上");
        } else if (high != null) {
            view.setText(high + "以下");
        } else {
            view.setText("面议");
        }
    }

    private static String salaryText(String salary) {
        if (salary == null || salary.trim().isEmpty()) {
            return null;
        }
        salary = salary.trim();
        try {
            double yuan = Double.parseDouble(salary);
            if (yuan >= 1000) {
                double k = yuan / 1000;
                return (k == Math.floor(k) ? String.valueOf((long) k) : String.valueOf(k)) + "k";
            }
        } catch (NumberFormatException e) {
            // already a text such as "8k"
        }
        return salary;
    }

    /** Centre-crops to the target size, then rounds the corners by radius pixels. */
    private static class CropTransform extends BitmapTransformation {
        private final int radius;

        CropTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                    source, outWidth, outHeight);
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF bounds = new RectF(0, 0, outWidth, outHeight);
            new Canvas(result).drawRoundRect(bounds, radius, radius, paint);
            if (cropped != source && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            return "BindingAdapters.CropTransform" + radius;
        }
    }
}
