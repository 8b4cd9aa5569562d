/*
 * A Robolectric test of sending feedback. From SettingActivity the seeker opens
 * EditInformationActivity through its 意见反馈 row, types a text and saves. The test then checks the
 * length counter, the feedback the test server received and the success toast.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditInformationActivityTest {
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
    public void sendsFeedbackFromTheSettings() throws Exception {
        backend.logIn("13800000306");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);

        TestUi.tap(settings.findViewById(android.R.id.content), "意见反馈");
        EditInformationActivity feedback = TestUi.openStarted(settings, EditInformationActivity.class);
        List<String> shown = TestUi.visibleTexts(feedback.findViewById(android.R.id.content));
        // The screen opens titled 意见反馈, with an empty counter of 0 out of 500.
        assertTrue(shown.toString(), shown.contains("意见反馈") && shown.contains("0/500"));

        ((EditText) feedback.findViewById(R.id.edit_info_content)).setText("希望能按城市筛选公司");
        final TextView counter = (TextView) feedback.findViewById(R.id.edit_info_length);
        // The text set above has 10 characters, so the counter reads 10/500.
        assertTrue(TestBackend.waitFor(() -> "10/500".equals(counter.getText().toString())));
        feedback.findViewById(R.id.edit_info_save).performClick();

        assertTrue(TestBackend.waitFor(() -> !backend.server.feedbacks().isEmpty()));
        JSONObject received = backend.server.feedbacks().get(0);
        assertEquals("希望能按城市筛选公司", received.getString("content"));
        // The account sent is the phone number logged in at the start of the test.
        assertEquals("13800000306", received.getString("account"));
        assertTrue(TestBackend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
