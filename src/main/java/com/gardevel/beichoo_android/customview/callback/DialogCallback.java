package com.gardevel.beichoo_android.customview.callback;

/**
 * The two buttons of a single-input dialog.
 */
public interface DialogCallback {
    void submit();

    void dismiss();
}
