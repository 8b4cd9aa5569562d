/*
 * In-process stand-in for the NetEase IM SDK enum UserInfoFieldEnum: the profile fields that
 * updateUserInfo changes. GENDER takes a GenderEnum, the others a String.
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR,
    GENDER,
    BIRTHDAY,
    EXTEND
}
