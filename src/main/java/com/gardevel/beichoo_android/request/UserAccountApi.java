/*
 * Handles phone-and-captcha login. sendCaptcha GETs "send_captcha" with the phone number. login
 * posts the account and captcha, then on success saves the token, user id, phone, resume id and
 * intentions to UserPrefs and to static fields of MyApplication. It creates a resume with
 * addResume when the account has none, then starts the next screen from the given Activity. Each
 * instance carries one phone number; the constructor without a captcha fits sendCaptcha, and the
 * three-argument one fits login.
 */
package com.gardevel.beichoo_android.request;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.PerfectInformationActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 用户登录
 */
public class UserAccountApi {
    private UserPrefs userSettings = new UserPrefs();
    private HttpClient client = new HttpClient();
    private String phone;
    private String captcha;
    private Activity activity;
    private static final String TAG = "IM_TEST";

    /**
     * No captcha is stored here. login on such an instance would put a null captcha, which
     * org.json's put leaves out of the body.
     */
    public UserAccountApi(Activity activity, String phone) {
        this.phone = phone;
        this.activity = activity;
    }

    public UserAccountApi(String phone, String captcha, Activity activity) {
        this.phone = phone;
        this.captcha = captcha;
        this.activity = activity;
    }

    public void login(final RequestCallback2 callback) {
        JSONObject jsonObject = new JSONObject();
        try {

            // The phone is sent as "account" here, but as "phone" in sendCaptcha and addResume.
            jsonObject.put("account", phone);
            jsonObject.put("captcha", captcha);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                userSettings.setToken(jsonObject.getString("token"));
                userSettings.setPHONE(phone);
                userSettings.setUSER_ID(jsonObject.getString("user_id"));
                JSONArray resumeList = jsonObject.getJSONArray("resume_list");
                MyApplication.userId = jsonObject.getString("user_id");
                MyApplication.token = jsonObject.getString("token");
                // account is set to the user id, not the phone number.
                MyApplication.account = MyApplication.userId;
                // Only the first resume in the list is used. When there is none, addResume starts
                // a second request and returns at once, so resumeId stays unset until that reply
                // arrives, which may be after the next screen has opened.
                if (resumeList != null && resumeList.size() > 0) {
                    String resumeId = resumeList.getJSONObject(0).getString("resume_id");
                    userSettings.setRESUME_ID(resumeId);
                    MyApplication.resumeId = resumeId;
                } else {
                    addResume(phone);
                }
                Integer intentions = jsonObject.getInteger("intentions");
                Intent intent;
                // Any info_guide other than 1 leads to PerfectInformationActivity. Only 1 sets
                // INFO_GUIDE to false and leads to MainActivity.
                if (jsonObject.getInteger("info_guide") !=1) {
                    intent = new Intent(activity, PerfectInformationActivity.class);
                }else {
                    userSettings.setINFO_GUIDE(false);
                    intent = new Intent(activity, MainActivity.class);
                }
                MyApplication.intentions = intentions;
                userSettings.setINTENTIONS(intentions);
                // The next screen starts before the callback runs, and finishActivity on the
                // application instance is called last.
                activity.startActivity(intent);
                callback.onSuccess("login","");
                MyApplication.getInstance().finishActivity();

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                // The server's message is shown as a toast, while the callback receives an empty
                // string rather than errMsg.
                ToastUtils.showShortToast(activity, errMsg);
                callback.onFailure("login","");
            }
        };

        // login and sendCaptcha pass false as the fifth argument, where every other request shown,
        // addResume included, passes true.
        client.doPost("login",null,jsonObject,responseCallback,false, activity);

    }

    public void sendCaptcha(final RequestCallback2 callback) {


        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                // A fresh Object signals success, and the response body is not passed on.
                callback.onSuccess("send_captcha",new Object());//请求成功 调整UI

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                callback.onFailure("send_captcha",errMsg);
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.doGet("send_captcha",jsonObject,responseCallback,false,activity);

    }
    /**
     * Creates a resume for the phone with a fixed objective status. It is public and is also
     * called from login when the account has no resume.
     */
    public void addResume(String phone){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("phone",phone);
            JSONObject objective = new JSONObject();
            objective.put("status","在职-考虑机会");
            jsonObject.put("objective",objective);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                // The new id is written both to MyApplication and to UserPrefs, the same two
                // places login fills.
                String resume_id = response.getString("resume_id");
                 MyApplication.resumeId = resume_id;
                userSettings.setRESUME_ID(resume_id);

            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                // Failure is only logged and no callback exists here, so the caller is not told.
                LogUtils.getLogger().e("创建简历失败");
            }
        };
        client.doPost("add_resume",null,jsonObject,responseCallback,true,activity);
    }


}
