/*
 * Wraps the company-related server endpoints. Each method builds an org.json request body and
 * sends it through the shared HttpClient to "company_info" or "mod_company_info". Replies arrive
 * as fastjson objects and are passed to the RequestCallback2 under a string key. The callback and
 * tag are fixed at construction and shared by every call. The logo and environment-image methods
 * take a longer path: they upload the images on a new thread through ImageUploader, post the
 * returned URLs synchronously, and hand the result to the application's handler for toasts and the
 * callback.
 */
package com.gardevel.beichoo_android.request;

import okhttp3.Response;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.upload.ImageUploader;
import com.gardevel.beichoo_android.utils.upload.UploadCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves many requests; all asynchronous requests from it share the same callback and
 * tag, so replies are told apart only by the key string passed to onSuccess/onFailure.
 */
public class CompanyApi {

    /**
     * Shared by every request method here; the asynchronous calls pass the tag field, while the
     * upload paths pass the MyApplication instance instead.
     */
    private HttpClient client = new HttpClient();

    private ImageUploader imageUploader = new ImageUploader();

    /**
     * Stays null when the one-argument constructor is used, so every delivery point checks it
     * before calling.
     */
    private RequestCallback2 callback;

    /**
     * Passed unchanged as the last argument of each doGet/doPost call; the image-upload methods do
     * not use it.
     */
    private Object tag;

    /**
     * Leaves callback null, so requests still go out, but results are only logged.
     */
    public CompanyApi(Object tag) {
        this.tag = tag;
    }

    /**
     * Without this callback argument, results are not delivered, because every path checks for a
     * callback first.
     */
    public CompanyApi(Object tag, RequestCallback2 callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * 获取公司信息
     */
    public void getCompanyInfo() {
        // Asks for the current user's company record with no field filter, sending only the owner
        // id.
        JSONObject jsonRequest = new JSONObject();
        try {
            // org.json put throws JSONException only for a null key or a non-finite number, so
            // with a literal key this catch is effectively not reached; the request is sent either
            // way.
            jsonRequest.put("owner", MyApplication.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                // fastjson maps the whole reply onto CompanyBean; a null result is treated as a
                // failure under the same "company_info" key.
                CompanyBean companyBean = com.alibaba.fastjson.JSONObject.toJavaObject(jsonResponse, CompanyBean.class);
                // The success log sits inside the callback check, so with no callback a successful
                // fetch writes nothing to the log.
                if(companyBean != null) {
                    if(callback != null) {
                        LogUtils.getLogger().e("公司信息获取成功");
                        callback.onSuccess("company_info", companyBean);
                    }
                } else {
                    LogUtils.getLogger().e("公司信息获取失败");
                    if(callback != null) {
                        callback.onFailure("company_info", "公司信息获取失败");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司信息获取失败");
                if(callback != null) {
                    callback.onFailure("company_info", "公司信息获取失败");
                }
            }
        };

        // Goes out as a GET, while the single-key overloads below send the same endpoint as a
        // POST.
        client.doGet("company_info", jsonRequest, companyCallback, true, tag);
    }

    /**
     * Same as the no-argument version, but restricts the reply to the named fields; for example
     * ["name","logo"] sends {"owner":userId,"param_list":["name","logo"]}.
     */
    public void getCompanyInfo(List<String> params) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("owner", MyApplication.userId);

            JSONArray paramList = new JSONArray();
            // params must be non-null; a NullPointerException here is not a JSONException, so it
            // escapes the catch and no request is sent.
            for(int i = 0;i < params.size();i++) {
                paramList.put(params.get(i));
            }
            jsonRequest.put("param_list", paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                CompanyBean companyBean = com.alibaba.fastjson.JSONObject.toJavaObject(jsonResponse, CompanyBean.class);
                if(companyBean != null) {
                    if(callback != null) {
                        LogUtils.getLogger().e("公司信息获取成功");
                        callback.onSuccess("company_info", companyBean);
                    }
                } else {
                    LogUtils.getLogger().e("公司信息获取失败");
                    if(callback != null) {
                        callback.onFailure("company_info", "公司信息获取失败");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司信息获取失败");
                if(callback != null) {
                    callback.onFailure("company_info", "公司信息获取失败");
                }
            }
        };

        client.doGet("company_info", jsonRequest, companyCallback, true, tag);
    }

    /**
     * Field-filtered lookup for any company; results still arrive under "company_info", so a
     * caller mixing this with the other overloads cannot tell them apart by key.
     */
    public void getCompanyInfo(List<String> params, String companyId) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Owner comes from the argument, not from MyApplication.userId, so this can query a company
            // other than the app's own.
            jsonRequest.put("owner", companyId);

            JSONArray paramList = new JSONArray();
            for(int i = 0;i < params.size();i++) {
                paramList.put(params.get(i));
            }
            jsonRequest.put("param_list", paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                CompanyBean companyBean = com.alibaba.fastjson.JSONObject.toJavaObject(jsonResponse, CompanyBean.class);
                if(companyBean != null) {
                    if(callback != null) {
                        LogUtils.getLogger().e("公司信息获取成功");
                        callback.onSuccess("company_info", companyBean);
                    }
                } else {
                    LogUtils.getLogger().e("公司信息获取失败");
                    if(callback != null) {
                        callback.onFailure("company_info", "公司信息获取失败");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司信息获取失败");
                if(callback != null) {
                    callback.onFailure("company_info", "公司信息获取失败");
                }
            }
        };

        client.doGet("company_info", jsonRequest, companyCallback, true, tag);
    }

    /**
     * 按字段获取公司信息
     */
    public void getCompanyInfo(final String key) {
        JSONObject jsonRequest = new JSONObject();
        JSONArray paramList = new JSONArray();
        // The key is wrapped before the try block, so a null key is added as JSON null rather than
        // being caught.
        paramList.put(key);

        try {
            jsonRequest.put("owner", MyApplication.userId);
            jsonRequest.put("param_list", paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                // Reads only the requested field from the raw reply and casts it to String. A
                // missing field gives null and the failure branch. A non-string value (a number,
                // say) throws ClassCastException inside the response handler.
                String value = (String) jsonResponse.get(key);

                if(value != null) {
                    if(callback != null) {
                        LogUtils.getLogger().e("公司信息获取成功");
                        callback.onSuccess(key, value);
                    }
                } else {
                    LogUtils.getLogger().e("公司信息获取失败");
                    if(callback != null) {
                        // The failure reason is the fixed text "email_null" whatever key was asked
                        // for; callers detect a missing value by that string.
                        callback.onFailure(key, "email_null");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司信息获取失败");
                if(callback != null) {
                    callback.onFailure(key, "公司信息获取失败");
                }
            }
        };

        // Sent as POST with a null second argument, the same shape every modify request below
        // uses.
        client.doPost("company_info", null, jsonRequest, companyCallback, true, tag);
    }

    /**
     * 获取公司环境等信息
     */
    public void getCompanyEnv(final String key) {
        // Builds the same single-field request as getCompanyInfo(String), but returns the whole
        // reply as a CompanyBean under the caller's key instead of extracting one string.
        JSONObject jsonRequest = new JSONObject();
        JSONArray paramList = new JSONArray();
        paramList.put(key);

        try {
            jsonRequest.put("owner", MyApplication.userId);
            jsonRequest.put("param_list", paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                CompanyBean companyBean = com.alibaba.fastjson.JSONObject.toJavaObject(jsonResponse, CompanyBean.class);

                if(companyBean != null) {
                    if(callback != null) {
                        LogUtils.getLogger().e("公司信息获取成功");
                        callback.onSuccess(key, companyBean);
                    }
                } else {
                    LogUtils.getLogger().e("公司信息获取失败");
                    if(callback != null) {
                        // An unparseable reply reports "email_null" under the requested key,
                        // matching getCompanyInfo(String).
                        callback.onFailure(key, "email_null");
                    }
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司信息获取失败");
                if(callback != null) {
                    callback.onFailure(key, "公司信息获取失败");
                }
            }
        };

        client.doPost("company_info", null, jsonRequest, companyCallback, true, tag);
    }

    /**
     * 修改公司一般信息
     */
    public void modCompanyInfo(final String key, String value) {
        // Sets one scalar field; the body carries no owner, so which company is changed is left to
        // the server side of "mod_company_info".
        JSONObject jsonRequest = new JSONObject();
        try {
            // A null key makes put throw JSONException; the stack trace is printed and an empty
            // object {} is still posted.
            jsonRequest.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                LogUtils.getLogger().e("公司 " + key + "修改成功");
                if(callback != null) {
                    callback.onSuccess(key, "修改成功");
                }
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                // Failures are only logged here; the callback hears about success but never about
                // failure.
                LogUtils.getLogger().e("公司 " + key + "修改失败");
            }
        };

        client.doPost("mod_company_info", null, jsonRequest, companyCallback, true, tag);

    }

    /**
     * 修改公司复杂信息
     */
    public void modCompanyInfo(final String key, List<List<String>> values) {
        // Sends a field whose value is a list of string lists; for example key "tags" with
        // [["a","b"],["c"]] posts {"tags":[["a","b"],["c"]]}.
        JSONObject jsonRequest = new JSONObject();
        JSONArray contentArray = new JSONArray();

        // An empty outer list posts {key:[]}; values must be non-null because iteration happens
        // outside the try block.
        for(List<String> valueList : values) {
            JSONArray values_in = new JSONArray();
            for(String value : valueList) {
                values_in.put(value);
            }
            contentArray.put(values_in);
        }

        try {
            jsonRequest.put(key, contentArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Neither branch calls the callback, so callers of this overload only see the outcome in
        // the log.
        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                LogUtils.getLogger().e("公司 " + key + "修改成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司 " + key + "修改失败");
            }
        };

        client.doPost("mod_company_info", null, jsonRequest, companyCallback, true, tag);
    }

    /**
     * 修改公司logo
     */
    public void modCompanyLogo(final List<byte[]> imageList) {
        // Captured once because the upload callback and the handler runnables run later, outside
        // the calling context.
        final MyApplication app = MyApplication.getInstance();
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(List<String> urls) {
                JSONObject jsonRequest = new JSONObject();
                try {
                    // Only the first URL returned by the uploader becomes the logo; further
                    // uploaded images are ignored, and an empty URL list would throw
                    // IndexOutOfBoundsException here.
                    jsonRequest.put("logo", urls.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Synchronous call made on whichever thread the uploader reports success from, so
                // that thread blocks until the server answers; a null response (nothing posted)
                // skips all UI feedback.
                final Response response = client.doPostSync("mod_company_info", null, jsonRequest, true, app);
                if(response != null) {
                    // Parsing and the success toast are posted to the application's handler, so
                    // the response body is read there rather than on the upload thread.
                    app.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reply body must be a JSON array whose first element is a
                                // status code; a body that is not an array is not caught by the
                                // IOException handler.
                                com.alibaba.fastjson.JSONArray resultArray = com.alibaba.fastjson.JSONArray.parseArray(response.body().string());

                                // Status 0 means success; any other code gives neither a toast nor
                                // a callback.
                                if (resultArray.getInteger(0) == 0) {// 成功
                                    ToastUtils.showShortToast(app, R.string.success_upload);
                                    if(callback != null) {
                                        callback.onSuccess("logo", "成功");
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
                // Only an upload failure shows the fail toast; a failed or non-zero
                // mod_company_info reply after a good upload shows nothing.
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(MyApplication.getInstance(), R.string.fail_upload);
                    }
                });
            }
        };

        // A fresh thread is started per call so the upload does not run on the caller's thread;
        // nothing tracks or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageUploader.uploadImage(imageList, uploadCallback);
            }
        }).start();

    }

    /**
     * 增加公司环境信息等，图片
     */
    public void addCompanyEnv(final List<byte[]> imageList, final List<List<String>> environments) {
        // Appends uploaded images as new environment entries and also appends them to the caller's
        // environments list, so that list must be mutable.
        final MyApplication app = MyApplication.getInstance();
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(List<String> urls) {
                JSONObject jsonRequest = new JSONObject();
                JSONObject addJson = new JSONObject();
                JSONArray urlArray = new JSONArray();

                // Each URL becomes a [url, ""] pair with an empty description; for example URLs u1
                // and u2 post {"environment":{"add":[[u1,""],[u2,""]]}}.
                for(String url : urls) {
                    JSONArray subArray = new JSONArray();
                    subArray.put(url);
                    subArray.put("");
                    urlArray.put(subArray);

                    // The same pair is added to the caller's list before the server confirms, and
                    // from the upload callback's thread, so the list changes even if the later
                    // post fails.
                    List<String> environment = new ArrayList<>();
                    environment.add(url);
                    environment.add("");
                    environments.add(environment);
                }

                try {
                    addJson.put("add", urlArray);
                    jsonRequest.put("environment",  addJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Same synchronous post-then-handler sequence as modCompanyLogo; an IOException
                // while reading the body is only printed.
                final Response response = client.doPostSync("mod_company_info", null, jsonRequest, true, app);
                if(response != null) {
                    app.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                com.alibaba.fastjson.JSONArray resultArray = com.alibaba.fastjson.JSONArray.parseArray(response.body().string());

                                // Only a status of 0 triggers the toast and the "environment"
                                // callback; other codes end silently.
                                if (resultArray.getInteger(0) == 0) {// 成功
                                    ToastUtils.showShortToast(app, R.string.success_upload);
                                    if(callback != null) {
                                        callback.onSuccess("environment", "add成功");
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
                app.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(MyApplication.getInstance(), R.string.fail_upload);
                    }
                });
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                imageUploader.uploadImage(imageList, uploadCallback);
            }
        }).start();

    }

    /**
     * 修改公司环境信息等
     */
    public void modCompanyEnv(final List<List<String>> environments) {
        // Null or empty input sends nothing and reports nothing.
        if(environments == null || environments.size() < 1) {
            return;
        }

        JSONObject jsonRequest = new JSONObject();
        JSONObject addAndDelJson = new JSONObject();
        JSONArray modArray = new JSONArray();
        for(List<String> environment : environments) {
            JSONArray mod_in = new JSONArray();
            // Each inner list needs at least two strings, read as the pair sent back by the
            // server; extra elements are ignored and a shorter list throws before any request is
            // built. For example [["id1","desc"]] posts {"environment":{"mod":[["id1","desc"]]}}.
            mod_in.put(environment.get(0));
            mod_in.put(environment.get(1));
            modArray.put(mod_in);
        }

        try {
            addAndDelJson.put("mod", modArray);
            jsonRequest.put("environment",  addAndDelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Outcome is only logged; the callback is never called for modifications of existing
        // entries.
        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                LogUtils.getLogger().e("公司 environment" + "修改成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司 environment" + "修改失败");
            }
        };

        client.doPost("mod_company_info", null, jsonRequest, companyCallback, true, tag);
    }

    /**
     * 删除公司环境信息等
     */
    public void delCompanyEnv(String environmentId) {
        // Removes one entry by id, posting {"environment":{"del":[environmentId]}} to the same
        // endpoint used for add and mod.
        JSONObject jsonRequest = new JSONObject();
        JSONObject addAndDelJson = new JSONObject();
        JSONArray delArray = new JSONArray();

        try {
            // A null id is stored as JSON null rather than throwing, so the request still goes
            // out.
            delArray.put(environmentId);
            addAndDelJson.put("del", delArray);
            jsonRequest.put("environment",  addAndDelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseCallback companyCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, com.alibaba.fastjson.JSONObject jsonResponse) throws IOException {
                LogUtils.getLogger().e("公司 environment" + "删除成功");
            }

            @Override
            public void onResponseFail(okhttp3.Call request, String errorMessage) throws IOException {
                LogUtils.getLogger().e("公司 environment" + "删除失败");
            }
        };

        // As with modCompanyEnv, success or failure only reaches the log, not the callback.
        client.doPost("mod_company_info", null, jsonRequest, companyCallback, true, tag);

    }



}
