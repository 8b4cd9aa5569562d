/*
 * Part of the in-process stand-in for the NetEase IM SDK: the observers of one event kind. An
 * event reaches the observers registered when it runs on the main thread.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class Observers<T> {
    private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

    void register(Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    void clear() {
        list.clear();
    }

    void notifyLater(final T event) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : list) {
                    observer.onEvent(event);
                }
            }
        });
    }
}
