package com.gardevel.beichoo_android.request;

import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 反馈
 */

public class FeedbackApi {
    private UserPrefs userSettings = new UserPrefs();
    private HttpClient client;
    private RequestCallback2 listener;
    private Object owner;
    public FeedbackApi(Object owner, RequestCallback2 listener){
        client = new HttpClient();
        this.owner = owner;
        this.listener = listener;
    }
    /**
     * Sends feedback under the phone number stored in UserPrefs, read when this is called rather
     * than at construction.
     */
    public void feedback(String content){
        JSONObject jsonObject = new JSONObject();
        String phone = userSettings.getPHONE();
        try {

            jsonObject.put("account",phone);
            jsonObject.put("content",content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Neither branch passes the response on; the listener only gets empty strings.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                listener.onSuccess("","");
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onSuccess("","");
            }
        };
        // owner, not a Context, is handed to the client, which matches the constructor taking any
        // Object.
        client.doPost("feedback",null,jsonObject,callback,true,owner);

    }
}
