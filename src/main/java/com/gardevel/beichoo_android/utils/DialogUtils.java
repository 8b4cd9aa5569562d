/*
 * Builds two kinds of dialog in code. The bottom sheet holds three full-width text rows, and their
 * clicks go to an ImageSourceSheet made for that sheet and activity. The centred dialog shows a
 * view the caller passes in. Only the last centred dialog is kept in a static field, so opening
 * another one or calling dialogDismiss closes it first.
 */
package com.gardevel.beichoo_android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.viewmodel.ImageSourceSheet;

/**
 * The photo-source bottom sheet and a centred dialog for a given view. dialogDismiss closes the
 * last centred dialog.
 */
public class DialogUtils {
    /**
     * Set only by createCenterDialog and cleared by dialogDismiss. Until then it keeps the dialog,
     * and the Context the dialog holds, reachable.
     */
    private static Dialog centerDialog;

    /** 拍照 / 从相册选择 / 取消, handled by ImageSourceSheet. */
    public static void showPickPhotoBottomDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The sheet is created before the rows so that their click listeners can capture this
        // final reference.
        final ImageSourceSheet sheet = new ImageSourceSheet(dialog, activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(sheetItem(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.Camera(v);
            }
        }));
        content.addView(sheetItem(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.Album(v);
            }
        }));
        content.addView(sheetItem(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.Cancel(v);
            }
        }));
        dialog.setContentView(content);
        dialog.show();
    }

    private static TextView sheetItem(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        // 15 dp of padding on every side sets each row's touch height.
        int pad = DensityUtils.dp2px(context, 15);
        item.setPadding(pad, pad, pad, pad);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setText(text);
        item.setOnClickListener(listener);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /** Shows view in a dialog of width x height pixels in the middle of the screen. */
    public static void createCenterDialog(Context context, View view, int width, int height) {
        // Closes any earlier centred dialog first, so only one is tracked at a time.
        dialogDismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        centerDialog = dialog;
        dialog.show();
        // The window settings are applied after show(). The transparent background lets the view's
        // own shape show, and setLayout fixes the window at width × height pixels.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(width, height);
        }
    }

    public static void dialogDismiss() {
        if (centerDialog != null) {
            // A dialog the user has already closed is not dismissed again, but the reference is
            // still cleared.
            if (centerDialog.isShowing()) {
                centerDialog.dismiss();
            }
            centerDialog = null;
        }
    }
}
