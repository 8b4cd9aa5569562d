/*
 * Drives the job-intention flow end to end against a fresh TestBackend: from MainActivity's 我的 tab
 * through the intention list, the item editor and the job picker, then back to the main screen.
 * Robolectric only records each started Intent, so each screen is built by hand from the Intent
 * its parent started. Each result is replayed into the parent with receiveResult. The test ends by
 * reading user_info on the server to check what was saved.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ObjectiveActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts on a fresh backend.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the "me" tab the seeker adds an intention, picking its job in the category lists. */
    @Test
    public void addsAnIntention() throws Exception {
        // Only the token is kept, for the server query at the end.
        String seeker = backend.logIn("13800000013").getString("token");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(main, "最近访客")));
        TestUi.tap(main, "求职意向");
        Intent listIntent = TestUi.started(main, ObjectiveActivity.class);
        // Built from the recorded Intent so the list screen gets the same extras the main screen
        // put in it.
        ObjectiveActivity list = Robolectric.buildActivity(ObjectiveActivity.class, listIntent).setup().get();
        assertTrue(TestUi.visibleTexts(list.getWindow().getDecorView()).contains("还没有求职意向"));

        TestUi.tap(list, "添加求职意向");
        Intent itemIntent = TestUi.started(list, ObjectiveItemActivity.class);
        final ObjectiveItemActivity item = Robolectric.buildActivity(ObjectiveItemActivity.class, itemIntent).setup().get();
        TestUi.tap(item, "期望职位");
        Intent jobIntent = TestUi.started(item, ObjectiveJobActivity.class);
        final ObjectiveJobActivity job = Robolectric.buildActivity(ObjectiveJobActivity.class, jobIntent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(job, "计算机/互联网/通信/电子")));
        TestUi.tap(job, "计算机/互联网/通信/电子");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(job, "Java开发工程师")));
        TestUi.tap(job, "Java开发工程师");
        // The picker must finish with result code 9. The same code and its result Intent are
        // replayed into the item screen, which then shows the chosen job.
        assertEquals(9, shadowOf(job).getResultCode());
        shadowOf(item).receiveResult(jobIntent, 9, shadowOf(job).getResultIntent());
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(item, "Java开发工程师")));

        TestUi.tap(item, "保存");
        assertTrue(TestBackend.waitFor(item::isFinishing));
        // The item screen's own result code and Intent are forwarded, so the list reloads and
        // shows the new row.
        shadowOf(list).receiveResult(itemIntent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(list, "Java开发工程师")));
        // back: the list is not the task's root in the app, so it closes
        list.finish();
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The main screen's summary shows the job, then 不限, then the count of intentions in
        // parentheses.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(main, "Java开发工程师、不限(1)")));

        JSONArray intentions = backend.call(seeker, "user_info").getJSONArray("intentions");
        assertEquals(1, intentions.size());
        JSONObject added = intentions.getJSONObject(0);
        assertEquals("Java开发工程师", added.getString("function"));
        // No location was picked in this flow, so this value is one the flow fills in by itself.
        assertEquals("杭州", added.getString("location"));
    }
}
