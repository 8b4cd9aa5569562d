package com.gardevel.beichoo_android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes on a screen, and how tall it is: the part of the
 * window that the visible frame no longer covers.
 */
public class KeyboardWatcher {
    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private KeyboardListener listener;
    private boolean shown;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int covered = rootView.getRootView().getHeight() - visible.bottom;
            // Less than this is a navigation bar, not a keyboard.
            boolean open = covered > DensityUtils.dp2px(rootView.getContext(), 100);
            if (open && (!shown || covered != keyboardHeight)) {
                shown = true;
                keyboardHeight = covered;
                if (listener != null) {
                    listener.keyBoardShow(covered);
                }
            } else if (!open && shown) {
                shown = false;
                if (listener != null) {
                    listener.keyBoardHide(keyboardHeight);
                }
            }
        }
    };

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    /** Starts watching with enable true; stops with false. */
    public void setOnSoftKeyBoardChangeListener(KeyboardListener listener, boolean enable) {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(layoutListener);
        if (enable) {
            this.listener = listener;
            observer.addOnGlobalLayoutListener(layoutListener);
        } else {
            this.listener = null;
        }
    }
}
