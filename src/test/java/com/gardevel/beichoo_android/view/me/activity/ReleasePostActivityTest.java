package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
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
        final Recruiter hr = Recruiter.logIn(backend, "13900000101", "甲公司");
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        Recruiter.tap(assistant, "发布职位");
        Intent start = Recruiter.started(assistant, ReleasePostActivity.class);
        final ReleasePostActivity post = Robolectric.buildActivity(ReleasePostActivity.class, start).setup().get();
        Recruiter.waitFor(() -> Recruiter.shows(post.getWindow().getDecorView(), "甲公司"));

        Recruiter.tap(post, "职位类别");
        Intent kind = Recruiter.started(post, ObjectiveJobActivity.class);
        org.robolectric.Shadows.shadowOf(post).receiveResult(kind, 9, new Intent().putExtra("objectiveJob", "Java开发"));
        Recruiter.tap(post, "职位名称");
        Recruiter.typeInDialog("Java工程师");
        Recruiter.tap(post, "工作地点");
        Intent map = Recruiter.started(post, MapActivity.class);
        org.robolectric.Shadows.shadowOf(post).receiveResult(map, 11, new Intent().putExtra("latitude", 30.27)
                .putExtra("longitude", 120.15).putExtra("address", "浙江省.杭州市.西湖区.文三路90号"));
        Recruiter.tap(post, "职位描述");
        Intent info = Recruiter.started(post, EditInformationActivity.class);
        org.robolectric.Shadows.shadowOf(post).receiveResult(info, 20, new Intent().putExtra("information", Recruiter.description()));
        Recruiter.tap(post, "简历投递邮箱");
        Recruiter.typeInDialog("hr@example.com");
        Recruiter.waitFor(() -> Recruiter.shows(post.getWindow().getDecorView(), "浙江省杭州市西湖区文三路90号")
                && Recruiter.shows(post.getWindow().getDecorView(), "Java工程师"));

        Recruiter.tap(post, "发布");
        Recruiter.waitFor(() -> post.isFinishing());

        JSONArray published = hr.jobs("published");
        assertEquals(1, published.size());
        JSONObject job = published.getJSONObject(0);
        assertEquals("Java工程师", job.getString("name"));
        assertEquals("Java开发", job.getString("function"));
        assertEquals("甲公司", job.getString("company_name"));
        assertEquals("互联网", job.getString("industry"));
        assertEquals("浙江省|杭州市|西湖区", job.getString("area"));
        assertEquals("浙江省杭州市西湖区文三路90号", job.getString("address"));
        assertEquals("30.27", job.getString("latitude"));
        assertEquals("hr@example.com", job.getString("company_email"));
        assertTrue(job.getString("info").startsWith("负责公司核心业务"));
    }
}
