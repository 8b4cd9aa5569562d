/*
 * Loads a page of jobs the user has applied to with a GET to "list_delivery_job", sending page and
 * pagesize. The reply is parsed into a JobListBean and delivered under the key "apply".
 * DeliveryJobApi calls the same endpoint but ignores the reply; this class is the one that reads
 * it.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class JobApplyListApi {
    private Context context;
    private RequestCallback2 listener;
    private HttpClient client;
    public JobApplyListApi(Context context, RequestCallback2 listener){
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
                JobListBean bean = com.alibaba.fastjson.JSONObject.toJavaObject(response,JobListBean.class);
                listener.onSuccess("apply",bean);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                // Failure carries an empty message under "apply", so the listener can tell which
                // request failed but not why.
                listener.onFailure("apply","");
            }
        };
        client.doGet("list_delivery_job",jsonObject,responseCallback,true,context);
    }
}
