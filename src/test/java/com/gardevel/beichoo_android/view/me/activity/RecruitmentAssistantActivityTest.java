package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.gardevel.beichoo_android.TestBackend;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentAssistantActivityTest {
    private TestBackend backend;
    private Recruiter hr;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        hr = Recruiter.logIn(backend, "13900000102", "甲公司");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The list of one tab: 0 published, 1 offline. */
    private static RecyclerView list(RecruitmentAssistantActivity assistant, int tab) {
        ViewPager pager = assistant.getBinding().viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            int id = tab == 0 ? com.gardevel.beichoo_android.R.id.pulltorefresh_pub : com.gardevel.beichoo_android.R.id.pulltorefresh_off;
            if (page.getId() == id) {
                return ((PullToRefreshRecyclerView) page).getRefreshableView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private RecruitmentAssistantActivity openAssistant(final String publishedTitle, final String offlineTitle) throws Exception {
        final RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final View tabs = assistant.getBinding().tabLayout;
        Recruiter.waitFor(() -> Recruiter.shows(tabs, publishedTitle) && Recruiter.shows(tabs, offlineTitle)
                && Recruiter.shows(assistant.getBinding().companyName, "甲公司"));
        return assistant;
    }

    /** Taps the row of the job in the tab and opens the detail screen it starts. */
    private MyJobDetailsActivity openJob(RecruitmentAssistantActivity assistant, int tab, final String name,
                                         Intent[] started) throws Exception {
        final RecyclerView jobs = list(assistant, tab);
        Recruiter.waitFor(() -> Recruiter.shows(jobs, name));
        View row = Recruiter.find(jobs, name);
        while (row.getParent() != jobs) {
            row = (View) row.getParent();
        }
        row.performClick();
        started[0] = Recruiter.started(assistant, MyJobDetailsActivity.class);
        final MyJobDetailsActivity detail = Robolectric.buildActivity(MyJobDetailsActivity.class, started[0]).setup().get();
        Recruiter.waitFor(() -> Recruiter.shows(detail.getWindow().getDecorView(), name));
        return detail;
    }

    private static void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean has(JSONArray jobs, String name) {
        for (int i = 0; i < jobs.size(); i++) {
            if (name.equals(jobs.getJSONObject(i).getString("name"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsMyPublishedAndOfflineJobs() throws Exception {
        hr.publish("Java工程师");
        hr.publish("Android工程师");
        hr.setStatus(hr.publish("测试工程师"), "offline");

        RecruitmentAssistantActivity assistant = openAssistant("已发布(2)", "已下线(1)");
        final RecyclerView published = list(assistant, 0);
        final RecyclerView offline = list(assistant, 1);
        Recruiter.waitFor(() -> Recruiter.shows(published, "Android工程师") && Recruiter.shows(offline, "测试工程师"));
        assertTrue(Recruiter.shows(published, "Java工程师"));
        assertFalse(Recruiter.shows(published, "测试工程师"));
        assertEquals(2, published.getAdapter().getItemCount());
    }

    @Test
    public void takesAJobOffline() throws Exception {
        hr.publish("Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(1)", "已下线(0)");
        Intent[] started = new Intent[1];
        final MyJobDetailsActivity detail = openJob(assistant, 0, "Java工程师", started);

        Recruiter.tap(detail, "下线职位");
        Recruiter.waitFor(() -> Recruiter.shows(detail.getWindow().getDecorView(), "重新发布或删除"));
        assertEquals(1, hr.jobs("offline").size());
        assertEquals(0, hr.jobs("published").size());

        detail.onBackPressed();
        Recruiter.answer(assistant, started[0], detail);
        final View tabs = assistant.getBinding().tabLayout;
        assertTrue(Recruiter.shows(tabs, "已发布(0)") && Recruiter.shows(tabs, "已下线(1)"));
        final RecyclerView offline = list(assistant, 1);
        Recruiter.waitFor(() -> Recruiter.shows(offline, "Java工程师"));
        assertFalse(Recruiter.shows(list(assistant, 0), "Java工程师"));
    }

    @Test
    public void publishesAnOfflineJobAgain() throws Exception {
        hr.setStatus(hr.publish("Java工程师"), "offline");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(0)", "已下线(1)");
        Intent[] started = new Intent[1];
        final MyJobDetailsActivity detail = openJob(assistant, 1, "Java工程师", started);

        Recruiter.tap(detail, "重新发布或删除");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Recruiter.waitFor(() -> Recruiter.shows(detail.getWindow().getDecorView(), "下线职位"));
        assertTrue(has(hr.jobs("published"), "Java工程师"));

        detail.onBackPressed();
        Recruiter.answer(assistant, started[0], detail);
        View tabs = assistant.getBinding().tabLayout;
        assertTrue(Recruiter.shows(tabs, "已发布(1)") && Recruiter.shows(tabs, "已下线(0)"));
        final RecyclerView published = list(assistant, 0);
        Recruiter.waitFor(() -> Recruiter.shows(published, "Java工程师"));
    }

    @Test
    public void deletesAnOfflineJob() throws Exception {
        final String jobId = hr.publish("Java工程师");
        hr.setStatus(jobId, "offline");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(0)", "已下线(1)");
        Intent[] started = new Intent[1];
        final MyJobDetailsActivity detail = openJob(assistant, 1, "Java工程师", started);

        Recruiter.tap(detail, "重新发布或删除");
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Recruiter.waitFor(() -> detail.isFinishing());
        assertEquals(0, hr.jobs("offline").size());
        assertEquals(0, hr.jobs("published").size());
        assertEquals("deleted", hr.job(jobId).getString("status"));

        Recruiter.answer(assistant, started[0], detail);
        assertTrue(Recruiter.shows(assistant.getBinding().tabLayout, "已下线(0)"));
        assertFalse(Recruiter.shows(list(assistant, 1), "Java工程师"));
    }

    @Test
    public void editsAJob() throws Exception {
        final String jobId = hr.publish("Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(1)", "已下线(0)");
        Intent[] started = new Intent[1];
        final MyJobDetailsActivity detail = openJob(assistant, 0, "Java工程师", started);

        Recruiter.tap(detail, "编辑职位");
        Intent edit = Recruiter.started(detail, RepublishedJobActivity.class);
        final RepublishedJobActivity editor = Robolectric.buildActivity(RepublishedJobActivity.class, edit).setup().get();
        Recruiter.waitFor(() -> Recruiter.shows(editor.getWindow().getDecorView(), "Java工程师")
                && Recruiter.shows(editor.getWindow().getDecorView(), "互联网"));
        Recruiter.tap(editor, "职位名称");
        Recruiter.typeInDialog("高级Java工程师");
        Recruiter.tap(editor, "重新发布");
        assertTrue(editor.isFinishing());
        Recruiter.waitFor(() -> "高级Java工程师".equals(hr.job(jobId).getString("name")));
        assertEquals("浙江省杭州市西湖区文三路90号", hr.job(jobId).getString("address"));

        Recruiter.answer(detail, edit, editor);
        Recruiter.waitFor(() -> Recruiter.shows(detail.getWindow().getDecorView(), "高级Java工程师"));
    }
}
