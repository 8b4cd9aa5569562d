/*
 * In-process stand-in for the NetEase IM SDK enum MsgDirectionEnum.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
