/*
 * Part of the in-process stand-in for the NetEase IM SDK: runs callbacks and observers on the
 * Android main thread, as the SDK delivers them.
 */
package com.netease.nimlib.sdk.impl;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() {
    }

    static void post(Runnable runnable) {
        // A new handler each time: the main looper can be replaced (one per Robolectric test).
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
