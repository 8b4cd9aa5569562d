/*
 * Sends job postings to the server and keeps job drafts locally through UserPrefs. Each upload
 * method checks for a null bean, copies the bean's fields into an org.json body, turns salary
 * values such as "8k" into plain digits, and posts the body under tag. Replies come back as
 * fastjson objects to an inline ResponseCallback. Only uploadPost(JobBean) passes them on to the
 * shared RequestCallback2; the edit method and the MyJobDetails overload only log the outcome. The
 * remaining methods read and write saved job data through new UserPrefs instances and send no
 * requests.
 */
package com.gardevel.beichoo_android.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.dataModel.down.JobBean;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;

public class JobPostApi {
    private HttpClient client = new HttpClient();
    /**
     * Passed unchanged as the last argument of every client call this class makes.
     */
    private Object tag;
    /**
     * Only uploadPost(JobBean) calls this, so that path needs the two-argument constructor.
     */
    private RequestCallback2 callback;

    /**
     * Leaves callback null, so this instance fits only the methods that never call it.
     */
    public JobPostApi(Object tag) {
        this.tag = tag;
    }

    public JobPostApi(Object tag, RequestCallback2 callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * 上传发布的岗位
     */
    public void uploadPost(JobBean bean) {
        // A null bean is logged and dropped: no request goes out and callback hears nothing.
        if (bean == null) {
            LogUtils.getLogger().e("岗位不能为空");
            return;
        }
        // Both outcomes reach the caller under the key "add_job": the raw fastjson reply on
        // success and the reply string on failure.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                JobPostApi.this.callback.onSuccess("add_job", response);
                LogUtils.getLogger().e("岗位发布成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().e("岗位发布失败");
                JobPostApi.this.callback.onFailure("add_job", response);
            }
        };
        // The request body uses org.json, while replies arrive as the fastjson JSONObject imported
        // at the top.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("company_name", bean.getCompany_name());
            jsonObject.put("function", bean.getFunction());
            jsonObject.put("name", bean.getName());
            jsonObject.put("industry", bean.getIndustry());
            // Every lowercase "k" becomes "000", so "8k" becomes "8000" and "8.5k" becomes
            // "8.5000"; "8K" stays as it is because replace is case-sensitive. replace is called
            // directly on the getter's value, so that value must be non-null.
            String salary_from=bean.getSalary_from().replace("k","000");
            // An empty salary leaves its key out of the body instead of sending an empty string.
            if(!TextUtils.isEmpty(salary_from))
                jsonObject.put("salary_from",salary_from);
            String salary_to =bean.getSalary_to().replace("k","000");
            if(!TextUtils.isEmpty(salary_to))
                jsonObject.put("salary_to", salary_to);
            jsonObject.put("degree_from", bean.getDegree_from());
            jsonObject.put("work_year", bean.getWork_year());
            jsonObject.put("address", bean.getAddress());
            jsonObject.put("info", bean.getInfo());
            jsonObject.put("area", bean.getArea());
            jsonObject.put("latitude", bean.getLatitude());
            jsonObject.put("longitude", bean.getLongitude());
            jsonObject.put("company_email", bean.getCompany_email());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to "add_job" with null as the second argument, where ResumeApi2.saveStatus passes
        // a resume_id object.
        client.doPost("add_job", null, jsonObject, callback, true, tag);
    }

    /**
     *修改岗位
     * @param bean
     */
    public void uploadPostEdit(MyJobDetails bean) {
        if (bean == null) {
            LogUtils.getLogger().e("岗位不能为空");
            return;
        }
        // The result only goes to the log, so the caller cannot tell whether the edit was saved.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                LogUtils.getLogger().e("岗位发布成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().e("岗位发布失败");
            }
        };
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("company_name", bean.getCompany_name());
            jsonObject.put("function", bean.getFunction());
            jsonObject.put("name", bean.getName());
            jsonObject.put("industry", bean.getIndustry());
            // Same salary conversion as in the add path, for example "12k" to "12000"; an empty
            // result again leaves the key out.
            String salary_from=bean.getSalary_from().replace("k","000");
            if(!TextUtils.isEmpty(salary_from))
                jsonObject.put("salary_from",salary_from);
            String salary_to =bean.getSalary_to().replace("k","000");
            if(!TextUtils.isEmpty(salary_to))
                jsonObject.put("salary_to", salary_to);
            jsonObject.put("degree_from", bean.getDegree_from());
            jsonObject.put("work_year", bean.getWork_year());
            jsonObject.put("address", bean.getAddress());
            jsonObject.put("info", bean.getInfo());
            jsonObject.put("area", bean.getArea());
            jsonObject.put("latitude", bean.getLatitude());
            LogUtils.getLogger().e("job_id"+bean.getJob_id());
            // job_id is the one field the add paths never send; it selects which existing job
            // "mod_job" changes.
            jsonObject.put("job_id", bean.getJob_id());
            jsonObject.put("longitude", bean.getLongitude());
            jsonObject.put("company_email", bean.getCompany_email());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to "mod_job" rather than "add_job", with the same null second argument and tag.
        client.doPost("mod_job", null, jsonObject, callback, true, tag);
    }

    /**
     * 上传发布的岗位
     */
    public void uploadPost(MyJobDetails bean) {
        // Unlike the JobBean overload, this one sends no industry or company_email and only logs
        // the result.
        if (bean == null) {
            LogUtils.getLogger().e("岗位不能为空");
            return;
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                LogUtils.getLogger().e("岗位发布成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().e("岗位发布失败");
            }
        };
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("company_name", bean.getCompany_name());
            jsonObject.put("function", bean.getFunction());
            jsonObject.put("name", bean.getName());
            String salary_from=bean.getSalary_from().replace("k","000");
            if(!TextUtils.isEmpty(salary_from))
            jsonObject.put("salary_from",salary_from);
            String salary_to =bean.getSalary_to().replace("k","000");
            if(!TextUtils.isEmpty(salary_to))
            jsonObject.put("salary_to", salary_to);
            jsonObject.put("degree_from", bean.getDegree_from());
            jsonObject.put("work_year", bean.getWork_year());
            jsonObject.put("address", bean.getAddress());
            jsonObject.put("info", bean.getInfo());
            jsonObject.put("area", bean.getArea());
            jsonObject.put("latitude", bean.getLatitude());
            jsonObject.put("longitude", bean.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same "add_job" endpoint as the JobBean overload, with the smaller field set
        // built above.
        client.doPost("add_job", null, jsonObject, callback, true, tag);
    }

    /**
     * 获取上一次填写的岗位
     */
    public JobBean getLastJobInfo() {
        // Returns whatever bean saveJobInfo last stored through UserPrefs.
        UserPrefs prefs = new UserPrefs();
        return prefs.getPostBean();
    }

    /**
     * 保存岗位信息
     */
    public void saveJobInfo(JobBean jobBean) {
        // Replaces the whole stored bean, which getLastJobInfo then returns.
        UserPrefs prefs = new UserPrefs();
        prefs.setPostBean(jobBean);
    }

    /**
     * 保存部分岗位信息
     *
     * @param companyName     公司名称
     * @param address         公司地址
     * @param postLatitude    纬度
     * @param postLongitude   经度
     * @param area            所在地区
     * @param companyEmail    公司邮箱
     */
    public void savePartJobInfo(String companyName, String address, String postLatitude,
                                String postLongitude, String area, String companyEmail) {
        // Each of the six values goes to its own UserPrefs setter; none of them is written into
        // the stored JobBean here.
        UserPrefs userPrefs = new UserPrefs();
        userPrefs.setCompanyName(companyName);
        userPrefs.setADDRESS(address);
        userPrefs.setPOST_LATITUDE(postLatitude);
        userPrefs.setPOST_LONGITUDE(postLongitude);
        userPrefs.setAREA(area);
        userPrefs.setCOMPANY_EMAIL(companyEmail);
    }
}
