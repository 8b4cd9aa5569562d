package com.gardevel.beichoo_android.view;

import android.os.Looper;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.view.fragment.ObjectiveFragment;
import com.gardevel.beichoo_android.view.fragment.RecruitmentFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void opensOnTheIntentionFormWithoutAnIntention() {
        backend.logIn("13800000011");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ObjectiveFragment form = activity.getMain().getFragmentObjective();
        assertTrue(form.isVisible());
        assertNull(activity.getMain().getFragmentRecruitment());
    }

    @Test
    public void opensOnTheJobSearchTabWithAnIntention() throws Exception {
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
}
