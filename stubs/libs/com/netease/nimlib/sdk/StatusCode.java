/*
 * In-process stand-in for the NetEase IM SDK class StatusCode: the client's login status.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** Not logged in: never logged in, or logged out. */
    UNLOGIN(1),
    LOGINED(6),
    /** The last login was refused. */
    PWD_ERROR(11);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The client is offline and only a login call brings it back. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }

    /** The client will not log in by itself: its credentials were refused. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
