/*
 * Logs in a user whose name and location are already on the server, so the main screen opens. The
 * test then goes from the me tab to settings and taps log out. Afterwards the login screen has
 * been started, the settings and main screens are both finishing, and the token is empty in
 * MyApplication and in UserPrefs.
 */
package com.gardevel.beichoo_android.view;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the "me" tab the user opens the settings and logs out. */
    @Test
    public void logsOutToTheLoginScreen() throws Exception {
        // The profile is set directly on the server before the app logs in, so the user already
        // has a name and a location.
        String token = backend.server.login("13800000403").getString("token");
        backend.call(token, "mod_user_info", "name", "赵六", "location", "杭州");
        backend.logIn("13800000403");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        // The me tab fills in after the tap; the settings entry is tapped only once it shows.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(main, "设置")));
        TestUi.tap(main, "设置");
        SettingActivity setting = TestUi.openStarted(main, SettingActivity.class);

        TestUi.tap(setting, "退出登录");

        TestUi.started(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", MyApplication.token);
        assertEquals("", new UserPrefs().getToken());
    }
}
