package com.gardevel.beichoo_android;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the job tests: the replacement server on a free loopback port, the app's
 * settings pointed at it, and a user logged in as the app's login would leave the session.
 */
public final class TestBackend {
    public final Server server;

    private TestBackend(Server server) {
        this.server = server;
    }

    /** Starts the server and points the API host and the image upload endpoint at it. */
    public static TestBackend start() throws IOException {
        Server server = new Server();
        server.start(0);
        System.setProperty("beichoo.api.host", server.baseUrl());
        System.setProperty("beichoo.oss.endpoint", server.ossEndpoint());
        return new TestBackend(server);
    }

    public void stop() {
        server.stop();
    }

    /**
     * Logs phone in on the server and keeps the session in UserPrefs and MyApplication, as the
     * login screen does. Returns the login data (token, user_id, intentions, info_guide).
     */
    public JSONObject logIn(String phone) {
        JSONObject login = server.login(phone);
        UserPrefs prefs = new UserPrefs();
        prefs.setToken(login.getString("token"));
        prefs.setPHONE(phone);
        prefs.setUSER_ID(login.getString("user_id"));
        prefs.setINTENTIONS(login.getIntValue("intentions"));
        MyApplication.token = login.getString("token");
        MyApplication.userId = login.getString("user_id");
        MyApplication.account = MyApplication.userId;
        MyApplication.intentions = login.getIntValue("intentions");
        MyApplication.isLogin = true;
        JSONArray resumes = login.getJSONArray("resume_list");
        if (resumes != null && !resumes.isEmpty()) {
            MyApplication.resumeId = resumes.getJSONObject(0).getString("resume_id");
            prefs.setRESUME_ID(MyApplication.resumeId);
        }
        return login;
    }

    /** Gives the holder of token a job intention (salary and industry "不限"). */
    public void addIntention(String token, String function, String location) {
        JSONObject intention = new JSONObject();
        intention.put("function", function);
        intention.put("location", location);
        intention.put("salary", "不限");
        intention.put("industry", "不限");
        JSONObject edit = new JSONObject();
        edit.put("add", intention);
        call(token, "mod_user_info", "intentions", edit);
    }

    /** Runs path on the server as the holder of token; params as key, value pairs. */
    public JSONObject call(String token, String path, Object... params) {
        JSONObject p = new JSONObject();
        for (int i = 0; i + 1 < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        return server.call(token, path, p);
    }

    /** Runs the main looper until done holds, for at most 10 s; false when it never did. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** The texts (or, where empty, the hints) of the shown TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            String text = shown == null ? "" : shown.toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
