/*
 * Drives the job-posting form end to end on Robolectric against a TestBackend started before and
 * stopped after the test. A recruiter opens the form from the recruitment assistant, and each
 * field is filled either through a dialog or by feeding a fake result back from the picker screen
 * it starts. After publishing, the test reads the job back from the server and checks each field
 * the form sent.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReleasePostActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void publishesAJob() throws Exception {
        final String hr = backend.logInRecruiter("13900000101", "甲公司");
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        TestUi.tap(assistant, "发布职位");
        Intent start = TestUi.started(assistant, ReleasePostActivity.class);
        final ReleasePostActivity post = Robolectric.buildActivity(ReleasePostActivity.class, start).setup().get();
        // The company name shows only after the form has loaded it, so the test waits for it
        // before touching any field.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(post, "甲公司")));

        TestUi.tap(post, "职位类别");
        Intent kind = TestUi.started(post, ObjectiveJobActivity.class);
        // The category picker never runs: receiveResult hands the form the Intent it started,
        // together with result code 9 and the chosen category, as if the picker had returned.
        org.robolectric.Shadows.shadowOf(post).receiveResult(kind, 9, new Intent().putExtra("objectiveJob", "Java开发"));
        TestUi.tap(post, "职位名称");
        TestUi.typeInDialog("Java工程师");
        TestUi.tap(post, "工作地点");
        Intent map = TestUi.started(post, MapActivity.class);
        // The address arrives dot-separated. The later checks expect the form to show and send it
        // with the dots dropped, and to send its first three parts, joined by '|', as the area.
        org.robolectric.Shadows.shadowOf(post).receiveResult(map, 11, new Intent().putExtra("latitude", 30.27)
                .putExtra("longitude", 120.15).putExtra("address", "浙江省.杭州市.西湖区.文三路90号"));
        TestUi.tap(post, "职位描述");
        Intent info = TestUi.started(post, EditInformationActivity.class);
        org.robolectric.Shadows.shadowOf(post).receiveResult(info, 20, new Intent().putExtra("information", TestBackend.JOB_INFO));
        TestUi.tap(post, "简历投递邮箱");
        TestUi.typeInDialog("hr@example.com");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(post, "浙江省杭州市西湖区文三路90号")
                && TestUi.shows(post, "Java工程师")));

        TestUi.tap(post, "发布");
        // The server is queried only after the form has finished itself following the publish tap.
        assertTrue(TestBackend.waitFor(() -> post.isFinishing()));

        JSONArray published = backend.call(hr, "list_job", "status", "published", "pagesize", 50, "page", 1)
                .getJSONArray("job_list");
        assertEquals(1, published.size());
        JSONObject job = published.getJSONObject(0);
        assertEquals("Java工程师", job.getString("name"));
        assertEquals("Java开发", job.getString("function"));
        assertEquals("甲公司", job.getString("company_name"));
        // Industry is never entered on the form here, so this value has to reach the job by some
        // route other than the fields filled above.
        assertEquals("互联网", job.getString("industry"));
        assertEquals("浙江省|杭州市|西湖区", job.getString("area"));
        assertEquals("浙江省杭州市西湖区文三路90号", job.getString("address"));
        assertEquals("30.27", job.getString("latitude"));
        assertEquals("hr@example.com", job.getString("company_email"));
        assertTrue(job.getString("info").startsWith("负责公司核心业务"));
    }
}
