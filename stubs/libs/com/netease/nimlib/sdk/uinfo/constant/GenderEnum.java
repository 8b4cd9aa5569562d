/*
 * In-process stand-in for the NetEase IM SDK enum GenderEnum.
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN,
    MALE,
    FEMALE
}
