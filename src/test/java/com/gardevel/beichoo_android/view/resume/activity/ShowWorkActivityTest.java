/*
 * Tests adding a work experience under Robolectric. A resume is added on the server, the app
 * starts logged in, and the tab's "+ 添加" opens ShowWorkActivity. The company is typed in a dialog
 * and the start and end months are set on SingleWheelPicker. The description is written on
 * EditInformationActivity, whose result is passed back by hand. Saving must finish the screen and
 * leave exactly one experience on the server with these values, after which MainActivity gets the
 * result and the tab must list the company.
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowWorkActivityTest {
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
    public void addsAWorkExperienceFromTheResumeTab() throws Exception {
        String token = backend.server.login("13800000302").getString("token");
        backend.call(token, "add_resume", "name", "张三");
        backend.logIn("13800000302");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ResumeFragment resume = TestUi.openResumeTab(main, "张三");

        // "+ 添加" under 工作经历
        TestUi.tap(resume.getView(), "+ 添加");
        final ShowWorkActivity work = TestUi.openStarted(main, ShowWorkActivity.class);
        TestUi.tap(work.findViewById(android.R.id.content), "公司名称");
        TestUi.typeInDialog("杭州某科技有限公司");
        // The date field is tapped first so the wheel picker is open. The date is then set on the
        // picker that getPicker returns and confirmed.
        work.findViewById(R.id.tv_time_start).performClick();
        // GregorianCalendar months count from 0: (2015, 2, 1) is March 2015 and (2017, 5, 1) is
        // June 2017, which the server stores as 2015/3 and 2017/6.
        SingleWheelPicker.getPicker().setDate(new GregorianCalendar(2015, 2, 1).getTime());
        TestUi.confirmWheel();
        work.findViewById(R.id.tv_time_end).performClick();
        SingleWheelPicker.getPicker().setDate(new GregorianCalendar(2017, 5, 1).getTime());
        TestUi.confirmWheel();

        // the description is written on the text editor
        work.findViewById(R.id.show_work_content).performClick();
        // The description is written on a separate editor; its text reaches the work screen only
        // through the result that answer delivers.
        EditInformationActivity editor = TestUi.openStarted(work, EditInformationActivity.class);
        ((EditText) editor.findViewById(R.id.edit_info_content)).setText("负责后台开发");
        editor.findViewById(R.id.edit_info_save).performClick();
        TestUi.answer(work, editor);
        assertTrue(TestUi.shows(work.findViewById(android.R.id.content), "负责后台开发"));

        work.findViewById(R.id.show_work_save).performClick();
        // Finishing marks the save as done; the server is then read once, without waiting.
        assertTrue(TestBackend.waitFor(work::isFinishing));
        JSONArray experiences = backend.call(token, "get_resume_details", "resume_id", MyApplication.resumeId)
                .getJSONArray("experiences");
        // The resume was added with no experiences, so exactly one entry is expected and a double
        // save fails here.
        assertEquals(1, experiences.size());
        JSONObject saved = experiences.getJSONObject(0);
        assertEquals("杭州某科技有限公司", saved.getString("company"));
        assertEquals("负责后台开发", saved.getString("details"));
        // period is a two-element array of year/month texts whose months count from 1.
        assertEquals("[\"2015/3\",\"2017/6\"]", saved.getJSONArray("period").toJSONString());

        // back on the resume tab, the new entry is listed
        TestUi.answer(main, work);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(resume.getView(), "杭州某科技有限公司")));
    }
}
