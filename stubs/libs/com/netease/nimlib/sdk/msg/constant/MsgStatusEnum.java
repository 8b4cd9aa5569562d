/*
 * In-process stand-in for the NetEase IM SDK enum MsgStatusEnum.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}
