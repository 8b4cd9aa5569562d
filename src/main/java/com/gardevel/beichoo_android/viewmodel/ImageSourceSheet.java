/*
 * Backs a bottom sheet that chooses where an image comes from: the camera, which writes to a
 * timestamped file whose path is kept in MyApplication.photoPath, or the PhotoPicker album. It
 * uses the same request codes, 200 and 233, as ChatRoomViewModel, so the host activity handles
 * results from both the same way. Each action dismisses the sheet.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.View;

import com.gardevel.beichoo_android.base.MyApplication;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

public class ImageSourceSheet {
    private Activity activity;
    private BottomSheetDialog dialog;

    public ImageSourceSheet(BottomSheetDialog dialog, Activity activity) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void Camera(View view) {
        File file = new File(Environment.getExternalStorageDirectory() + "/beichoo/");
        file.mkdirs();
        // The camera writes to the FileProvider content URI built below, and the write grant lets
        // it do so.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        DateFormat df = new DateFormat();
        CharSequence timeStamp = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String name = "beichoo_" + timeStamp.toString() + ".jpg";
        MyApplication.photoPath = (Environment.getExternalStorageDirectory() + "/beichoo/" + name);

        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(MyApplication.photoPath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 200);
        // The sheet is dismissed only after the camera activity has been launched.
        dialog.dismiss();
    }

    public void Cancel(View view) {
        dialog.dismiss();
    }

    public void Album(View view) {
        PhotoPicker.builder()
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(activity, 233);
        // The picker is launched before the sheet is dismissed; results arrive in the activity
        // under request code 233.
        dialog.dismiss();
    }
}
