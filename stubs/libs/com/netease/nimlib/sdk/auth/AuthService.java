/*
 * In-process stand-in for the NetEase IM SDK interface AuthService: IM login and logout.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /**
     * Accepts an account of the form "app_im_<user_id>" (the token is not checked) and reports the
     * given info; any other account fails with code 302.
     */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
