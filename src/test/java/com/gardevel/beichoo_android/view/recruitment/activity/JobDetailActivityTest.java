/*
 * Tests the job detail screen as a seeker under Robolectric. setUp starts a fresh TestBackend,
 * publishes one job as an HR account and gives the seeker an intention matching its function and
 * city, so the job can appear on the recruitment tab. Each test logs the seeker in, reaches
 * JobDetailActivity through openTheJob and taps one action. It then checks both the server's
 * record, read with the seeker token kept in a field, and the toast the detail screen shows.
 */
package com.gardevel.beichoo_android.view.recruitment.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JobDetailActivityTest {
    private TestBackend backend;
    /**
     * Token of the seeker from setUp, used by collected, by delivered and by deliversTheResume to
     * add a resume.
     */
    private String seeker;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        String hr = backend.server.login("13900000011").getString("token");
        backend.call(hr, "add_job", "name", "Java工程师", "function", "Java开发", "area", "杭州.西湖区",
                "company_name", "甲公司", "salary_from", "15000", "salary_to", "25000",
                "degree_from", "本科", "work_year", "3-5年", "info", "负责后台服务的开发。");
        seeker = backend.server.login("13800000011").getString("token");
        backend.addIntention(seeker, "Java开发", "杭州");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The seeker opens the job from the search tab and collects it. */
    @Test
    public void collectsTheJob() throws Exception {
        // Logging in is left to each test, so deliversTheResume can add its resume on the server
        // before the app starts.
        backend.logIn("13800000011");
        final JobDetailActivity detail = openTheJob();

        TestUi.tap(detail, "收藏");

        // The collect list is read back from the server until it holds exactly one job; a second
        // read then checks which job it is.
        assertTrue(TestBackend.waitFor(() -> collected().size() == 1));
        assertEquals("Java工程师", collected().getJSONObject(0).getString("name"));
        // The toast is compared with the app's own string resource rather than a literal text.
        assertTrue(TestBackend.waitFor(() -> detail.getString(R.string.collection_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The seeker opens the job and delivers the online resume to it. */
    @Test
    public void deliversTheResume() throws Exception {
        // The resume has to exist on the server before delivering, and the send dialog reports
        // completeness for these fields, which the test expects to read 53%.
        backend.call(seeker, "add_resume", "name", "张三", "gender", "男", "age", "26", "university", "浙江大学",
                "major", "计算机", "degree", "本科", "seniority", "3", "email", "zhangsan@example.com");
        backend.logIn("13800000011");
        final JobDetailActivity detail = openTheJob();

        TestUi.tap(detail, "投递简历");
        // The send dialog is the latest dialog Robolectric recorded, and its decor view is the
        // tree searched for texts.
        final View sender = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the dialog reads the resume's completeness before it lets the resume go
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(sender, "53%")));
        TestUi.tap(sender, "发送");

        assertTrue(TestBackend.waitFor(() -> delivered().size() == 1));
        assertEquals("Java工程师", delivered().getJSONObject(0).getString("name"));
        assertTrue(TestBackend.waitFor(() -> detail.getString(R.string.delivery_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Builds MainActivity, waits for the job on the recruitment list, taps it and builds
     * JobDetailActivity from the intent MainActivity started, since that activity is not launched
     * on its own here. It returns only once the detail screen shows the job's name and company, so
     * the buttons tapped next are on a loaded screen; on failure the visible texts are the
     * message.
     */
    private JobDetailActivity openTheJob() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = main.getMain().getFragmentRecruitment().getDataBinding().pulltorefresh.getRefreshableView();
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(list, "Java工程师")));
        TestUi.tap(list, "Java工程师");
        Intent intent = TestUi.started(main, JobDetailActivity.class);
        final JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        final View screen = detail.getWindow().getDecorView();
        assertTrue(TestUi.visibleTexts(screen).toString(), TestBackend.waitFor(() -> TestUi.shows(screen, "Java工程师")
                && TestUi.shows(screen, "甲公司")));
        return detail;
    }

    private JSONArray collected() {
        // Page 1 of size 10 covers the single job expected. The array key differs between the two
        // lists: collection_list here, job_list in delivered.
        return backend.call(seeker, "list_collect_job", "page", 1, "pagesize", 10).getJSONArray("collection_list");
    }

    private JSONArray delivered() {
        return backend.call(seeker, "list_delivery_job", "page", 1, "pagesize", 10).getJSONArray("job_list");
    }
}
