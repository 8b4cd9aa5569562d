/*
 * Builds tag lists from string-array resources and posts tag edits. The two getters wrap each
 * resource string in an ObjectiveTagBean with the flag false and return the list raw. The two mod
 * methods join their tags with single spaces. Competitive tags go to "mod_resume" together with
 * the static resume id, and welfare tags go to "mod_company_info". Both requests only log their
 * outcome and use the Activity as the tag argument.
 */
package com.gardevel.beichoo_android.request;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TagApi {
    private Activity activity;
    private HttpClient client = new HttpClient();


    public TagApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 得到竞争力标签
     */
    public List getCompetitiveTagArray() {
        // The list keeps the order of the entries in R.array.competitive_tag, one bean per string.
        String[] stringArray = activity.getResources().getStringArray(R.array.competitive_tag);
        List<ObjectiveTagBean> list = new ArrayList<>();
        for (String s : stringArray) {
            list.add(new ObjectiveTagBean(s, false));
        }
        return list;

    }

    /**
     * 得到行业标签
     */
    public List getIndustryTagArray() {
        List<ObjectiveTagBean> tagList = new ArrayList<>();
        // Same construction as the competitive list, using R.array.filter_job_profession_array.
        String[] stringArray = activity.getResources().getStringArray(R.array.filter_job_profession_array);
        for (String s : stringArray) {
            ObjectiveTagBean objectiveTagBean = new ObjectiveTagBean(s, false);
            tagList.add(objectiveTagBean);
        }
        return tagList;
    }

    /**
     * 修改竞争力标签
     */
    public void modCompetitive(ArrayList<String> competitiveTag) {
        // Only null is rejected, so an empty list is still posted as an empty competitive string.
        if (competitiveTag == null) {
            LogUtils.getLogger().e("竞争力标签不能为空");
            return;
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                LogUtils.getLogger().e("修改竞争力标签成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().e("修改竞争力标签失败");
            }
        };
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        StringBuffer buffer = new StringBuffer();
        // A space goes after every tag except the last: ["a","b","c"] becomes "a b c". A tag that
        // itself contains a space cannot be told apart after joining.
        for (int i = 0; i < competitiveTag.size(); i++) {
            if (i != competitiveTag.size() - 1)
                buffer.append(competitiveTag.get(i) + " ");
            else
                buffer.append(competitiveTag.get(i));
        }
        try {
            // Here the resume id goes inside the body, while ResumeApi2.saveStatus sends it as the
            // second argument to the same endpoint.
            jsonObject.put("resume_id", MyApplication.resumeId);
            jsonObject.put("competitive", buffer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doPost("mod_resume", null, jsonObject, callback, true, activity);
    }

    /**
     * 修改福利标签
     */
    public void modWelfare(ArrayList<String> welfareTag) {
        // Unlike modCompetitive, an empty list is also rejected here, so no empty welfare string
        // is ever sent.
        if (welfareTag == null || welfareTag.size() == 0) {
            LogUtils.getLogger().e("标签不能为空");
            return;
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                LogUtils.getLogger().e("修改标签成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String response) throws IOException {
                LogUtils.getLogger().e("修改标签失败");
            }
        };
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        StringBuffer buffer = new StringBuffer();
        // Same joining rule as for competitive tags: ["x","y"] becomes "x y".
        for (int i = 0; i < welfareTag.size(); i++) {
            if (i != welfareTag.size() - 1)
                buffer.append(welfareTag.get(i) + " ");
            else
                buffer.append(welfareTag.get(i));
        }
        try {
            jsonObject.put("welfare", buffer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries no resume or company id, only the joined welfare string.
        client.doPost("mod_company_info", null, jsonObject, callback, true, activity);
    }
}
