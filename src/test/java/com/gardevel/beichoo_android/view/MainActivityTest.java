/*
 * Checks which tab the main screen opens on after a login made through TestBackend, depending on
 * whether the server holds a job intention for the user. Without an intention, the intention form
 * shows and no job search fragment exists. With one, the search tab shows the intention, and the
 * IM account is the prefixed user id with status LOGINED. A third case goes from the me tab's
 * share entry to the system chooser.
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.os.Looper;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.view.fragment.ObjectiveFragment;
import com.gardevel.beichoo_android.view.fragment.RecruitmentFragment;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveJobActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void opensOnTheIntentionFormWithoutAnIntention() throws Exception {
        backend.logIn("13800000011");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks that setup left on the main looper before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ObjectiveFragment form = activity.getMain().getFragmentObjective();
        assertTrue(form.isVisible());
        assertNull(activity.getMain().getFragmentRecruitment());

        // with the server gone, saving the form says it failed
        TestUi.tap(form.getView(), "期望职位");
        // Hands the form result code 9 and the extra objectiveJob "Java开发" for the screen the tap
        // started, without opening that screen.
        shadowOf(activity).receiveResult(TestUi.started(activity, ObjectiveJobActivity.class), 9,
                new Intent().putExtra("objectiveJob", "Java开发"));
        // The server is stopped only after the form holds its value, so the earlier steps still
        // have it.
        backend.stop();
        TestUi.tap(form.getView(), "开始找工作");
        assertTrue(TestBackend.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void opensOnTheJobSearchTabWithAnIntention() throws Exception {
        // The intention is added on the server before the app logs in, so the app finds it from
        // its first login.
        String token = backend.server.login("13800000012").getString("token");
        backend.addIntention(token, "Java开发", "杭州");
        String userId = backend.logIn("13800000012").getString("user_id");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        final RecruitmentFragment search = activity.getMain().getFragmentRecruitment();
        assertTrue(search.isVisible());
        assertNull(activity.getMain().getFragmentObjective());
        // the header shows the intention the server holds
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(search.getView(), "Java开发")));
        // and the user is logged in to IM as well
        assertEquals("app_im_" + userId, MyApplication.loginInfo.getAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    /** The me tab's share entry opens the share sheet, whose targets go to the system's chooser. */
    @Test
    public void sharesFromTheMeTab() throws Exception {
        backend.logIn("13800000013");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        // The me tab fills in after the tap; waitFor polls until a view labelled "分享" exists
        // before it is tapped.
        assertTrue(TestBackend.waitFor(() -> TestUi.find(main.getWindow().getDecorView(), "分享") != null));
        TestUi.tap(main, "分享");
        // The share sheet is a dialog, so its targets are looked up under the latest dialog's
        // window, not the activity's.
        TestUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, so that inner intent's
        // action is what gets checked.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
