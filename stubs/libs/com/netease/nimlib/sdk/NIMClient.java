/*
 * In-process stand-in for the NetEase IM SDK class NIMClient: the entry point that starts the
 * client, hands out the services and tells the login status. All state lives in this JVM.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.impl.AuthServiceImpl;
import com.netease.nimlib.sdk.impl.ImStore;
import com.netease.nimlib.sdk.impl.MsgServiceImpl;
import com.netease.nimlib.sdk.impl.MsgServiceObserveImpl;
import com.netease.nimlib.sdk.impl.UserServiceImpl;
import com.netease.nimlib.sdk.impl.UserServiceObserveImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        services.put(UserService.class, new UserServiceImpl());
        services.put(UserServiceObserve.class, new UserServiceObserveImpl());
    }

    /**
     * Starts the client for this process: logged out, no observers. Stored messages and user
     * infos of every account stay.
     */
    public static void init(Context context) {
        ImStore.resetClient();
        MsgServiceObserveImpl.clear();
        UserServiceObserveImpl.clear();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no service " + clazz.getName());
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return ImStore.status();
    }
}
