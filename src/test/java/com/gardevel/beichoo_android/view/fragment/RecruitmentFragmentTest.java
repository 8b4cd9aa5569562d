/*
 * Robolectric tests of the recruitment tab inside MainActivity, each run against a TestBackend
 * started in setUp and stopped in tearDown. A test first seeds the server through API calls: a
 * recruiter token publishes jobs with publish, and a seeker token gets a Java开发 intention in 杭州.
 * Only then is the seeker logged into the app and MainActivity built, so the fragment's first load
 * finds the seeded jobs. Assertions poll the fragment's RecyclerView through TestBackend.waitFor
 * because the list fills after network replies. The city picker and the filter screen are answered
 * by handing their results back to MainActivity with receiveResult.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;
import com.gardevel.beichoo_android.view.recruitment.activity.FilterJobActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentFragmentTest {
    /**
     * Created anew in every setUp and stopped in every tearDown, so no test reuses another test's
     * backend object.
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

    @Test
    public void listsTheJobsPublishedForTheIntention() throws Exception {
        String hr = backend.server.login("13900000001").getString("token");
        publish(hr, "Java工程师");
        publish(hr, "高级Java工程师");
        // Of the three jobs published, this one is taken offline right away, so the seeker should
        // see 3 − 1 = 2.
        String offline = publish(hr, "Java架构师");
        backend.call(hr, "mod_job", "job_id", offline, "status", "offline");
        String seeker = backend.server.login("13800000021").getString("token");
        backend.addIntention(seeker, "Java开发", "杭州");
        // The seeker logs into the app after all seeding and before setupActivity, which takes
        // MainActivity through create, start and resume.
        backend.logIn("13800000021");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecruitmentFragment search = activity.getMain().getFragmentRecruitment();
        final RecyclerView list = search.getDataBinding().pulltorefresh.getRefreshableView();

        // Count and title are checked in one condition, so a half-filled list cannot pass.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2
                && TestUi.shows(list, "Java工程师")));
        List<String> shown = TestUi.visibleTexts(list);
        // The list of visible texts is the failure message, so a miss reports what the screen
        // held.
        assertTrue(shown.toString(), shown.contains("高级Java工程师"));
        assertFalse(shown.contains("Java架构师"));
    }

    /** A zone picked for the city narrows the list to it, and 离我最近 without a location fix keeps it. */
    @Test
    public void searchesThePickedZone() throws Exception {
        String hr = backend.server.login("13900000002").getString("token");
        // Two jobs are in zones of 杭州 and one is in 武汉, so the 杭州 intention lists 2 of the 3
        // before any zone is picked.
        publish(hr, "西湖Java", "杭州.西湖区");
        publish(hr, "滨江Java", "杭州.滨江区");
        publish(hr, "武汉Java", "武汉.洪山区");
        String seeker = backend.server.login("13800000022").getString("token");
        backend.addIntention(seeker, "Java开发", "杭州");
        backend.logIn("13800000022");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecruitmentFragment search = main.getMain().getFragmentRecruitment();
        final RecyclerView list = search.getDataBinding().pulltorefresh.getRefreshableView();
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));

        // the head's city field (hint 城市); the picker answers the city and a zone
        TestUi.tap(search.getDataBinding().recruitmentHead.getChildAt(0));
        // Robolectric only records the picker launch, so its answer is delivered by hand. Here 7
        // is the result code, and the request code comes from the recorded intent.
        shadowOf(main).receiveResult(TestUi.started(main, WorkCityActivity.class), 7,
                new Intent().putExtra("city", "杭州").putExtra("zone", "西湖区"));
        // Waiting for the refresh to end keeps the old count of 2 from being read. The expected 1
        // is the 西湖区 job alone.
        assertTrue(TestBackend.waitFor(() -> !search.getDataBinding().pulltorefresh.isRefreshing()
                && list.getAdapter().getItemCount() == 1 && TestUi.shows(list, "西湖Java")));

        TestUi.tap(main, "筛选");
        Intent intent = TestUi.started(main, FilterJobActivity.class);
        // The filter screen is built from the very intent MainActivity started, so it gets the
        // same extras.
        FilterJobActivity filter = Robolectric.buildActivity(FilterJobActivity.class, intent).setup().get();
        TestUi.tap(filter, "离我最近");
        TestUi.tap(filter, "确定");
        // The filter's own result intent goes back to MainActivity with result code 15.
        shadowOf(main).receiveResult(intent, 15, shadowOf(filter).getResultIntent());
        assertTrue(TestBackend.waitFor(() -> !search.getDataBinding().pulltorefresh.isRefreshing()
                && list.getAdapter().getItemCount() == 1 && TestUi.shows(list, "西湖Java")));
    }

    /** A pull for the next page that fails on the network is asked for again by the next pull. */
    @Test
    public void aFailedPullUpLoadsThatPageAgain() throws Exception {
        String hr = backend.server.login("13900000003").getString("token");
        // There are 31 jobs: the first page shows 30, so the second page holds exactly 1.
        for (int i = 1; i <= 31; i++) {
            publish(hr, "Java工程师" + i);
        }
        String seeker = backend.server.login("13800000023").getString("token");
        backend.addIntention(seeker, "Java开发", "杭州");
        backend.logIn("13800000023");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final PullToRefreshRecyclerView pull = main.getMain().getFragmentRecruitment().getDataBinding().pulltorefresh;
        final RecyclerView list = pull.getRefreshableView();
        assertTrue(TestBackend.waitFor(() -> !pull.isRefreshing() && list.getAdapter().getItemCount() == 30));

        TestUi.pullUpFailingOnce(backend, pull);
        // Reaching 31 shows that the page-two request was made again after the failed pull, not
        // skipped.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 31));
    }

    /**
     * Publishes in 杭州.西湖区, which lies inside the seeker's 杭州 intention.
     */
    private String publish(String token, String name) {
        return publish(token, name, "杭州.西湖区");
    }

    /**
     * Sends add_job with a fixed function, company, salary range of 15000 to 25000, degree and
     * work years, and returns the job_id from the server's reply.
     */
    private String publish(String token, String name, String area) {
        return backend.call(token, "add_job", "name", name, "function", "Java开发", "area", area,
                "company_name", "甲公司", "salary_from", "15000", "salary_to", "25000",
                "degree_from", "本科", "work_year", "3-5年").getString("job_id");
    }
}
