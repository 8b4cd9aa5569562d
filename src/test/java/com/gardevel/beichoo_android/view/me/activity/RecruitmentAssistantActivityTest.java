/*
 * Covers the recruiter's job assistant screen: the published and offline tabs with their counts,
 * the job detail screen, and edit, take-offline, republish and delete. Each test seeds jobs
 * through the backend, opens the assistant, taps into a job with openJob, acts there, then checks
 * the server with jobs(status). It then returns the detail screen's result with TestUi.answer and
 * waits for the tab titles and lists to reload. A recruiter of the company checked on screen is
 * logged in during setUp.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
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
import com.gardevel.beichoo_android.TestUi;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentAssistantActivityTest {
    private TestBackend backend;
    /**
     * Token of the recruiter logged in by setUp, used for every server call.
     */
    private String hr;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        hr = backend.logInRecruiter("13900000102", "甲公司");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The list of one tab: 0 published, 1 offline. */
    private static RecyclerView list(RecruitmentAssistantActivity assistant, int tab) {
        // Pages are matched by id rather than child index, so the lookup does not depend on the
        // order the pager keeps its children in.
        ViewPager pager = assistant.getBinding().viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            int id = tab == 0 ? com.gardevel.beichoo_android.R.id.pulltorefresh_pub : com.gardevel.beichoo_android.R.id.pulltorefresh_off;
            if (page.getId() == id) {
                return ((PullToRefreshRecyclerView) page).getRefreshableView();
            }
        }
        // Thrown when the page for the tab has not been created as a pager child.
        throw new AssertionError("no page " + tab);
    }

    private RecruitmentAssistantActivity openAssistant(final String publishedTitle, final String offlineTitle) throws Exception {
        final RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final View tabs = assistant.getBinding().tabLayout;
        // Tab titles carry their counts in parentheses. Waiting for both titles and the company
        // name means the first loads have finished.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(tabs, publishedTitle) && TestUi.shows(tabs, offlineTitle)
                && TestUi.shows(assistant.getBinding().companyName, "甲公司")));
        return assistant;
    }

    /** Taps the row of the job in the tab and opens the detail screen it starts. */
    private MyJobDetailsActivity openJob(RecruitmentAssistantActivity assistant, int tab, final String name) throws Exception {
        final RecyclerView jobs = list(assistant, tab);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(jobs, name)));
        View row = TestUi.find(jobs, name);
        // Climbs from the matching text to the direct child of the RecyclerView, which is the row
        // that handles the click.
        while (row.getParent() != jobs) {
            row = (View) row.getParent();
        }
        row.performClick();
        final MyJobDetailsActivity detail = TestUi.openStarted(assistant, MyJobDetailsActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(detail, name)));
        return detail;
    }

    private static void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // Idling runs the work posted by the click, such as a follow-up dialog or request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My jobs with this status, as the server lists them. */
    private JSONArray jobs(String status) {
        // Up to 50 jobs on page 1, enough for every test here.
        return backend.call(hr, "list_job", "status", status, "pagesize", 50, "page", 1).getJSONArray("job_list");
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
        backend.publishJob(hr, "Java工程师");
        backend.publishJob(hr, "Android工程师");
        // Published first, then switched to offline, so it counts only under 已下线.
        backend.call(hr, "mod_job", "job_id", backend.publishJob(hr, "测试工程师"), "status", "offline");

        RecruitmentAssistantActivity assistant = openAssistant("已发布(2)", "已下线(1)");
        final RecyclerView published = list(assistant, 0);
        final RecyclerView offline = list(assistant, 1);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(published, "Android工程师") && TestUi.shows(offline, "测试工程师")));
        assertTrue(TestUi.shows(published, "Java工程师"));
        assertFalse(TestUi.shows(published, "测试工程师"));
        // Two rows: the offline job is not mixed into the published list.
        assertEquals(2, published.getAdapter().getItemCount());

        TestUi.tap(assistant, "发布职位");
        Intent post = TestUi.started(assistant, ReleasePostActivity.class);
        backend.publishJob(hr, "产品经理");
        // Even a cancelled result makes the list reload. The job published behind the screen's
        // back then appears, and the count becomes 3.
        shadowOf(assistant).receiveResult(post, Activity.RESULT_CANCELED, null);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(assistant.getBinding().tabLayout, "已发布(3)")
                && TestUi.shows(published, "产品经理")));
    }

    /** A pull-down empties the list at once: a row tapped before the answer opens nothing. */
    @Test
    public void aRowTappedWhileRefreshingOpensNothing() throws Exception {
        backend.publishJob(hr, "Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(1)", "已下线(0)");
        final RecyclerView published = list(assistant, 0);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(published, "Java工程师")));

        // The row is taken before the pull-down empties the list, then clicked after it starts.
        View row = published.getChildAt(0);
        ((PullToRefreshRecyclerView) assistant.findViewById(com.gardevel.beichoo_android.R.id.pulltorefresh_pub)).setRefreshing();
        row.performClick();

        assertNull(shadowOf(assistant).getNextStartedActivity());
        // Once the refresh answers, the row is back.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(published, "Java工程师")));
    }

    @Test
    public void takesAJobOffline() throws Exception {
        // Ten filler jobs plus the target make 11, more than the first page of 10.
        for (int i = 0; i < 10; i++) {
            backend.publishJob(hr, "职位" + i);
        }
        backend.publishJob(hr, "Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(11)", "已下线(0)");
        final MyJobDetailsActivity detail = openJob(assistant, 0, "Java工程师");

        TestUi.tap(detail, "下线职位");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(detail, "重新发布或删除")));
        // The server moved exactly one job to offline.
        assertEquals(1, jobs("offline").size());
        assertEquals(10, jobs("published").size());

        // Back closes the detail screen. answer then returns its result to the assistant, which
        // reloads both tabs.
        detail.onBackPressed();
        TestUi.answer(assistant, detail);
        final View tabs = assistant.getBinding().tabLayout;
        final RecyclerView published = list(assistant, 0);
        // the first page again: all 10 left, so no job falls between pages
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(tabs, "已发布(10)") && TestUi.shows(tabs, "已下线(1)")
                && published.getAdapter().getItemCount() == 10));
        final RecyclerView offline = list(assistant, 1);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(offline, "Java工程师")));
        assertFalse(TestUi.shows(published, "Java工程师"));
    }

    @Test
    public void publishesAnOfflineJobAgain() throws Exception {
        backend.call(hr, "mod_job", "job_id", backend.publishJob(hr, "Java工程师"), "status", "offline");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(0)", "已下线(1)");
        final MyJobDetailsActivity detail = openJob(assistant, 1, "Java工程师");

        TestUi.tap(detail, "重新发布或删除");
        // In the dialog from 重新发布或删除, the positive button republishes the job.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(detail, "下线职位")));
        assertTrue(has(jobs("published"), "Java工程师"));

        detail.onBackPressed();
        TestUi.answer(assistant, detail);
        View tabs = assistant.getBinding().tabLayout;
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(tabs, "已发布(1)") && TestUi.shows(tabs, "已下线(0)")));
        final RecyclerView published = list(assistant, 0);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(published, "Java工程师")));
    }

    @Test
    public void deletesAJobTakenOffline() throws Exception {
        final String jobId = backend.publishJob(hr, "Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(1)", "已下线(0)");
        final MyJobDetailsActivity detail = openJob(assistant, 0, "Java工程师");

        TestUi.tap(detail, "下线职位");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(detail, "重新发布或删除")));
        TestUi.tap(detail, "重新发布或删除");
        // The negative button leads to a second dialog, whose positive button confirms the delete.
        // After that the detail screen finishes.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.waitFor(() -> detail.isFinishing()));
        assertEquals(0, jobs("offline").size());
        assertEquals(0, jobs("published").size());
        // The job is kept on the server with status "deleted", but neither list shows it.
        assertEquals("deleted", backend.call(hr, "get_job_details", "job_id", jobId).getString("status"));

        TestUi.answer(assistant, detail);
        View tabs = assistant.getBinding().tabLayout;
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(tabs, "已发布(0)") && TestUi.shows(tabs, "已下线(0)")));
        assertFalse(TestUi.shows(list(assistant, 0), "Java工程师"));
    }

    @Test
    public void editsAJob() throws Exception {
        final String jobId = backend.publishJob(hr, "Java工程师");
        RecruitmentAssistantActivity assistant = openAssistant("已发布(1)", "已下线(0)");
        final MyJobDetailsActivity detail = openJob(assistant, 0, "Java工程师");

        TestUi.tap(detail, "编辑职位");
        final RepublishedJobActivity editor = TestUi.openStarted(detail, RepublishedJobActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(editor, "Java工程师")
                && TestUi.shows(editor, "互联网")));
        TestUi.tap(editor, "职位名称");
        // Types the new name into the dialog opened by tapping the field.
        TestUi.typeInDialog("高级Java工程师");
        TestUi.tap(editor, "重新发布");
        // The editor finishes right away, so the server's answer is awaited separately below.
        assertTrue(editor.isFinishing());
        assertTrue(TestBackend.waitFor(() -> "高级Java工程师".equals(backend.call(hr, "get_job_details", "job_id", jobId).getString("name"))));
        // The address is unchanged, so renaming the job must not clear its other fields.
        assertEquals("浙江省杭州市西湖区文三路90号", backend.call(hr, "get_job_details", "job_id", jobId).getString("address"));

        // The editor's result goes back to the detail screen, which then shows the new name, and
        // after back the assistant's list does too.
        TestUi.answer(detail, editor);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(detail, "高级Java工程师")));

        detail.onBackPressed();
        TestUi.answer(assistant, detail);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(list(assistant, 0), "高级Java工程师")));
    }
}
