package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the recruiter's job tests share: a logged-in recruiter with a company, jobs made on the
 * server, and the user's taps on rows, buttons and the input dialog.
 */
final class Recruiter {
    final TestBackend backend;
    final String token;

    private Recruiter(TestBackend backend, String token) {
        this.backend = backend;
        this.token = token;
    }

    /** Logs phone in as the app does (with its IM login info) and names its company. */
    static Recruiter logIn(TestBackend backend, String phone, String company) {
        String token = backend.logIn(phone).getString("token");
        MyApplication.loginInfo = new LoginInfo(IMDataModel.IM_PRE + MyApplication.userId, token);
        backend.call(token, "mod_company_info", "name", company, "industry", "互联网");
        return new Recruiter(backend, token);
    }

    /** Posts a job on the server; returns its job_id. */
    String publish(String name) {
        return backend.call(token, "add_job", "name", name, "function", "Java开发", "company_name", "甲公司",
                "area", "浙江省|杭州市|西湖区", "address", "浙江省杭州市西湖区文三路90号",
                "salary_from", "15000", "salary_to", "25000", "degree_from", "本科", "work_year", "3-5年",
                "info", description(), "company_email", "hr@example.com").getString("job_id");
    }

    void setStatus(String jobId, String status) {
        backend.call(token, "mod_job", "job_id", jobId, "status", status);
    }

    /** The names of my jobs with this status, as the server lists them. */
    JSONArray jobs(String status) {
        return backend.call(token, "list_job", "status", status, "pagesize", 50, "page", 1).getJSONArray("job_list");
    }

    JSONObject job(String jobId) {
        return backend.call(token, "get_job_details", "job_id", jobId);
    }

    JSONObject company() {
        return backend.call(token, "company_info");
    }

    static String description() {
        return "负责公司核心业务系统的设计与开发，参与需求分析和技术方案评审，编写高质量的代码和文档，"
                + "优化系统性能，保障线上服务稳定运行，指导初级工程师成长。";
    }

    /** Runs the main looper, its clock moving on, until done holds; at most 10 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static boolean shows(View root, String text) {
        return TestBackend.visibleTexts(root).contains(text);
    }

    /** The shown view with exactly this text. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row it labels: the nearest view that takes clicks. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing takes a tap on " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the open input dialog and confirms it. */
    static void typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_edit_value)).setText(text);
        dialog.findViewById(R.id.dialog_edit_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, checked to be of that class. */
    static Intent started(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(target.getName()));
        return intent;
    }

    /** Hands what the finished screen answered to the screen that started it. */
    static void answer(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
