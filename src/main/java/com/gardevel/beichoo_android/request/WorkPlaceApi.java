/*
 * Loads another user's workplace data. It sends a GET with the owner id to "workplace", converts
 * the reply into an OtherWorkPlaceBean and passes it to the callback under the key "workplace".
 */
package com.gardevel.beichoo_android.request;

import com.alibaba.fastjson.JSON;
import com.gardevel.beichoo_android.dataModel.down.OtherWorkPlaceBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlaceApi {
    private HttpClient client;
    private RequestCallback2 callback;
    private Object tag;

    public WorkPlaceApi(RequestCallback2 callback, Object tag) {
        this.tag = tag;
        this.callback = callback;
        // Each instance has its own HttpClient, created in the constructor.
        client = new HttpClient();
    }

    public void workPlace(String owner) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put throws, the GET still goes out with an empty query object.
            jsonObject.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // The callback receives a typed bean rather than the raw fastjson reply.
                OtherWorkPlaceBean otherWorkPlaceBean = JSON.toJavaObject(response, OtherWorkPlaceBean.class);
                callback.onSuccess("workplace", otherWorkPlaceBean);
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                // The failure text from the server is dropped; the callback always receives an
                // empty string under "workplace".
                callback.onFailure("workplace", "");
            }
        };
        client.doGet("workplace", jsonObject, responseCallback, true, tag);
    }
}
