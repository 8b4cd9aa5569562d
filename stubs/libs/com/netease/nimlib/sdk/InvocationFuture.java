/*
 * In-process stand-in for the NetEase IM SDK interface InvocationFuture: the pending result of a
 * service call; the callback set here gets it on the main thread.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
