/*
 * Checks that a seeker's attachment resume, seeded on the server with a file link, a name and an
 * update time, shows on its detail screen and can be forwarded by e-mail. The test opens the
 * resume from the resume tab, types the recipient into the forward dialog, and inspects the single
 * message the fake server records.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.UploadResumeBinding;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;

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
public class UploadResumeActivityTest {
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
    public void forwardsTheAttachmentResumeByEmail() throws Exception {
        // All data is seeded with a server token before logIn makes the app act as this user, so
        // the screens find it when they first load.
        String token = backend.server.login("13800000304").getString("token");
        backend.call(token, "add_resume", "name", "张三");
        backend.call(token, "mod_user_info", "enclosure_resume", "http://files.example.com/cv/zhangsan.pdf",
                "resume_name", "张三的简历.pdf", "mod_resume_time", "1500000000");
        backend.logIn("13800000304");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ResumeFragment resume = TestUi.openResumeTab(main, "张三的简历.pdf");

        TestUi.tap(resume.getView(), "张三的简历.pdf");
        UploadResumeActivity upload = TestUi.openStarted(main, UploadResumeActivity.class);
        UploadResumeBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) upload.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("张三的简历.pdf", binding.uploadResumeName.getText().toString());
        // The update time is a count of seconds. Matching only up to the tens digit of the day
        // keeps the check independent of which day from the 10th to the 19th the device time zone
        // turns it into.
        assertTrue(binding.uploadResumeTime.getText().toString().startsWith("更新于 2017-07-1"));

        binding.uploadResumeForward.performClick();
        TestUi.typeInDialog("hr@example.com");

        assertTrue(TestBackend.waitFor(() -> !backend.server.outbox().isEmpty()));
        List<JSONObject> outbox = backend.server.outbox();
        assertEquals(1, outbox.size());
        JSONObject mail = outbox.get(0);
        assertEquals("hr@example.com", mail.getString("email"));
        assertEquals("http://files.example.com/cv/zhangsan.pdf", mail.getString("file"));
        // The forwarded resume id is the one the app holds in MyApplication.resumeId, not one
        // passed in by the test.
        assertEquals(MyApplication.resumeId, mail.getString("resume_id"));
        assertTrue(TestBackend.waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
