package com.gardevel.beichoo_android.utils.http;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer of a request made through HttpClient; both methods run on the main thread.
 */
public interface ResponseCallback {
    /**
     * The server answered [0, data]; data is never null.
     */
    void onResponseSuccess(Call call, JSONObject data) throws IOException;

    /**
     * Any other answer or a transport error; errMsg is a readable message, never null.
     */
    void onResponseFail(Call call, String errMsg) throws IOException;
}
