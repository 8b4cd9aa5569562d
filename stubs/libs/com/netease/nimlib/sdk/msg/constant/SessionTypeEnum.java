/*
 * In-process stand-in for the NetEase IM SDK enum SessionTypeEnum.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    System
}
