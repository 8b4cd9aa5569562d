/*
 * A Robolectric test that follows a seeker from a job's detail screen to that job's company page.
 * setUp has the recruiter fill the company profile with mod_company_info and publish two jobs,
 * keeping the first job's id, then logs the seeker into the app. The test checks the profile
 * fields and introduction on screen and switches to the jobs tab. It then cross-checks the job
 * count and the introduction against the server.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyInformationActivityTest {
    private TestBackend backend;
    private String hr;
    /**
     * The first of the two published jobs, opened in the detail screen.
     */
    private String jobId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        hr = backend.server.login("13900000031").getString("token");
        backend.call(hr, "mod_company_info", "name", "甲公司", "industry", "互联网", "nature", "民营企业",
                "scale", "100-499人", "introduce", "一家做招聘软件的公司。", "address", "杭州市西湖区文三路1号");
        jobId = backend.call(hr, "add_job", "name", "Java工程师", "company_name", "甲公司").getString("id");
        backend.call(hr, "add_job", "name", "测试工程师", "company_name", "甲公司");
        backend.logIn("13800000031");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From a job the seeker opens its company's page: the introduction, then the jobs tab. */
    @Test
    public void showsTheCompanyOfAJob() throws Exception {
        Intent open = new Intent().putExtra("from", "search").putExtra("jobId", jobId).putExtra("index", 0);
        final JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, open).setup().get();
        // Once the company name appears, the detail screen has loaded and there is a view to tap.
        assertTrue(TestBackend.waitFor(() -> TestUi.find(detail.getWindow().getDecorView(), "甲公司") != null));

        TestUi.tap(detail, "甲公司");
        // The started intent is built into a real activity by hand, since Robolectric only records
        // launches.
        Intent intent = TestUi.started(detail, CompanyInformationActivity.class);
        final CompanyInformationActivity company = Robolectric.buildActivity(CompanyInformationActivity.class, intent).setup().get();
        final View screen = company.getWindow().getDecorView();
        // 招聘职位(2) carries the count of the two jobs published in setUp.
        final List<String> shown = Arrays.asList("互联网", "民营企业", "100-499人", "杭州市西湖区文三路1号",
                "公司简介", "招聘职位(2)", "一家做招聘软件的公司。");
        // The message argument is evaluated before waitFor runs, so a failure reports the screen
        // as it was before the wait.
        assertTrue(TestUi.visibleTexts(screen).toString(),
                TestBackend.waitFor(() -> TestUi.visibleTexts(screen).containsAll(shown)));

        TestUi.tap(company, "招聘职位(2)");
        ViewPager pager = (ViewPager) company.findViewById(R.id.company_pager);
        // Tapping the tab moves the pager to its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        final View jobs = company.findViewById(R.id.company_jobs_rv);
        assertTrue(TestBackend.waitFor(() -> TestUi.visibleTexts(jobs).containsAll(Arrays.asList("Java工程师", "测试工程师"))));
        // the tab counts the jobs the company has published
        JSONArray published = backend.call(hr, "list_job", "status", "published", "page", 1, "pagesize", 10)
                .getJSONArray("job_list");
        assertEquals(2, published.size());
        JSONObject info = backend.call(hr, "company_info");
        assertEquals("一家做招聘软件的公司。", info.getString("introduce"));
    }
}
