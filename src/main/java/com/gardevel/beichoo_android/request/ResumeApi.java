/*
 * Edits and reads the current resume, identified by MyApplication.resumeId, through the
 * "mod_resume" and "get_resume_details" endpoints. Each method builds an org.json body, adds
 * resume_id, and sends it with an anonymous ResponseCallback. That callback forwards the result to
 * the optional RequestCallback2 under an event name chosen per method. The portrait change takes a
 * different path: the image bytes are uploaded on a new thread through ImageUploader, the first
 * returned URL is posted synchronously, and the result is reported on the application's handler.
 * Responses arrive as fastjson objects, which is why both JSON libraries appear with qualified
 * names.
 */
package com.gardevel.beichoo_android.request;

import okhttp3.Response;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.utils.upload.ImageUploader;
import com.gardevel.beichoo_android.utils.upload.UploadCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 简历API
 * 管理简历信息编辑
 */

public class ResumeApi {
    /**
     * The tag-only constructor leaves this null, and every handler checks it before calling.
     */
    private RequestCallback2 callback;
    private HttpClient httpClient = new HttpClient();
    /**
     * Passed as the last argument of each request except the one in addCompetitive.
     */
    private Object tag;
    /**
     * Used only by modifyPortrait.
     */
    private ImageUploader imageUploader = new ImageUploader();

    public ResumeApi(RequestCallback2 callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    public ResumeApi(Object tag) {
        this.tag = tag;
    }

    //添加简历经历
    public void addResumeExperience(JSONObject jsonObject) {

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                if (callback != null) {
                    callback.onSuccess("mod_resume", null);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("mod_resume", "resume experience edit failure");
                }
            }
        };
        // resume_id goes into the second doPost argument, while the caller's jsonObject is sent
        // unchanged as the third. The other posts in this class pass null there and put resume_id
        // in the body. Success reports event "mod_resume" with null data.
        JSONObject object = new JSONObject();
        try {
            object.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.doPost("mod_resume", object, jsonObject, responseCallback, true, tag);
    }

    //修改简历头像
    public void modifyPortrait(final List<byte[]> data) {
        // Captured once so the upload callbacks can reach the handler and a Context for toasts.
        final MyApplication application = MyApplication.getInstance();
        // This local named callback shadows the field, which is why the code inside refers to
        // ResumeApi.this.callback.
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onSuccess(List<String> imgURLs) {
                JSONObject object = new JSONObject();
                try {
                    // Only the first uploaded URL is used, so imgURLs needs at least one entry.
                    String url = imgURLs.get(0);
                    object.put("resume_id", MyApplication.resumeId);
                    object.put("resume_portrait", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A synchronous post on the thread that delivered onSuccess. Its response is then
                // handed to the application's handler, so the toast and the callback run there.
                final Response response = httpClient.doPostSync("mod_resume", null, object, true, application);
                if (response != null) {
                    application.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String res = response.body().string();
                                JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(res);
                                // The reply is read as a JSON array whose first element is a
                                // status code. Only 0 shows the success toast and reports
                                // "up_resume_portrait"; any other value reports nothing.
                                int rp = jsonArray.getInteger(0);
                                if (rp == 0) {
                                    ToastUtils.showShortToast(application, R.string.upload_portrait_success);
                                    if (ResumeApi.this.callback != null) {
                                        ResumeApi.this.callback.onSuccess("up_resume_portrait", "成功");
                                    }
                                }
                            } catch (IOException e) {
                                // An IOException while reading the body is only printed.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                // An upload failure shows the fail toast only; the RequestCallback2 is not told.
                application.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(MyApplication.getInstance(), R.string.upload_portrait_fail);
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        };
        // uploadImage is called on a new thread, so modifyPortrait returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageUploader.uploadImage(data, callback);
            }
        }).start();
    }

    //获取简历信息
    public void getResume() {
        // resume_id is the only parameter of the GET to "get_resume_details".
        JSONObject body = new JSONObject();
        try {
            body.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                // The whole response is mapped to a ResumeBean. A null result is reported as a
                // failure under the same event name, "get_resume_details".
                ResumeBean been = com.alibaba.fastjson.JSONObject.toJavaObject(jsonObject, ResumeBean.class);
                if (been != null) {
                    if (callback != null) {
                        callback.onSuccess("get_resume_details", been);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("get_resume_details", "获取失败");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("get_resume_details", "获取失败");
                }
            }
        };
        httpClient.doGet("get_resume_details", body, responseCallback, true, tag);
    }


    //获取指定简历信息
    public void getResume(final String key) {
        JSONObject jsonObject = new JSONObject();
        // Uses org.json's array here, since the imported JSONArray is fastjson's.
        org.json.JSONArray array = new org.json.JSONArray();
        // param_list holds just this key. The raw fastjson response is passed on with the key
        // itself as the event name, so key "education" gives event "education".
        array.put(key);
        try {
            jsonObject.put("resume_id", MyApplication.resumeId);
            jsonObject.put("param_list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                    if (callback != null) {
                        callback.onSuccess(key, jsonObject);
                    }
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure(key, "获取失败");
                }
            }
        };
        httpClient.doPost("get_resume_details", null, jsonObject, responseCallback, true, tag);
    }


    //获取指定一组简历信息
    public void getResume(List<String> keys) {
        JSONObject jsonObject = new JSONObject();
        org.json.JSONArray array = new org.json.JSONArray();
        // A null list sends nothing and invokes no callback.
        if (keys != null) {
            for (final String key : keys) {
                array.put(key);
            }
            try {
                jsonObject.put("resume_id", MyApplication.resumeId);
                jsonObject.put("param_list", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                    if (callback != null) {
                        // Unlike the single-key form, the partial response is mapped to a
                        // ResumeBean and reported under the fixed event "PartResumeBean".
                        ResumeBean data = com.alibaba.fastjson.JSONObject.toJavaObject(jsonObject,ResumeBean.class);
                        callback.onSuccess("PartResumeBean", data);
                    }
                }

                @Override
                public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                    if (callback != null) {
                        callback.onFailure("PartResumeBean", "获取失败");
                    }
                }
            };
            httpClient.doPost("get_resume_details", null, jsonObject, responseCallback, true, tag);
        }
    }

    //简历基本信息修改
    public void modifyResumeInfo(final String key, String value) {
        JSONObject object = new JSONObject();

        // "status" is nested under "objective": key "status" with value "1" gives
        // {"objective":{"status":"1"},"resume_id":<id>}. Any other key, such as "name" with "x",
        // gives {"name":"x","resume_id":<id>}.
        switch (key) {
            case "status":
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("status", value);
                    object.put("objective",obj);
                    object.put("resume_id", MyApplication.resumeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    object.put(key, value);
                    object.put("resume_id", MyApplication.resumeId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Both outcomes are logged at error level with the key, but reported under the fixed event
        // "mod_resume".
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                LogUtils.getLogger().e(key + "修改成功");
                if (callback != null) {
                    callback.onSuccess("mod_resume", "修改成功");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                LogUtils.getLogger().e(key + "修改失败");
                if (callback != null) {
                    callback.onFailure("mod_resume", "修改失败");
                }
            }
        };
        httpClient.doPost("mod_resume", null, object, responseCallback, true, tag);
    }

    //简历一组信息修改
    public void modifyResumeInfo(final HashMap<String, String> params) {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // resume_id is put after the entries, so it overrides any "resume_id" key in params.
        try {
            object.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call call, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                LogUtils.getLogger().e(params.toString() + "修改成功");
                if (callback != null) {
                    // The event name is the map's toString, such as "{title=abc}", and a HashMap
                    // does not fix the order of its entries.
                    callback.onSuccess(params.toString(), "修改成功");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call call, String error) throws IOException {
                LogUtils.getLogger().e(params.toString() + "修改失败");
                if (callback != null) {
                    callback.onFailure(params.toString(), "修改失败");
                }
            }
        };
        httpClient.doPost("mod_resume", null, object, responseCallback, true, tag);
    }

    //添加竞争力
    public void addCompetitive(JSONObject object) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                LogUtils.getLogger().e("竞争力添加成功");
                if (callback != null) {
                    callback.onSuccess("", "");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                LogUtils.getLogger().e("竞争力添加失败");
                if (callback != null) {
                    callback.onFailure("", "");
                }
            }
        };
        // Posts the caller's object as is, with no resume_id added and an empty string as the tag
        // instead of the field. Both outcomes report an empty event name and empty data.
        httpClient.doPost("mod_resume", null, object, responseCallback, true, "");
    }

}
