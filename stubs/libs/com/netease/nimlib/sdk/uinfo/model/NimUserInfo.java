/*
 * In-process stand-in for the NetEase IM SDK interface NimUserInfo: the profile of an IM account.
 */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo {
    String getAccount();

    String getName();

    GenderEnum getGenderEnum();

    String getAvatar();

    String getSignature();

    String getEmail();

    String getBirthday();

    String getMobile();

    /** Free text the app keeps with the profile (here a JSON object). */
    String getExtension();

    /** The extension read as a JSON object, or null. */
    Map<String, Object> getExtensionMap();
}
