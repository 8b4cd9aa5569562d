/*
 * In-process stand-in for the NetEase IM SDK interface RequestCallback: the outcome of one call,
 * delivered on the main thread.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
