package com.gardevel.beichoo_android.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.gardevel.beichoo_android.base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Reads the result of the photo-source sheet (viewmodel.ImageSourceSheet): the camera's file
 * (request 200, path in MyApplication.photoPath) or the photo picker's chosen paths (request 233).
 */
public class PickImageUtils {
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_ALBUM = 233;

    /**
     * Each picked image scaled to fit width x height and encoded as JPEG; null when the result is
     * not one of these two requests, was cancelled, or gave no readable image.
     */
    public static List<byte[]> receiveImage(Activity activity, int requestCode, int resultCode, Intent data,
                                            int width, int height) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA && MyApplication.photoPath != null) {
            paths.add(MyApplication.photoPath);
        } else if (requestCode == REQUEST_ALBUM && data != null
                && data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS) != null) {
            paths.addAll(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
        }
        List<byte[]> images = new ArrayList<>();
        for (String path : paths) {
            byte[] image = scaledJpeg(path, width, height);
            if (image != null) {
                images.add(image);
            }
        }
        return images.isEmpty() ? null : images;
    }

    private static byte[] scaledJpeg(String path, int width, int height) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int rotation = exifRotation(path);
        if (rotation % 180 != 0) {
            // the bitmap's width ends up as the image's height
            int turned = width;
            width = height;
            height = turned;
        }
        // Decode at the smallest power-of-two reduction that still covers the target size.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Camera photos are often stored sideways with the turn noted in EXIF. */
    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
