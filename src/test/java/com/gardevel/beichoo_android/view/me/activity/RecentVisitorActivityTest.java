/*
 * Checks the recent-visitor screen against a fresh TestBackend. A recruiter opening the seeker's
 * page is made with the "workplace" call naming the seeker as owner. The first test follows the
 * red tip on the visitor count on the 我的 tab until it clears, and matches the names on screen
 * against the server's guest list. The second checks that a failed load of the second page is
 * loaded again on the next pull.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.binding.PersonalFragmentBinding;
import com.gardevel.beichoo_android.view.MainActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentVisitorActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A recruiter looked at the seeker's page; the seeker sees who it was. */
    @Test
    public void showsTheVisitor() throws Exception {
        String hr = backend.server.login("13900000016").getString("token");
        // Sets the name and company the visitor row is expected to show.
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "丙公司", "hr_job", "招聘经理");
        JSONObject seeker = backend.logIn("13800000016");
        // Makes the recruiter a visitor of the seeker's page.
        backend.call(hr, "workplace", "owner", seeker.getString("user_id"));

        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        // the new visitor puts a red tip on the count, which goes once the list is opened
        final TextView count = DataBindingUtil.<PersonalFragmentBinding>getBinding(
                main.getMain().getFragmentPersonal().getView()).guestNumView;
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the tip to the
        // right of the count.
        assertTrue(TestBackend.waitFor(() -> count.getCompoundDrawables()[2] != null));
        TestUi.tap(main, "最近访客");
        // Opening the list clears the tip before the visitor screen is even built.
        assertTrue(TestBackend.waitFor(() -> count.getCompoundDrawables()[2] == null));
        Intent intent = TestUi.started(main, RecentVisitorActivity.class);
        final RecentVisitorActivity visitors = Robolectric.buildActivity(RecentVisitorActivity.class, intent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.visibleTexts(visitors.getWindow().getDecorView()).contains("王经理")
                && TestUi.visibleTexts(visitors.getWindow().getDecorView()).contains("丙公司")));
        // The server lists exactly one visitor on the first page of 10.
        assertEquals(1, backend.call(seeker.getString("token"), "list_guest", "page", 1, "pagesize", 10)
                .getJSONArray("guest_list").size());
    }

    /** The second page of visitors fails on the network; the next pull loads it. */
    @Test
    public void aFailedPullUpLoadsThatPageAgain() throws Exception {
        JSONObject seeker = backend.logIn("13800000017");
        // i runs from 10 to 20, giving 11 distinct recruiters and so 11 visitors.
        for (int i = 10; i <= 20; i++) {
            String hr = backend.server.login("139000001" + i).getString("token");
            backend.call(hr, "workplace", "owner", seeker.getString("user_id"));
        }
        RecentVisitorActivity visitors = Robolectric.setupActivity(RecentVisitorActivity.class);
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) visitors.findViewById(R.id.pulltorefresh_recent);
        final RecyclerView list = pull.getRefreshableView();
        // The first page shows 10, leaving one for page two.
        assertTrue(TestBackend.waitFor(() -> !pull.isRefreshing() && list.getAdapter().getItemCount() == 10));

        // The helper pulls up with a request that fails once; the next pull must load the page
        // anyway.
        TestUi.pullUpFailingOnce(backend, pull);
        // The 11th visitor shows up only after the retried page arrives.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11));
    }
}
