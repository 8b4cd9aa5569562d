/*
 * Reads and updates user profile data through the "user_info" and "mod_user_info" endpoints, by
 * default for MyApplication.userId and for another user when an owner is given. Reads send
 * "owner", and partial reads add a "param_list" of keys. Results go to the optional
 * RequestCallback2, either mapped to PersonalBeen or as the raw fastjson response. Updates post
 * key-value pairs and report under the key or the map's string form. The head-photo change uploads
 * the bytes on a new thread through ImageUploader, then posts the first URL as "portrait"
 * synchronously and reports on the application's handler.
 */
package com.gardevel.beichoo_android.request;

import okhttp3.Response;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API ：查看、修改个人基本信息
 */

public class UserInfoApi {

    private HttpClient httpClient = new HttpClient();
    private Object tag;
    /**
     * The tag-only constructor leaves this null, and every handler here checks it first.
     */
    private RequestCallback2 callback;
    private ImageUploader imageUploader = new ImageUploader();

    public UserInfoApi(RequestCallback2 callback, Object tag) {
        this.tag = tag;
        this.callback = callback;
    }

    public UserInfoApi(Object tag) {
        this.tag = tag;
    }

    //获取个人基本信息
    public void getInformation() {
        // A full read by GET with only "owner". The response is mapped to PersonalBeen and
        // reported as "user_info".
        JSONObject object = new JSONObject();
        try {
            object.put("owner", MyApplication.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                // toJavaObject is a static fastjson method, so calling it through the instance is
                // the same as JSONObject.toJavaObject(jsonObject, PersonalBeen.class).
                PersonalBeen been = jsonObject.toJavaObject(jsonObject, PersonalBeen.class);
                if (callback != null) {
                    callback.onSuccess("user_info", been);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("user_info", "基本资料请求失败");
                }
            }
        };
        httpClient.doGet("user_info", object, responseCallback, true, tag);
    }

    //获取指定用户个人基本信息
    public void getOtherInformation(String owner) {
        // Works like getInformation() but for the given owner. The event name is still
        // "user_info", so a listener cannot tell the two apart by name.
        JSONObject object = new JSONObject();
        try {
            object.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                PersonalBeen been = jsonObject.toJavaObject(jsonObject, PersonalBeen.class);
                if (callback != null) {
                    callback.onSuccess("user_info", been);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("user_info", "基本资料请求失败");
                }
            }
        };
        httpClient.doGet("user_info", object, responseCallback, true, tag);
    }

    //获取个人基本信息
    public void getInformation(final String key) {
        // A partial read is posted rather than sent by GET, and its param_list holds the single
        // key.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(key);
        try {
            object.put("param_list", jsonArray);
            object.put("owner", MyApplication.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject response) throws IOException {
                // Only the value under key is passed on. If it is absent or null, neither
                // onSuccess nor onFailure runs. For example, key "nickname" with response
                // {"nickname":"abc"} reports event "nickname" with data "abc".
                Object object = response.get(key);
                if (object != null && callback != null) {
                    callback.onSuccess(key, object);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure(key, "基本资料请求失败");
                }
            }
        };
        httpClient.doPost("user_info", null, object, responseCallback, true, tag);
    }

    //获取个人基本一组信息
    public void getInformation(List<String> keyList) {
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // keyList must be non-null. Each key goes into param_list in list order, and the raw
        // response is reported as "list".
        for (int i = 0; i < keyList.size(); i++) {
            jsonArray.put(keyList.get(i));
        }

        try {
            object.put("param_list", jsonArray);
            object.put("owner", MyApplication.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject response) throws IOException {
                if (callback != null) {
                    callback.onSuccess("list", response);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("list", "基本资料请求失败");
                }
            }
        };
        httpClient.doPost("user_info", null, object, responseCallback, true, tag);
    }

    //获取指定用户个人基本一组信息
    public void getInformation(List<String> keyList,String owner) {
        // Sends the same request with an explicit owner, also reported as "list".
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < keyList.size(); i++) {
            jsonArray.put(keyList.get(i));
        }

        try {
            object.put("param_list", jsonArray);
            object.put("owner", owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject response) throws IOException {
                if (callback != null) {
                    callback.onSuccess("list", response);
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                if (callback != null) {
                    callback.onFailure("list", "基本资料请求失败");
                }
            }
        };
        httpClient.doPost("user_info", null, object, responseCallback, true, tag);
    }

    //修改用户资料信息
    public void modifyUserInfo(final String key, String data) {
        // Sends a single pair with no owner: key "nickname" with "abc" gives {"nickname":"abc"}.
        // The key itself is the event name.
        JSONObject object = new JSONObject();
        try {
            object.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                LogUtils.getLogger().e(key + "修改成功");
                if (callback != null) {
                    callback.onSuccess(key, "修改成功");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                LogUtils.getLogger().e(key + "修改失败");
                if (callback != null) {
                    callback.onFailure(key, "修改失败");
                }
            }
        };
        httpClient.doPost("mod_user_info", null, object, responseCallback, true, tag);
    }

    //多个个人用户信息修改
    public void modifyUserInfo(HashMap<String, String> params) {
        // The map serves as its own event key, so the event is its toString, such as
        // "{nickname=abc}".
        modifyUserInfo(params,params);
    }

    //多个个人用户信息修改，key 的字符串形式用作回调标识
    public void modifyUserInfo(final Object key, HashMap<String, String> params) {
        // Each entry becomes a body field. key.toString() is the event name for both outcomes, so
        // key must be non-null.
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call result, com.alibaba.fastjson.JSONObject jsonObject) throws IOException {
                LogUtils.getLogger().e("用户信息修改成功");
                if (callback != null) {
                    callback.onSuccess(key.toString(), "修改成功");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call result, String error) throws IOException {
                LogUtils.getLogger().e("修改失败");
                if (callback != null) {
                    callback.onFailure(key.toString(), "修改失败");
                }
            }
        };
        httpClient.doPost("mod_user_info", null, object, responseCallback, true, tag);
    }

    //修改头像
    public void modHeadPhoto(final List<byte[]> imgBytes) {

        final MyApplication application = MyApplication.getInstance();
        // Shadows the callback field, which is why the Runnable reaches it as
        // UserInfoApi.this.callback.
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onSuccess(List<String> imgURLs) {
                JSONObject object = new JSONObject();
                try {
                    // Only the first URL is used, so imgURLs needs at least one entry.
                    String url = imgURLs.get(0);
                    object.put("portrait", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // doPostSync blocks the thread that delivers onSuccess. If it returns null, nothing
                // is reported: no toast and no callback.
                final Response response = httpClient.doPostSync("mod_user_info", null, object, true, application);
                if (response != null) {
                    application.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String res = response.body().string();
                                com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(res);
                                // A first array element of 0 counts as success and brings the
                                // toast plus the "upPortrait" event. Any other value produces
                                // neither.
                                int rp = jsonArray.getInteger(0);
                                if (rp == 0) {
                                    ToastUtils.showShortToast(application, R.string.upload_portrait_success);
                                    if (UserInfoApi.this.callback != null) {
                                        UserInfoApi.this.callback.onSuccess("upPortrait", "成功");
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                // A failure only shows a toast, posted to the application's handler like the
                // success path.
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
        // The upload runs on a new thread, so modHeadPhoto returns immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageUploader.uploadImage(imgBytes, callback);
            }
        }).start();

    }


}
