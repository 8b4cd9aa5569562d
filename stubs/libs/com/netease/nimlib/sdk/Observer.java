/*
 * In-process stand-in for the NetEase IM SDK interface Observer: receives pushed events on the
 * main thread.
 */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
