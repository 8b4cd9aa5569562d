/*
 * Checks that a recruiter can go from the recent-visitors list to a visitor's card and then to the
 * visitor's personal information. setUp has the seeker fill a profile and view the recruiter's
 * card on the server, then logs the app in as the recruiter. The test walks the three screens,
 * compares each profile value on screen, and then reads the seeker's guest list.
 */
package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.me.activity.RecentVisitorActivity;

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
public class OthersInformationActivityTest {
    private TestBackend backend;
    private String seekerId;
    /**
     * The seeker's token. setUp assigns it through this. because a local JSONObject with the same
     * name hides the field.
     */
    private String seeker;
    /**
     * The recruiter's user id, expected as the first entry of the seeker's guest list.
     */
    private String hrId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        JSONObject hr = backend.server.login("13900000036");
        JSONObject seeker = backend.server.login("13800000036");
        seekerId = seeker.getString("user_id");
        this.seeker = seeker.getString("token");
        hrId = hr.getString("user_id");
        // Each value is expected on the information screen exactly as sent, including the full age
        // string.
        backend.call(seeker.getString("token"), "mod_user_info", "name", "李四", "sex", "女", "age", "1998-3-1(28岁)",
                "height", "165cm", "education", "硕士", "school", "复旦大学", "major", "金融", "income", "10000-15000",
                "location", "上海");
        // The workplace call, made with the seeker's token and the recruiter as owner, puts the
        // seeker among the recruiter's visitors.
        backend.call(seeker.getString("token"), "workplace", "owner", hr.getString("user_id"));
        backend.logIn("13900000036");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The recruiter opens a visitor's card, then the visitor's information. */
    @Test
    public void showsAVisitorsInformation() throws Exception {
        final RecentVisitorActivity visitors = Robolectric.setupActivity(RecentVisitorActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.find(visitors.getWindow().getDecorView(), "李四") != null));
        TestUi.tap(visitors, "李四");
        Intent intent = TestUi.started(visitors, OthersWorkPlaceActivity.class);
        // The card is built from the exact Intent the visitors list started.
        final OthersWorkPlaceActivity card = Robolectric.buildActivity(OthersWorkPlaceActivity.class, intent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.find(card.getWindow().getDecorView(), "李四") != null));

        TestUi.tap(card, "李四");
        intent = TestUi.started(card, OthersInformationActivity.class);
        // The card passes the visitor's user id under other_user_id, and the information screen is
        // opened with that Intent.
        assertEquals(seekerId, intent.getStringExtra("other_user_id"));
        final OthersInformationActivity information = Robolectric.buildActivity(OthersInformationActivity.class, intent).setup().get();
        final View screen = information.getWindow().getDecorView();
        final List<String> shown = Arrays.asList("李四", "女", "1998-3-1(28岁)", "165cm", "硕士", "复旦大学", "金融",
                "10000-15000", "上海");
        assertTrue(TestUi.visibleTexts(screen).toString(),
                TestBackend.waitFor(() -> TestUi.visibleTexts(screen).containsAll(shown)));
        // the seeker sees the recruiter among the visitors
        assertEquals(hrId, backend.call(seeker, "list_guest", "page", 1, "pagesize", 10).getJSONArray("guest_list")
                .getJSONObject(0).getString("user_id"));
    }
}
