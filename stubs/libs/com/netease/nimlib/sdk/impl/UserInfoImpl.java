/*
 * Part of the in-process stand-in for the NetEase IM SDK: the NimUserInfo the store keeps per
 * account; callers get copies.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class UserInfoImpl implements NimUserInfo {
    private final String account;
    private String name;
    private String avatar;
    private GenderEnum gender = GenderEnum.UNKNOWN;
    private String birthday;
    private String extension;

    UserInfoImpl(String account) {
        this.account = account;
    }

    void apply(Map<UserInfoFieldEnum, Object> fields) {
        for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            String text = value == null ? null : value.toString();
            switch (e.getKey()) {
                case Name:
                    name = text;
                    break;
                case AVATAR:
                    avatar = text;
                    break;
                case GENDER:
                    gender = value instanceof GenderEnum ? (GenderEnum) value : GenderEnum.UNKNOWN;
                    break;
                case BIRTHDAY:
                    birthday = text;
                    break;
                case EXTEND:
                    extension = text;
                    break;
            }
        }
    }

    UserInfoImpl copy() {
        UserInfoImpl c = new UserInfoImpl(account);
        c.name = name;
        c.avatar = avatar;
        c.gender = gender;
        c.birthday = birthday;
        c.extension = extension;
        return c;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return gender;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        if (extension == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extension);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
