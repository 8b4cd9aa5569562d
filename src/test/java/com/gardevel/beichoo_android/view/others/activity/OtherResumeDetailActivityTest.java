/*
 * Checks how a recruiter sees a resume a seeker delivered. setUp has the recruiter post a job, and
 * has the seeker build a resume with one work experience and one unfinished study, deliver it to
 * that job and visit the recruiter's card; it then logs the app in as the recruiter. One test
 * opens the resume directly from its delivery id. The other walks through visitors, card and
 * resume, then forwards the resume by e-mail and checks the message the fake server records.
 */
package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.me.activity.RecentVisitorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OtherResumeDetailActivityTest {
    private TestBackend backend;
    /**
     * The seeker's user id, sent with the delivery id when opening the resume and expected as the
     * mail's owner.
     */
    private String seekerId;
    /**
     * Id of the delivery made in setUp; the visitor card must pass this same id on to the resume
     * screen.
     */
    private String deliveryId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        JSONObject hr = backend.server.login("13900000035");
        String job = backend.call(hr.getString("token"), "add_job", "name", "Java工程师", "company_name", "甲公司")
                .getString("job_id");
        JSONObject seeker = backend.server.login("13800000035");
        String token = seeker.getString("token");
        seekerId = seeker.getString("user_id");
        backend.call(token, "mod_user_info", "name", "张三");
        // The age string carries the age in parentheses. The detail screen is expected to show
        // only 26岁 from it, with gender M shown as 男.
        String resumeId = backend.call(token, "add_resume", "name", "张三", "gender", "M", "age", "1999-8-20(26岁)", "university", "浙江大学",
                "major", "计算机", "degree", "本科", "seniority", "3年", "email", "zhangsan@example.com",
                "competitive", "Java 沟通").getString("resume_id");
        JSONObject experience = new JSONObject();
        experience.put("company", "乙公司");
        experience.put("details", "写后台服务。");
        experience.put("period", Arrays.asList("2015/7", "2018/6"));
        JSONObject add = new JSONObject();
        // A new entry is added by wrapping it under an 'add' key in the experiences field of
        // mod_resume.
        add.put("add", experience);
        backend.call(token, "mod_resume", "resume_id", resumeId, "experiences", add);
        // a study still going on has only its start
        JSONObject education = new JSONObject();
        education.put("university", "浙江大学");
        education.put("period", Arrays.asList("2019/9"));
        JSONObject addEducation = new JSONObject();
        addEducation.put("add", education);
        backend.call(token, "mod_resume", "resume_id", resumeId, "educations", addEducation);
        // The returned delivery id is what both tests use to reach this resume.
        deliveryId = backend.call(token, "delivery_resume", "job_id", job, "resume_id", resumeId).getString("delivery_id");
        // the seeker looked at the recruiter's card, so the recruiter has the seeker as a visitor
        backend.call(token, "workplace", "owner", hr.getString("user_id"));
        // logIn comes after all seeding, so the app acts as the recruiter in both tests.
        backend.logIn("13900000035");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A study with only its start shows that start. */
    @Test
    public void showsAStudyStillGoingOn() throws Exception {
        Intent intent = new Intent().putExtra("delivery_id", deliveryId).putExtra("user_id", seekerId);
        // The resume loads after setup returns, hence the wait for the study start to show.
        final OtherResumeDetailActivity resume = Robolectric.buildActivity(OtherResumeDetailActivity.class, intent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(resume, "2019/9")));
    }

    /** The recruiter opens the resume a visitor delivered and forwards it by e-mail. */
    @Test
    public void forwardsADeliveredResume() throws Exception {
        final RecentVisitorActivity visitors = Robolectric.setupActivity(RecentVisitorActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.find(visitors.getWindow().getDecorView(), "张三") != null));
        TestUi.tap(visitors, "张三");
        Intent intent = TestUi.started(visitors, OthersWorkPlaceActivity.class);
        final OthersWorkPlaceActivity card = Robolectric.buildActivity(OthersWorkPlaceActivity.class, intent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.find(card.getWindow().getDecorView(), "查看简历") != null));

        TestUi.tap(card, "查看简历");
        intent = TestUi.started(card, OtherResumeDetailActivity.class);
        assertEquals(deliveryId, intent.getStringExtra("delivery_id"));
        final OtherResumeDetailActivity resume = Robolectric.buildActivity(OtherResumeDetailActivity.class, intent).setup().get();
        final View screen = resume.getWindow().getDecorView();
        // The expected texts show how fields are combined: gender, age, degree and seniority are
        // joined with ' | ', and university and major with ' · '. The competitive string 'Java 沟通'
        // is split at the space into two separate texts.
        final List<String> shown = Arrays.asList("张三", "男 | 26岁 | 本科 | 3年", "浙江大学 · 计算机",
                "zhangsan@example.com", "Java", "沟通", "乙公司", "写后台服务。");
        assertTrue(TestUi.visibleTexts(screen).toString(),
                TestBackend.waitFor(() -> TestUi.visibleTexts(screen).containsAll(shown)));

        TestUi.tap(resume, "转发");
        // The forward dialog is the most recently shown one, and its edit field is filled directly
        // rather than through TestUi.typeInDialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.dialog_edit_value)).setText("boss@example.com");
        TestUi.tap(dialog, "确定");

        assertTrue(TestBackend.waitFor(() -> backend.server.outbox().size() == 1));
        JSONObject mail = backend.server.outbox().get(0);
        assertEquals("boss@example.com", mail.getString("email"));
        assertEquals(deliveryId, mail.getString("delivery_id"));
        // The mail identifies the resume by delivery id and names the seeker's user id as owner.
        assertEquals(seekerId, mail.getString("owner"));
    }
}
