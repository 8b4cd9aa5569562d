/*
 * Requests one page of delivered jobs with a GET to "list_delivery_job", sending page and
 * pagesize. The reply body is never read. Success and failure both reach the listener with empty
 * strings, so the caller learns only whether the call worked. JobApplyListApi calls the same
 * endpoint and parses the result.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class DeliveryJobApi {
    private Context context;
    private RequestCallback2 listener;
    private HttpClient client;
    public DeliveryJobApi(Context context, RequestCallback2 listener){
        this.context = context;
        this.listener = listener;
        client = new HttpClient();
    }
    public void listDeliveryJob(int page, int pagesize){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("pagesize",pagesize);
            jsonObject.put("page",page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // The response is discarded, and the listener is called directly, so it must have
                // been set at construction.
                listener.onSuccess("","");
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("","");
            }
        };
        client.doGet("list_delivery_job",jsonObject,responseCallback,true,context);
    }
}
