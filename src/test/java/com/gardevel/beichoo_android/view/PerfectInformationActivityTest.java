package com.gardevel.beichoo_android.view;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** After the first login the new user gives name and city, finishes and reaches the main screen. */
    @Test
    public void aNewUserGivesNameAndCityAndGoesOn() throws Exception {
        final String token = backend.logIn("13800000401").getString("token");
        final PerfectInformationActivity perfect = Robolectric.setupActivity(PerfectInformationActivity.class);

        TestUi.tap(perfect, "姓名");
        TestUi.typeInDialog("王五");
        assertTrue(TestUi.shows(perfect, "王五"));

        TestUi.tap(perfect, "所在城市");
        final WorkCityActivity city = TestUi.openStarted(perfect, WorkCityActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.find(city.getWindow().getDecorView(), "杭州") != null));
        TestUi.tap(city, "杭州");
        TestUi.answer(perfect, city);
        assertTrue(TestUi.shows(perfect, "杭州"));

        // both are saved on the server before the main screen opens
        assertTrue(TestBackend.waitFor(() -> {
            JSONObject saved = backend.call(token, "user_info");
            return "王五".equals(saved.getString("name")) && "杭州".equals(saved.getString("location"));
        }));
        // the screen goes on once it has heard both saves; until then a tap only shows a toast
        assertTrue(TestBackend.waitFor(() -> {
            TestUi.tap(perfect, "完成");
            return perfect.isFinishing();
        }));
        TestUi.started(perfect, MainActivity.class);
    }

    /** The back key on this screen leaves the app logged out. */
    @Test
    public void theBackKeyDropsTheSavedSession() throws Exception {
        backend.logIn("13800000402");
        PerfectInformationActivity perfect = Robolectric.setupActivity(PerfectInformationActivity.class);
        assertEquals(false, new UserPrefs().getToken().isEmpty());

        perfect.onBackPressed();

        assertTrue(perfect.isFinishing());
        assertEquals("", new UserPrefs().getToken());
    }
}
