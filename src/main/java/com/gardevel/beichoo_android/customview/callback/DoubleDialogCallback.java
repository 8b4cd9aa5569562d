package com.gardevel.beichoo_android.customview.callback;

/**
 * The two buttons of a two-input dialog.
 */
public interface DoubleDialogCallback {
    void doubleSubmit();

    void doubleDismiss();
}
