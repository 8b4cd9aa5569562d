package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.P2PChatRoomActivity;
import com.gardevel.beichoo_android.view.me.activity.RecentVisitorActivity;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OthersWorkPlaceActivityTest {
    private TestBackend backend;
    private String hr;
    private String hrId;
    private String jobId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        JSONObject login = backend.server.login("13900000034");
        hr = login.getString("token");
        hrId = login.getString("user_id");
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "甲公司", "hr_job", "招聘经理");
        backend.call(hr, "mod_company_info", "name", "甲公司");
        jobId = backend.call(hr, "add_job", "name", "Java工程师", "company_name", "甲公司").getString("id");
        backend.call(hr, "add_job", "name", "测试工程师", "company_name", "甲公司");
        backend.call(hr, "add_job", "name", "产品经理", "company_name", "甲公司");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From a job the seeker opens the recruiter's card, then all of the recruiter's jobs. */
    @Test
    public void showsTheRecruitersCard() throws Exception {
        String seekerId = backend.logIn("13800000034").getString("user_id");
        Intent open = new Intent().putExtra("from", "search").putExtra("jobId", jobId).putExtra("index", 0);
        final JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, open).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.find(detail.getWindow().getDecorView(), "王经理") != null));

        TestUi.tap(detail, "王经理");
        Intent intent = TestUi.started(detail, OthersWorkPlaceActivity.class);
        assertEquals(hrId, intent.getStringExtra("other_user_id"));
        final OthersWorkPlaceActivity card = Robolectric.buildActivity(OthersWorkPlaceActivity.class, intent).setup().get();
        final View screen = card.getWindow().getDecorView();
        assertTrue(TestUi.visibleTexts(screen).toString(), TestBackend.waitFor(() -> TestUi.visibleTexts(screen)
                .containsAll(Arrays.asList("王经理", "甲公司", "产品经理", "测试工程师", "更多(3)"))));
        // the recruiter sees the seeker among the visitors
        JSONArray guests = backend.call(hr, "list_guest", "page", 1, "pagesize", 10).getJSONArray("guest_list");
        assertEquals(seekerId, guests.getJSONObject(0).getString("user_id"));

        TestUi.tap(card, "更多(3)");
        Intent company = TestUi.started(card, CompanyInformationActivity.class);
        assertEquals(hrId, company.getStringExtra("other_user_id"));
        assertEquals("workplace", company.getStringExtra("from"));
        assertEquals(3, company.getIntExtra("job_num", 0));
    }

    /** With the server out of reach the card stays empty; asking for the resume then does nothing. */
    @Test
    public void asksForTheResumeBeforeTheCardLoads() throws Exception {
        backend.logIn("13800000039");
        backend.stop();
        Intent intent = new Intent().putExtra("other_user_id", hrId);
        OthersWorkPlaceActivity card = Robolectric.buildActivity(OthersWorkPlaceActivity.class, intent).setup().get();
        TestUi.tap(card, "索要简历");
        assertNull(shadowOf(card).peekNextStartedActivity());
    }

    /** The recruiter opens a visitor's card and asks for the resume; the chat with the visitor opens. */
    @Test
    public void asksAVisitorForTheResume() throws Exception {
        JSONObject seeker = backend.server.login("13800000037");
        String seekerId = seeker.getString("user_id");
        backend.call(seeker.getString("token"), "mod_user_info", "name", "张三");
        backend.call(seeker.getString("token"), "workplace", "owner", hrId);
        backend.call(seeker.getString("token"), "add_resume", "competitive", "吃苦耐劳");
        JSONObject other = backend.server.login("13800000038");
        backend.call(other.getString("token"), "mod_user_info", "name", "李四");
        backend.logIn("13900000034");
        // the main screen logs the recruiter in to IM
        Robolectric.setupActivity(MainActivity.class);
        // asked with IM offline, another visitor's chat waits for that visitor alone
        NIMClient.getService(AuthService.class).logout();
        Intent otherCard = new Intent().putExtra("other_user_id", other.getString("user_id"));
        final OthersWorkPlaceActivity first = Robolectric.buildActivity(OthersWorkPlaceActivity.class, otherCard).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(first, "李四")));
        TestUi.tap(first, "索要简历");
        final RecentVisitorActivity visitors = Robolectric.setupActivity(RecentVisitorActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.find(visitors.getWindow().getDecorView(), "张三") != null));
        TestUi.tap(visitors, "张三");
        Intent intent = TestUi.started(visitors, OthersWorkPlaceActivity.class);
        final OthersWorkPlaceActivity card = Robolectric.buildActivity(OthersWorkPlaceActivity.class, intent).setup().get();
        // the button shows at once; the card is loaded once the visitor's name shows; strengths have a heading
        assertTrue(TestBackend.waitFor(() -> TestUi.visibleTexts(card.getWindow().getDecorView())
                .containsAll(Arrays.asList("张三", "TA的优势", "吃苦耐劳"))));

        // IM is back: this request makes the visitor a contact, which must not open 李四's chat
        NIMClient.getService(AuthService.class).login(new LoginInfo("app_im_" + hrId, "token"));
        TestUi.tap(card, "索要简历");
        // the request is on the server: the card now counts down from it
        assertTrue(TestBackend.waitFor(() -> backend.call(hr, "workplace", "owner", seekerId).containsKey("start_time")));
        // the chat opens shortly after the request's message has made the visitor a contact
        final ShadowActivity shadow = shadowOf(card);
        assertTrue(TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadow.peekNextStartedActivity() != null;
        }));
        Intent chat = TestUi.started(card, P2PChatRoomActivity.class);
        assertEquals("app_im_" + seekerId, chat.getStringExtra("account"));
        assertNull(shadowOf(first).peekNextStartedActivity());
    }
}
