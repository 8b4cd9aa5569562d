/*
 * Tests the strengths screen, MyCompetitiveActivity, under Robolectric. After a resume with only a
 * name is added and the app starts logged in, it is opened from the resume tab. Two tags are
 * picked and saved on TagPickActivitty, then a self evaluation is written and saved. The server's
 * resume is checked after each save through resumeField, and each child activity's result is
 * passed back by hand with TestUi.answer, first to the strengths screen and then to MainActivity,
 * whose tab must show both.
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.MyAdvantageActivityBinding;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCompetitiveActivityTest {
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
    public void editsStrengthsAndSelfEvaluationFromTheResumeTab() throws Exception {
        String token = backend.server.login("13800000303").getString("token");
        // Only a name is set, and that name is the text handed to openResumeTab.
        backend.call(token, "add_resume", "name", "张三");
        backend.logIn("13800000303");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ResumeFragment resume = TestUi.openResumeTab(main, "张三");

        TestUi.tap(resume.getView(), "我的优势");
        final MyCompetitiveActivity advantage = TestUi.openStarted(main, MyCompetitiveActivity.class);

        // the tags are picked, and saved, on the tag picker
        TestUi.tap(advantage.findViewById(android.R.id.content), "竞争力标签");
        TagPickActivitty picker = TestUi.openStarted(advantage, TagPickActivitty.class);
        TestUi.tap(picker.findViewById(android.R.id.content), "沟通能力强");
        TestUi.tap(picker.findViewById(android.R.id.content), "执行力强");
        // Tags are saved on the picker itself: the server's competitive field must become the two
        // tags joined by a single space.
        picker.findViewById(R.id.tag_pick_save).performClick();
        // answer hands the picker's result back to the strengths screen, which must then list both
        // tags.
        TestUi.answer(advantage, picker);
        assertTrue(TestBackend.waitFor(() -> "沟通能力强 执行力强".equals(resumeField(token, "competitive"))));
        List<String> shown = TestUi.visibleTexts(advantage.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("沟通能力强") && shown.contains("执行力强"));

        MyAdvantageActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) advantage.findViewById(android.R.id.content)).getChildAt(0));
        // The evaluation is set straight on the EditText through the binding.
        binding.evaluationEdit.setText("做事认真");
        advantage.findViewById(R.id.advantage_save).performClick();
        // The save must finish the activity; the evaluation is then read from the server once,
        // without waiting, so it has to be stored by the time the screen finishes.
        assertTrue(TestBackend.waitFor(advantage::isFinishing));
        assertEquals("做事认真", resumeField(token, "evaluation"));

        // back on the resume tab, which shows both
        TestUi.answer(main, advantage);
        // One text from each screen's save is checked: the evaluation and a tag.
        assertTrue(TestBackend.waitFor(() -> {
            List<String> texts = TestUi.visibleTexts(resume.getView());
            return texts.contains("做事认真") && texts.contains("执行力强");
        }));
    }

    /**
     * Reads one field of the resume the app holds, by MyApplication.resumeId, straight from the
     * server.
     */
    private String resumeField(String token, String key) {
        JSONObject resume = backend.call(token, "get_resume_details", "resume_id", MyApplication.resumeId);
        return resume.getString(key);
    }
}
