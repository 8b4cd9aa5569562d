package com.gardevel.beichoo_android;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the job tests: the replacement server on a free loopback port, the app's
 * settings pointed at it, and a user logged in as the app's login would leave the session.
 */
public final class TestBackend {
    /** The description of the jobs the tests post. */
    public static final String JOB_INFO = "负责公司核心业务系统的设计与开发，参与需求分析和技术方案评审，编写高质量的代码和文档，"
            + "优化系统性能，保障线上服务稳定运行，指导初级工程师成长。";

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

    /**
     * Logs phone in as a recruiter, as the app does (with its IM login info), and names its
     * company (industry "互联网"). Returns the token.
     */
    public String logInRecruiter(String phone, String company) {
        String token = logIn(phone).getString("token");
        MyApplication.loginInfo = new LoginInfo(IMDataModel.IM_PRE + MyApplication.userId, token);
        call(token, "mod_company_info", "name", company, "industry", "互联网");
        return token;
    }

    /** Posts a job named name for the recruiter holding token; returns its job_id. */
    public String publishJob(String token, String name) {
        return call(token, "add_job", "name", name, "function", "Java开发", "company_name", "甲公司",
                "area", "浙江省|杭州市|西湖区", "address", "浙江省杭州市西湖区文三路90号",
                "salary_from", "15000", "salary_to", "25000", "degree_from", "本科", "work_year", "3-5年",
                "info", JOB_INFO, "company_email", "hr@example.com").getString("job_id");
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

    /** Runs the main looper, moving its clock on, until done holds; at most 10 s of real time. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }
}
