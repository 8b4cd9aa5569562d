/*
 * Job requests: paged job lists, search, job details, status changes, favourites and resume
 * delivery, each built as an org.json body and sent through one shared HttpClient. Each method
 * builds its own anonymous ResponseCallback, which either maps the fastjson reply onto a bean
 * (JobListBean, JobDetails, MyJobDetails) or passes it on raw. The callback then reports to the
 * single listener with a string key. That key lets a caller sharing one listener tell results
 * apart: list calls use the status text, and the others use fixed names such as "search_list_job"
 * or "jobDetail". The fastjson type is imported as JSONObject, so request bodies are written with
 * the fully qualified org.json name.
 */
package com.gardevel.beichoo_android.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;

import okhttp3.Call;

public class JobApi {
    private HttpClient client;
    /**
     * owner is only forwarded to the client as the last argument of each request.
     */
    private Object owner;
    private RequestCallback2 listener;
    public JobApi(Object owner, RequestCallback2 listener){
        this.client = new HttpClient();
        this.owner = owner;
        this.listener = listener;
    }
    /**
     * GETs "list_job" for one page filtered by status. status is final because the callbacks
     * capture it and send it back as the result key, which lets one listener keep several status
     * tabs apart.
     */
    public void getListJob(int pagesize, final String status, int page){

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                // toJavaObject maps the fastjson reply onto JobListBean by field name.
                JobListBean bean = JSONObject.toJavaObject(response,JobListBean.class);
                listener.onSuccess(status,bean);

            }

            @Override
            public void onResponseFail(Call request, String errMsg ) throws IOException {
                // Failure reports an empty message, not errMsg.
                listener.onFailure(status,"");
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("pagesize",pagesize);
            object.put("status",status);
            object.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("list_job",object,responseCallback,true,owner);
    }
    /**
     * Same request with an extra "owner" field in the body. The String parameter shadows the owner
     * field, so the client call below uses this.owner; plain owner would pass the string instead
     * of the object the other methods forward.
     */
    public void getListJob(int pagesize, final String status, int page,String owner){

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                JobListBean bean = JSONObject.toJavaObject(response,JobListBean.class);
                listener.onSuccess(status,bean);

            }

            @Override
            public void onResponseFail(Call request, String errMsg ) throws IOException {
                listener.onFailure(status, "");
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("pagesize",pagesize);
            object.put("status",status);
            object.put("page",page);
            object.put("owner",owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("list_job",object,responseCallback,true,this.owner);
    }

    public void searchListJob( org.json.JSONObject object){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                JobListBean bean = JSONObject.toJavaObject(response,JobListBean.class);
                // A reply without job_list counts as a failure, and the whole raw response goes to
                // onFailure in place of an error string.
                if (bean.getJob_list()==null){
                    listener.onFailure("search_list_job", response);
                }else {
                    listener.onSuccess("search_list_job",bean);
                }

            }

            @Override
            public void onResponseFail(Call request, String errMsg ) throws IOException {
                listener.onFailure("search_list_job", errMsg);
            }
        };
        // The full search body is written to the log at error level before sending.
        LogUtils.getLogger().e("search"+object.toString());
        client.doPost("search_list_job",null,object,responseCallback,true,owner);

    }
    public void getJobDetail(String jobId){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                JobDetails jobDetails = JSON.toJavaObject(response,JobDetails.class);
                listener.onSuccess("jobDetail",jobDetails);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                // Detail failures use an empty key, not "jobDetail", so callers must match on ""
                // to catch them.
                listener.onFailure("",errMsg);
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("job_id",jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("get_job_details",object,responseCallback,true,owner);
    }
    /**
     * Variant that adds an "owner" field. As in the list overload, the parameter shadows the
     * field, hence this.owner at the client call.
     */
    public void getJobDetail(String jobId,String owner){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                JobDetails jobDetails = JSON.toJavaObject(response,JobDetails.class);
                listener.onSuccess("jobDetail",jobDetails);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("",errMsg);
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("job_id",jobId);
            object.put("owner",owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("get_job_details",object,responseCallback,true,this.owner);
    }
    /**
     * Calls the same "get_job_details" endpoint as getJobDetail but maps the reply to
     * MyJobDetails. Success still uses the key "jobDetail", so a listener receiving both must
     * check the object's type.
     */
    public void getMyJobDetail(String jobId){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                MyJobDetails jobDetails = JSON.toJavaObject(response,MyJobDetails.class);
                listener.onSuccess("jobDetail",jobDetails);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("",errMsg);
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {

            object.put("job_id",jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("get_job_details",object,responseCallback,true,owner);
    }
    /**
     * POSTs the id to "search_job_details" and passes the unparsed response on under "search".
     */
    public void getSearchJob(String id){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                listener.onSuccess("search",response);
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("search",errMsg);
            }
        };
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doPost("search_job_details",null,object,responseCallback,true,owner);
    }
    /**
     * Sends a new status for one job to "mod_job". As in getListJob, the status itself is the
     * callback key.
     */
    public void filterJob(final String  status , String jobId){
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("job_id",jobId);
            jsonObject.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                listener.onSuccess(status,response);

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure(status,errMsg);
            }
        };
        client.doPost("mod_job",null,jsonObject,responseCallback,true,owner);

    }
    /**
     * The caller supplies the whole body for "collect_job". JobCollectionApi.deleteCollectionJob
     * posts to the same endpoint with action "del" and an id.
     */
    public void collectionJob(org.json.JSONObject jsonObject){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                listener.onSuccess("collection","");

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("collection",errMsg);
            }
        };
        client.doPost("collect_job",null,jsonObject,responseCallback,true,owner);

    }
    /**
     * Both outcomes report under "delivery" with empty data, and errMsg is not forwarded.
     */
    public void deliveryResume( org.json.JSONObject jsonObject){
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, JSONObject response) throws IOException {
                listener.onSuccess("delivery","");

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                listener.onFailure("delivery","");
            }
        };
        client.doPost("delivery_resume",null,jsonObject,responseCallback,true,owner);
    }
}
