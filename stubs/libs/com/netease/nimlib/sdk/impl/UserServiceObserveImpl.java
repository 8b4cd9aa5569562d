/*
 * Part of the in-process stand-in for the NetEase IM SDK: the UserServiceObserve behind NIMClient.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserveImpl implements UserServiceObserve {
    private static final Observers<List<NimUserInfo>> updates = new Observers<>();

    public static void clear() {
        updates.clear();
    }

    static void update(List<NimUserInfo> infos) {
        updates.notifyLater(infos);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        updates.register(observer, register);
    }
}
