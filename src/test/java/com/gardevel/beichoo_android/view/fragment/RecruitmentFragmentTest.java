package com.gardevel.beichoo_android.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentFragmentTest {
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
        String offline = publish(hr, "Java架构师");
        backend.call(hr, "mod_job", "job_id", offline, "status", "offline");
        String seeker = backend.server.login("13800000021").getString("token");
        backend.addIntention(seeker, "Java开发", "杭州");
        backend.logIn("13800000021");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecruitmentFragment search = activity.getMain().getFragmentRecruitment();
        final RecyclerView list = search.getDataBinding().pulltorefresh.getRefreshableView();

        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2
                && TestUi.shows(list, "Java工程师")));
        List<String> shown = TestUi.visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("高级Java工程师"));
        assertFalse(shown.contains("Java架构师"));
    }

    private String publish(String token, String name) {
        return backend.call(token, "add_job", "name", name, "function", "Java开发", "area", "杭州.西湖区",
                "company_name", "甲公司", "salary_from", "15000", "salary_to", "25000",
                "degree_from", "本科", "work_year", "3-5年").getString("job_id");
    }
}
