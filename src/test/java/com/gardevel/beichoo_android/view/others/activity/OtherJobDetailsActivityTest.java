/*
 * Follows a seeker from a company's page to one of its jobs and collects that job. setUp seeds a
 * recruiter with a name, a company and two jobs through a server token, then logs the app in as
 * the seeker. The test opens the company page with the job count in its Intent and taps a job. It
 * confirms the collection through the seeker's collected list on the server and through the
 * success toast.
 */
package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OtherJobDetailsActivityTest {
    private TestBackend backend;
    /**
     * The recruiter's user id opens the company page; the recruiter's token is used only inside
     * setUp.
     */
    private String hrId;
    /**
     * Token of the seeker the app is logged in as, used by collected() to read that seeker's
     * collections.
     */
    private String seeker;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        JSONObject login = backend.server.login("13900000033");
        String hr = login.getString("token");
        hrId = login.getString("user_id");
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "甲公司", "hr_job", "招聘经理");
        backend.call(hr, "mod_company_info", "name", "甲公司", "industry", "互联网");
        backend.call(hr, "add_job", "name", "Java工程师", "company_name", "甲公司");
        backend.call(hr, "add_job", "name", "测试工程师", "company_name", "甲公司", "info", "负责App的测试。");
        seeker = backend.logIn("13800000033").getString("token");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From a company's jobs tab the seeker opens one of its jobs and collects it. */
    @Test
    public void collectsAJobOfTheCompany() throws Exception {
        Intent open = new Intent().putExtra("channel", "beichoo_app").putExtra("other_user_id", hrId)
                .putExtra("job_num", 2);
        final CompanyInformationActivity company = Robolectric.buildActivity(CompanyInformationActivity.class, open).setup().get();
        // The jobs tab label is expected to carry the count given as job_num, so 2 in the Intent
        // shows as 招聘职位(2).
        assertTrue(TestBackend.waitFor(() -> TestUi.find(company.getWindow().getDecorView(), "招聘职位(2)") != null));
        TestUi.tap(company, "招聘职位(2)");
        final View jobs = company.findViewById(R.id.company_jobs_rv);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(jobs, "测试工程师")));

        TestUi.tap(jobs, "测试工程师");
        Intent intent = TestUi.started(company, OtherJobDetailsActivity.class);
        final OtherJobDetailsActivity detail = Robolectric.buildActivity(OtherJobDetailsActivity.class, intent).setup().get();
        final View screen = detail.getWindow().getDecorView();
        // The message argument prints every visible text if the wait fails, which shows what did
        // load.
        assertTrue(TestUi.visibleTexts(screen).toString(), TestBackend.waitFor(() ->
                TestUi.visibleTexts(screen).containsAll(Arrays.asList("测试工程师", "王经理", "甲公司"))));

        TestUi.tap(detail, "收藏");
        assertTrue(TestBackend.waitFor(() -> collected().size() == 1));
        assertEquals("测试工程师", collected().getJSONObject(0).getString("name"));
        assertTrue(TestBackend.waitFor(() -> detail.getString(R.string.collection_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Reads the seeker's first page of up to 10 collected jobs. Each call inside waitFor sends a
     * new request to the server, so the list reflects the latest state.
     */
    private JSONArray collected() {
        return backend.call(seeker, "list_collect_job", "page", 1, "pagesize", 10).getJSONArray("collection_list");
    }
}
