/*
 * Posts a caller-built JSON body to "forward_resume" and hands the raw fastjson response, or the
 * error message, to the listener under the key "forward_resume".
 */
package com.gardevel.beichoo_android.request;

import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 转发 简历
 */

public class ForwardResumeApi {
    private HttpClient client;
    private Object owner;
    private RequestCallback2 listener;
    public ForwardResumeApi(Object owner, RequestCallback2 listener){
        client = new HttpClient();
        this.owner = owner;
        this.listener = listener;
    }
    /**
     * The body is sent as given, with no fields added or checked here, so the caller must supply
     * every required key.
     */
    public void forwardResume(JSONObject jsonObject){
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                listener.onSuccess("forward_resume",response);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("forward_resume",errMsg);
            }
        };
        // owner is passed to the client unchanged as its last argument.
        client.doPost("forward_resume",null,jsonObject,callback,true,owner);

    }

}
