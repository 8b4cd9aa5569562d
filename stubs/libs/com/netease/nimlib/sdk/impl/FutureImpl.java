/*
 * Part of the in-process stand-in for the NetEase IM SDK: the InvocationFuture behind every
 * service call. The outcome is known when the call returns; the callback gets it on the main
 * thread.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class FutureImpl<T> implements InvocationFuture<T> {
    /** Failure code of calls that need a logged-in account. */
    static final int CODE_NOT_LOGGED_IN = 1000;
    /** Failure code of a refused login. */
    static final int CODE_REFUSED = 302;

    private final boolean success;
    private final T result;
    private final int code;

    private FutureImpl(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    static <T> FutureImpl<T> success(T result) {
        return new FutureImpl<>(true, result, 200);
    }

    static <T> FutureImpl<T> failed(int code) {
        return new FutureImpl<>(false, null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
