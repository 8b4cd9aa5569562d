package com.gardevel.beichoo_android.customview.listener;

/**
 * The single-input dialog's buttons under the name some models implement; the same type as
 * {@link com.gardevel.beichoo_android.customview.callback.DialogCallback}.
 */
public interface DialogCallback extends com.gardevel.beichoo_android.customview.callback.DialogCallback {
}
