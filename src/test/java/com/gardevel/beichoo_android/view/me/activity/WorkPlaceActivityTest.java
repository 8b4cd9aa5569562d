/*
 * Exercises the seeker's workplace screen against a fresh TestBackend for each test. One test
 * reaches the screen from the 'me' tab and changes the job-seeking status through a wheel,
 * checking both the screen and the resume stored on the server. The other returns a cancelled
 * result with no data from the information screen and checks that the screen keeps its content.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkPlaceActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the "me" tab the seeker opens "my workplace" and changes the job-seeking status. */
    @Test
    public void changesTheJobSeekingStatus() throws Exception {
        final String token = backend.server.login("13800000405").getString("token");
        String resumeId = backend.call(token, "add_resume", "name", "孙七").getString("resume_id");
        JSONObject objective = new JSONObject();
        objective.put("status", "在职-暂不考虑");
        // The objective is sent as a nested JSON object, so the status the screen first shows
        // differs from the one the wheel will pick.
        backend.call(token, "mod_resume", "resume_id", resumeId, "objective", objective);
        backend.call(token, "mod_user_info", "name", "孙七", "location", "杭州");
        backend.logIn("13800000405");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(main, "孙七")));
        TestUi.tap(main, "孙七");
        final WorkPlaceActivity workplace = TestUi.openStarted(main, WorkPlaceActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(workplace, "在职-暂不考虑")));

        // the wheel starts on its first status
        TestUi.tap(workplace, "求职状态");
        // Confirming without scrolling therefore selects 离职-随时到岗, which differs from the seeded
        // status, so the checks below pass only if the change took effect.
        TestUi.confirmWheel();

        assertTrue(TestUi.shows(workplace, "离职-随时到岗"));
        // The screen is checked at once, but the server copy is re-read through get_resume_details
        // until its objective status matches.
        assertTrue(TestBackend.waitFor(() -> "离职-随时到岗".equals(backend.call(token, "get_resume_details",
                "resume_id", resumeId).getJSONObject("objective").getString("status"))));
    }

    /** My information, ended without an answer (e.g. by the system), leaves the workplace as it was. */
    @Test
    public void myInformationEndedWithoutAnAnswer() throws Exception {
        String token = backend.server.login("13800000406").getString("token");
        backend.call(token, "add_resume", "name", "周八");
        backend.call(token, "mod_user_info", "name", "周八");
        backend.logIn("13800000406");
        final WorkPlaceActivity workplace = Robolectric.setupActivity(WorkPlaceActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(workplace, "周八")));

        TestUi.tap(workplace, "周八");
        Intent information = TestUi.started(workplace, MyInformationActivity.class);
        // The result data is null here, so the screen's result handling has to cope with a missing
        // Intent and keep the name it already shows.
        shadowOf(workplace).receiveResult(information, Activity.RESULT_CANCELED, null);

        assertTrue(TestUi.shows(workplace, "周八"));
    }
}
