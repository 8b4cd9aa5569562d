/*
 * Checks the job filter under Robolectric against a fresh TestBackend. One account publishes two
 * jobs that differ only in degree, and a seeker whose intention matches both opens MainActivity
 * and must see two items. The seeker then picks 硕士 on FilterJobActivity and confirms. The result
 * the filter finishes with is checked and then handed to MainActivity by hand through
 * receiveResult, because both activities are built separately; after that the list must show only
 * the 硕士 job.
 */
package com.gardevel.beichoo_android.view.recruitment.activity;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterJobActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The seeker filters the search by degree: only the jobs asking for it stay. */
    @Test
    public void filtersTheJobsByDegree() throws Exception {
        String hr = backend.server.login("13900000012").getString("token");
        publish(hr, "Java工程师", "本科");
        publish(hr, "算法工程师", "硕士");
        String seeker = backend.server.login("13800000012").getString("token");
        // The intention's function and city match the ones publish gives both jobs, so the
        // unfiltered list is expected to hold exactly 2 items.
        backend.addIntention(seeker, "Java开发", "杭州");
        backend.logIn("13800000012");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = main.getMain().getFragmentRecruitment().getDataBinding().pulltorefresh.getRefreshableView();
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2));

        TestUi.tap(main, "筛选");
        Intent intent = TestUi.started(main, FilterJobActivity.class);
        FilterJobActivity filter = Robolectric.buildActivity(FilterJobActivity.class, intent).setup().get();
        TestUi.tap(filter, "硕士");
        TestUi.tap(filter, "确定");

        ShadowActivity shadow = shadowOf(filter);
        assertTrue(filter.isFinishing());
        assertEquals(15, shadow.getResultCode());
        // The degree comes back under degree_from, the same key that publish sends to add_job.
        assertEquals("硕士", shadow.getResultIntent().getStringExtra("degree_from"));
        shadowOf(main).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1
                && TestUi.shows(list, "算法工程师")));
        List<String> shown = TestUi.visibleTexts(list);
        // Besides the count of 1, the other job must not be visible; the visible texts serve as
        // the failure message.
        assertFalse(shown.toString(), shown.contains("Java工程师"));
    }

    /**
     * Every field but name and degree is fixed, so degree is the only field the filter can tell
     * the two jobs apart by; call takes the method name followed by alternating keys and values.
     */
    private void publish(String token, String name, String degree) {
        backend.call(token, "add_job", "name", name, "function", "Java开发", "area", "杭州.西湖区",
                "company_name", "甲公司", "salary_from", "15000", "salary_to", "25000",
                "degree_from", degree, "work_year", "3-5年");
    }
}
