/*
 * A Robolectric test of the seeker's application history. A recruiter publishes one job, and the
 * seeker creates a resume and delivers it to that job through the API. The app then opens
 * MyApplyJobActivity from the 我的 tab. The test checks the row's job and company text, and that the
 * list length equals what the server reports.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplyJobActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the "me" tab the seeker sees the jobs the resume went to. */
    @Test
    public void showsTheJobsApplied() throws Exception {
        String hr = backend.server.login("13900000015").getString("token");
        // These fields make up the 乙公司/招聘经理 text that the row shows.
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "乙公司", "hr_job", "招聘经理");
        String job = backend.call(hr, "add_job", "name", "测试工程师", "function", "测试", "area", "杭州.滨江区",
                "company_name", "乙公司", "salary_from", "10000", "salary_to", "15000").getString("job_id");
        String seeker = backend.server.login("13800000015").getString("token");
        String resume = backend.call(seeker, "add_resume", "name", "李四").getString("resume_id");
        // The job's id is passed both as id and as job_id.
        backend.call(seeker, "delivery_resume", "id", job, "job_id", job, "resume_id", resume);
        backend.logIn("13800000015");

        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        assertTrue(TestBackend.waitFor(() -> TestUi.find(main.getWindow().getDecorView(), "投递记录") != null));
        TestUi.tap(main, "投递记录");
        Intent intent = TestUi.started(main, MyApplyJobActivity.class);
        MyApplyJobActivity applied = Robolectric.buildActivity(MyApplyJobActivity.class, intent).setup().get();
        // Lets main-looper tasks that fall due within 300 ms of the shadow clock run before the
        // list is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final RecyclerView list = (RecyclerView) applied.findViewById(R.id.apply_job_rv);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(list, "测试工程师")
                && TestUi.shows(list, "乙公司/招聘经理")));

        JSONArray held = backend.call(seeker, "list_delivery_job", "page", 1, "pagesize", 10).getJSONArray("job_list");
        assertEquals(1, held.size());
        // One delivery on the server must mean exactly one row in the list.
        assertEquals(held.size(), list.getAdapter().getItemCount());
    }
}
