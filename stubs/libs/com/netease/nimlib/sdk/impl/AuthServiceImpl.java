/*
 * Part of the in-process stand-in for the NetEase IM SDK: the AuthService behind NIMClient.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class AuthServiceImpl implements AuthService {
    /** IM accounts are "app_im_" plus the app's user id. */
    private static final String PREFIX = "app_im_";

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        String account = info == null ? null : info.getAccount();
        if (account == null || !account.startsWith(PREFIX) || account.length() == PREFIX.length()) {
            ImStore.loginRefused();
            return FutureImpl.failed(FutureImpl.CODE_REFUSED);
        }
        ImStore.login(account);
        return FutureImpl.success(info);
    }

    @Override
    public void logout() {
        ImStore.logout();
    }
}
