/*
 * Sends the current user's job-intention edits to the "mod_user_info" endpoint. Each public method
 * wraps its input in an "intentions" object under one operation key ("add", "mod" or "del") and
 * posts it. It then reports the outcome to the shared RequestCallback2, using that same key as the
 * event name and an empty string as data. The Context given to the constructor is passed through
 * to every post.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api 求职意向增删改
 */

public class IntentionApi {

    /**
     * One HttpClient per instance serves all three operations.
     */
    private HttpClient httpClient = new HttpClient();
    private Context context;
    /**
     * Every response handler calls this without a null check, so the constructor needs a non-null
     * callback.
     */
    private RequestCallback2 callback;

    public IntentionApi(Context context, RequestCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds {"intentions":{"add":<jsonObject>}}. The server's response body is not read; only
     * success or failure is reported.
     */
    public void addObjective(org.json.JSONObject jsonObject) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                callback.onSuccess("add","");
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                callback.onFailure("add","");
            }
        };

        JSONObject rootObject = new JSONObject();
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the post below still goes out with whatever keys
        // were put before it.
        try {
            object.put("add", jsonObject);
            rootObject.put("intentions", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.doPost("mod_user_info", null, rootObject, responseCallback, true, context);
    }

    /**
     * For index 2 the body becomes {"intentions":{"mod":{"index_dict":<jsonObject>,"index":2}}},
     * so the new fields and the position travel together under "mod".
     */
    public void modObjective(org.json.JSONObject jsonObject, int index) {
        JSONObject rootObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            object.put("index_dict", jsonObject);
            object.put("index", index);
            JSONObject intentions = new JSONObject();
            intentions.put("mod", object);
            rootObject.put("intentions", intentions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                callback.onSuccess("mod","");
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                callback.onFailure("mod","");
            }
        };
        httpClient.doPost("mod_user_info", null, rootObject, responseCallback, true, context);
    }


    /**
     * The index is wrapped in a one-element array, so index 2 gives {"intentions":{"del":[2]}}.
     */
    public void delObjective(int index) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                callback.onSuccess("del","");
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                callback.onFailure("del","");
            }
        };
        JSONObject object = new JSONObject();

        JSONObject intentions = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(index);
        try {
            intentions.put("del", array);
            object.put("intentions", intentions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.doPost("mod_user_info", null, object, responseCallback, true, context);
    }


}
