/*
 * Part of the in-process stand-in for the NetEase IM SDK: the UserService behind NIMClient.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserServiceImpl implements UserService {
    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : ImStore.user(account);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> infos = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                infos.add(info);
            }
        }
        return FutureImpl.success(infos);
    }

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String owner = ImStore.onlineAccount();
        if (owner == null) {
            return FutureImpl.failed(FutureImpl.CODE_NOT_LOGGED_IN);
        }
        NimUserInfo info = ImStore.updateUser(owner, fields);
        UserServiceObserveImpl.update(Collections.singletonList(info));
        return FutureImpl.success(null);
    }
}
