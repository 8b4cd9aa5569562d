/*
 * Asks another user for their resume. It POSTs the owner id to "request_resume" and passes the raw
 * fastjson reply or the failure string to the callback under that key.
 */
package com.gardevel.beichoo_android.request;

import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRequestApi {
    private RequestCallback2 callback;
    private HttpClient client = new HttpClient();
    private Object tag;

    /**
     * tag is passed unchanged as the last argument of the client call.
     */
    public ResumeRequestApi(RequestCallback2 requestCallback, Object tag) {
        this.callback = requestCallback;
        this.tag = tag;
    }

    public void requestResume(String owner) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put throws, the POST still goes out with an empty body.
            jsonObject.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // The reply is not converted; the callback receives the fastjson object itself.
                callback.onSuccess("request_resume", response);
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                callback.onFailure("request_resume", response);
            }
        };
        // The owner goes in the body, with null as the second argument.
        client.doPost("request_resume", null, jsonObject, responseCallback, true, tag);
    }
}
