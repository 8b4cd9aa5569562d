/*
 * Fetches the resume attached to one delivery. The request is a GET with delivery_id to
 * "open_delivery_resume_details". A reply is turned into a ResumeBean and passed to the callback
 * under that same key, and a failure passes the raw reply string.
 */
package com.gardevel.beichoo_android.request;

import com.alibaba.fastjson.JSON;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherResumeApi {
    private RequestCallback2 callback;
    private HttpClient client = new HttpClient();
    private Object tag;

    public OtherResumeApi(RequestCallback2 callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    public void getOtherResume(String deliveryId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put throws, the GET still goes out with an empty query object.
            jsonObject.put("delivery_id", deliveryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // Converts the fastjson reply into a ResumeBean, so the callback receives a typed
                // bean rather than JSON.
                ResumeBean resumeBean = JSON.toJavaObject(response, ResumeBean.class);
                callback.onSuccess("open_delivery_resume_details", resumeBean);
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                callback.onFailure("open_delivery_resume_details", response);
            }
        };
        client.doGet("open_delivery_resume_details", jsonObject, responseCallback, true, tag);
    }
}
