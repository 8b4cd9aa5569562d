/*
 * Lists and removes the user's saved jobs. getListJobCollection sends a paged GET to an endpoint
 * named by the caller and returns a JobCollectionListBean. deleteCollectionJob posts action "del"
 * with the id to "collect_job", the same endpoint JobApi.collectionJob posts to. Lists report
 * under the tag and deletions under "del", so one listener can handle both.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.dataModel.down.JobCollectionListBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;

import okhttp3.Call;

public class JobCollectionApi {
    private Context context;
    private RequestCallback2 listener;
    private HttpClient client;
    public JobCollectionApi(Context context, RequestCallback2 listener){
        this.context = context;
        this.listener = listener;
        client = new HttpClient();

    }

    /**
     * tag is both the endpoint name passed to doGet and the key sent back to the listener. For
     * example, tag "x" requests "x" and ends in onSuccess("x", bean) or onFailure("x", "").
     */
    public void getListJobCollection( int pagesize, final String tag, int page){

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                JobCollectionListBean bean = JSONObject.toJavaObject(response,JobCollectionListBean.class);
                listener.onSuccess(tag,bean);

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure(tag,"");
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("pagesize",pagesize);
            object.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet(tag,object,responseCallback,true,context);
    }
    public void deleteCollectionJob(String  jobId){
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("action","del");
            jsonObject.put("id",jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                listener.onSuccess("del","");

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                // Failure gives no message, only the "del" key.
                listener.onFailure("del","");
            }
        };
        client.doPost("collect_job",null,jsonObject,responseCallback,true,context);

    }
}
