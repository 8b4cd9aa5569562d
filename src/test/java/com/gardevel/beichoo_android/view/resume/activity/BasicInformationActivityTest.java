/*
 * Tests editing the resume's name and gender under Robolectric. With a fresh TestBackend, a resume
 * is added on the server, the app starts logged in and the resume tab is opened. A pull-to-refresh
 * checks that reloading leaves one divider per list. Tapping the name then opens
 * BasicInformationActivity, whose data-binding fields are read and edited. Each edit is checked on
 * the server through MyApplication.resumeId, and after the screen closes the tab must show the new
 * name.
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.BasicInformationBinding;
import com.gardevel.beichoo_android.binding.ResumeBinding;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasicInformationActivityTest {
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
    public void editsNameAndSexFromTheResumeTab() throws Exception {
        String token = backend.server.login("13800000301").getString("token");
        // The age is sent as a birth date with an age in brackets, and the tab is expected to show
        // it as 男 | 31岁.
        backend.call(token, "add_resume", "name", "张三", "gender", "男", "age", "1996-8-20(31岁)");
        backend.logIn("13800000301");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ResumeFragment resume = TestUi.openResumeTab(main, "男 | 31岁");

        // a pull-down loads the resume again; each experience list keeps one divider
        final ResumeBinding tab = DataBindingUtil.getBinding(resume.getView());
        // setRefreshing starts a reload and the wait ends when refreshing stops. A reload that
        // added a second decoration to any of the three lists fails the count of 1 below.
        tab.resumePullToRefresh.setRefreshing();
        assertTrue(TestBackend.waitFor(() -> !tab.resumePullToRefresh.isRefreshing()));
        for (RecyclerView list : new RecyclerView[]{tab.workExperienceList, tab.projectExperienceList, tab.educationExperienceList}) {
            assertEquals(1, list.getItemDecorationCount());
        }

        TestUi.tap(resume.getView(), "张三");
        BasicInformationActivity basic = TestUi.openStarted(main, BasicInformationActivity.class);
        // The binding is taken from the first child of the content view, which is the root the
        // layout was inflated into.
        BasicInformationBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) basic.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("张三", binding.basicName.getText().toString());
        assertTrue(binding.male.isChecked());

        // Tapping the name row opens a text dialog; the typed name must show at once, before
        // anything is checked on the server.
        binding.basicNameRow.performClick();
        TestUi.typeInDialog("李四");
        binding.female.performClick();

        assertEquals("李四", binding.basicName.getText().toString());
        // each change is saved at once
        assertTrue(TestBackend.waitFor(() -> {
            // The resume is looked up by the id the app holds in MyApplication.resumeId, so the
            // check reads the same resume the screen edited.
            JSONObject saved = backend.call(token, "get_resume_details", "resume_id", MyApplication.resumeId);
            return "李四".equals(saved.getString("name")) && "女".equals(saved.getString("gender"));
        }));

        // back on the resume tab, which shows the new name
        TestUi.closeAndAnswer(main, basic);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(resume.getView(), "李四")));
    }
}
