/*
 * A Robolectric test of a seeker's collected jobs. A recruiter profile and one job are created on
 * the server, and the seeker is logged into the app and collects that job through the API. Only
 * then is MainActivity built and JobCollectionActivity opened from the 我的 tab. The test checks the
 * row text, cancels the collection from the row, and confirms that both the list and the server's
 * collection are empty.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JobCollectionActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the "me" tab the seeker sees the jobs collected and cancels one. */
    @Test
    public void showsTheCollectedJobsAndCancelsOne() throws Exception {
        String hr = backend.server.login("13900000014").getString("token");
        // The company and job title set here make up the 甲公司/招聘经理 text that the row shows.
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "甲公司", "hr_job", "招聘经理");
        String job = backend.call(hr, "add_job", "name", "Java工程师", "function", "Java开发", "area", "杭州.西湖区",
                "company_name", "甲公司", "salary_from", "15000", "salary_to", "25000").getString("job_id");
        // The seeker's token comes from the app login itself, so the API calls and the app act as
        // one account.
        final String seeker = backend.logIn("13800000014").getString("token");
        backend.call(seeker, "collect_job", "action", "add", "id", job, "company_name", "甲公司");

        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        assertTrue(TestBackend.waitFor(() -> TestUi.find(main.getWindow().getDecorView(), "我的收藏") != null));
        TestUi.tap(main, "我的收藏");
        Intent intent = TestUi.started(main, JobCollectionActivity.class);
        JobCollectionActivity collection = Robolectric.buildActivity(JobCollectionActivity.class, intent).setup().get();
        // Runs main-looper tasks that fall due within the next 300 ms of the shadow clock before
        // the list is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final RecyclerView list = (RecyclerView) collection.findViewById(R.id.job_collection_rv);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(list, "Java工程师")
                && TestUi.shows(list, "甲公司/招聘经理")));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_collection).performClick();
        // Both sides must be empty in one poll: the adapter, and the server's first page of
        // collections.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 0
                && backend.call(seeker, "list_collect_job", "page", 1, "pagesize", 10)
                .getJSONArray("collection_list").isEmpty()));
    }
}
