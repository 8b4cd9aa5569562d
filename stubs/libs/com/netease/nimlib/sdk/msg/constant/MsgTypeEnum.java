/*
 * In-process stand-in for the NetEase IM SDK enum MsgTypeEnum; undef is the type of an empty
 * query anchor.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef,
    text,
    image
}
