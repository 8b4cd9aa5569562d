/*
 * Reads and edits the current user's resume. It keeps a ResumeViewModel and the static
 * MyApplication.resumeId as shared state. getBean fetches the details, stores them in the holder
 * and then calls the callback. saveStatus first edits the bean in the holder and then posts the
 * change. Since saveStatus reads the holder's bean directly, that bean must already be loaded, for
 * example by getBean.
 */
package com.gardevel.beichoo_android.request;

import android.app.Activity;

import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveBean;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.ResumeViewModel;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeApi2 {
    private Activity activity;
    private HttpClient client;
    private ResumeViewModel resumeHolder;
    private RequestCallback2 callback;

    /**
     * The Activity is passed as the tag argument of every request this class makes.
     */
    public ResumeApi2(Activity activity, ResumeViewModel resumeHolder,RequestCallback2 callback) {
        this.activity = activity;
        this.resumeHolder = resumeHolder;
        this.callback=callback;
        client = new HttpClient();
    }

    /**
     * 保存字段
     */
    public void saveStatus(final String field, final String value) {
        JSONObject jsonObject = new JSONObject();
        // Only "status" and "evaluation" fill the body; any other field falls through to default,
        // and an empty body is still posted.
        switch (field) {
            case "status":
                try {
                    JSONObject objective = new JSONObject();
                    objective.put("status", value);
                    // The status is nested under an "objective" object, for example
                    // {"objective":{"status":"..."}}, while evaluation below is a top-level key.
                    jsonObject.put("objective", objective);
                    //修改内存
                    if (resumeHolder.getResumeBean().getObjective()==null){
                        resumeHolder.getResumeBean().setObjective(new ObjectiveBean());
                    }
                    resumeHolder.getResumeBean().getObjective().setStatus(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "evaluation":
                try {
                    jsonObject.put("evaluation", value);
                    //修改内存
                    resumeHolder.getResumeBean().setEvaluation(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Passes the edited bean back through setResumeBean, because the lines above changed it in
        // place without using the setter.
        resumeHolder.setResumeBean(resumeHolder.getResumeBean());
        JSONObject query = new JSONObject();
        try {
            // The resume id travels as the second client argument here, separate from the body.
            query.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doPost("mod_resume", query, jsonObject, new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // Outcomes are only logged; callback is never called from saveStatus.
                LogUtils.getLogger().i("修改成功值：" + field + "==" + value);
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().i("修改值失败：" + field + "==" + value);
            }
        }, true, activity);
    }

    /**
     * 获得简历内容
     */
    public void getBean() {
        // Reads the same static resume id that saveStatus sends.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("get_resume_details", jsonObject, new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                ResumeBean resumeBean = com.alibaba.fastjson.JSONObject.toJavaObject(response, ResumeBean.class);
                // The holder is updated before callback runs, so the callback can already read the
                // new bean from it.
                resumeHolder.setResumeBean(resumeBean);
                callback.onSuccess("",resumeBean);
            }

            // The holder keeps its copy; the callback hears of the failure under the same empty key.
            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                callback.onFailure("",response);
            }
        }, true, activity);
    }
}
