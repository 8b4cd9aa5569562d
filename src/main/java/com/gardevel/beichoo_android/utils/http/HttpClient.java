/*
 * Builds OkHttp requests against the configured host and version, sends them on one shared client,
 * and turns the server's array answer into a success or failure call on a ResponseCallback. doGet
 * and doPost enqueue the request and answer later through the application's handler, while
 * doPostSync blocks and hands back the raw Response instead. Every request goes through newRequest
 * for its URL, query, tag and token. A non-null callback gets exactly one of its two methods per
 * enqueued request.
 */
package com.gardevel.beichoo_android.utils.http;

import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.gardevel.beichoo_android.api.ApiConfig;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.LogUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Calls the app's server: URL = host + version + path. Answers are JSON arrays, element 0 the
 * status (0 = success), element 1 the data or a readable message.
 */
public class HttpClient {
    /**
     * Header that carries MyApplication.token when a request asks for it.
     */
    public static final String TOKEN_HEADER = "token";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves all requests, so connections and threads are pooled across calls, and
     * these timeouts apply to every request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * GET with params as the query; a JSONArray value is sent as its JSON text.
     */
    public void doGet(String path, JSONObject params, ResponseCallback callback, boolean withToken, Object tag) {
        // newRequest can throw IllegalArgumentException on this thread, before anything is queued,
        // when the joined URL does not parse.
        Request request = newRequest(path, params, withToken, tag).get().build();
        enqueue(request, callback);
    }

    /**
     * POST with query (may be null) in the URL and body as JSON.
     */
    public void doPost(String path, JSONObject query, JSONObject body, ResponseCallback callback, boolean withToken, Object tag) {
        Request request = newRequest(path, query, withToken, tag).post(jsonBody(body)).build();
        enqueue(request, callback);
    }

    /**
     * Blocking POST; not for the main thread. Returns null when the request could not be made.
     */
    public Response doPostSync(String path, JSONObject query, JSONObject body, boolean withToken, Object tag) {
        Request request = newRequest(path, query, withToken, tag).post(jsonBody(body)).build();
        try {
            // The caller owns the returned Response and has to close it. HTTP error codes also
            // come back as a Response; only a transport failure gives null.
            return CLIENT.newCall(request).execute();
        } catch (IOException e) {
            LogUtils.getLogger().e("请求失败 " + path + ": " + e);
            return null;
        }
    }

    private Request.Builder newRequest(String path, JSONObject query, boolean withToken, Object tag) {
        ApiConfig config = new ApiConfig();
        // Host, version and path are joined as plain strings, so any slashes between them must
        // come from those values. A new ApiConfig is read for each request.
        HttpUrl url = HttpUrl.parse(config.getHost() + config.getVersion() + path);
        if (url == null) {
            throw new IllegalArgumentException("bad url: " + config.getHost() + config.getVersion() + path);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (query != null) {
            Iterator<String> keys = query.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = query.opt(key);
                // Missing and JSON-null values are left out of the query rather than sent as text.
                // For example, {page: 1, city: NULL} gives ?page=1.
                if (value != null && value != JSONObject.NULL) {
                    urlBuilder.addQueryParameter(key, value.toString());
                }
            }
        }
        // The tag is only attached to the request here; nothing in this class reads it.
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (withToken) {
            // A missing token still sends the header, with an empty value.
            builder.header(TOKEN_HEADER, MyApplication.token == null ? "" : MyApplication.token);
        }
        return builder;
    }

    private static RequestBody jsonBody(JSONObject body) {
        // A null body is sent as an empty JSON object.
        return RequestBody.create(JSON_TYPE, body == null ? "{}" : body.toString());
    }

    private void enqueue(Request request, final ResponseCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.getLogger().e("请求失败 " + call.request().url() + ": " + e);
                deliver(call, callback, null, "网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // try-with-resources closes the body once it is read; string() reads the whole
                // body into memory.
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    deliver(call, callback, null, "网络连接失败，请检查网络");
                    return;
                }
                JSONArray answer = null;
                try {
                    // fastjson throws on text that is not a JSON array, and answer then stays
                    // null.
                    answer = JSONArray.parseArray(text);
                } catch (RuntimeException e) {
                    // not an array: handled below
                }
                Integer status = null;
                try {
                    status = answer == null || answer.isEmpty() ? null : answer.getInteger(0);
                } catch (RuntimeException e) {
                    // a status that is no number: handled below
                }
                // Any answer without a numeric first element ends here, whatever the HTTP status,
                // and the message shows the HTTP code, such as 服务器错误(502). A valid array under a
                // non-2xx code is still judged by its own status.
                if (status == null) {
                    deliver(call, callback, null, "服务器错误(" + response.code() + ")");
                    return;
                }
                Object data = answer.size() > 1 ? answer.get(1) : null;
                // On success, data that is missing or is not an object, such as an array, becomes
                // an empty object. That way onResponseSuccess never gets null, and deliver can
                // treat null as failure.
                if (status == 0) {
                    deliver(call, callback, data instanceof com.alibaba.fastjson.JSONObject
                            ? (com.alibaba.fastjson.JSONObject) data : new com.alibaba.fastjson.JSONObject(), null);
                } else {
                    // The server's own text is shown when it is a non-empty string; otherwise an
                    // answer such as [3] gives 请求失败(3).
                    deliver(call, callback, null, data instanceof String && !((String) data).isEmpty()
                            ? (String) data : "请求失败(" + status + ")");
                }
            }
        });
    }

    /**
     * Runs the callback on the main thread: data for success, else errMsg.
     */
    private void deliver(final Call call, final ResponseCallback callback,
                         final com.alibaba.fastjson.JSONObject data, final String errMsg) {
        if (callback == null) {
            return;
        }
        // OkHttp calls back on its own threads, so posting to the application's handler moves the
        // callback onto that handler's thread.
        Handler handler = MyApplication.getInstance().getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (data != null) {
                        callback.onResponseSuccess(call, data);
                    } else {
                        callback.onResponseFail(call, errMsg);
                    }
                } catch (IOException e) {
                    LogUtils.getLogger().e("处理应答失败 " + call.request().url() + ": " + e);
                }
            }
        });
    }
}
