/*
 * Robolectric tests of a recruiter editing the company, starting from the 我的公司 row of
 * RecruitmentAssistantActivity. setUp logs a recruiter of 甲公司 in and keeps the token, so each test
 * can read company_info back from the server. Every test opens MyCompanyActivity through
 * openCompany and changes one thing: the name, the welfare tags, the industry, or the logo and
 * photos. It then checks both the server copy and the screen. Where a child screen returns,
 * TestUi.answer hands its result back to the screen that started it.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.resume.activity.TagPickActivitty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCompanyActivityTest {
    private TestBackend backend;
    private String hr;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The returned token lets the tests read this recruiter's company_info directly.
        hr = backend.logInRecruiter("13900000103", "甲公司");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the recruitment assistant's company row to the company page. */
    private MyCompanyActivity openCompany(RecruitmentAssistantActivity assistant) throws Exception {
        // Waits until the assistant shows the company name before tapping the row. The method
        // returns only once the company page shows the name too.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(assistant.getBinding().companyName, "甲公司")));
        TestUi.tap(assistant, "我的公司");
        final MyCompanyActivity company = TestUi.openStarted(assistant, MyCompanyActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(company.getBinding().nameText, "甲公司")));
        return company;
    }

    @Test
    public void renamesTheCompany() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant);

        TestUi.tap(company, "公司名称");
        TestUi.typeInDialog("乙公司");
        // Polls the server until the name reads 乙公司; the screen must then agree.
        assertTrue(TestBackend.waitFor(() -> "乙公司".equals(backend.call(hr, "company_info").getString("name"))));
        assertTrue(TestUi.shows(company.getBinding().nameText, "乙公司"));

        TestUi.tap(company, "返回");
        // The company page's result goes back to the assistant, whose name row must then show the
        // new name.
        TestUi.answer(assistant, company);
        assertTrue(TestUi.shows(assistant.getBinding().companyName, "乙公司"));
    }

    @Test
    public void picksTheWelfare() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant);

        TestUi.tap(company, "公司福利");
        final CompanyAdvantageActivity welfare = TestUi.openStarted(company, CompanyAdvantageActivity.class);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(welfare.getBinding().tagList, "五险一金")));
        TestUi.tap(welfare, "五险一金");
        TestUi.tap(welfare, "弹性工作");
        TestUi.tap(welfare, "保存");
        // The tags are stored as one string, joined by a space in the order they were tapped.
        assertTrue(TestBackend.waitFor(() -> "五险一金 弹性工作".equals(backend.call(hr, "company_info").getString("welfare"))));

        TestUi.answer(company, welfare);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(company.getBinding().welfareList, "五险一金")
                && TestUi.shows(company.getBinding().welfareList, "弹性工作")));
    }

    /** A second tap on the picked industry falls back to the first one, 不限, which stays picked. */
    @Test
    public void picksTheIndustry() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant);

        TestUi.tap(company, "所属行业");
        TagPickActivitty picker = TestUi.openStarted(company, TagPickActivitty.class);
        TestUi.tap(picker.findViewById(android.R.id.content), "不限");
        TestUi.tap(picker.findViewById(android.R.id.content), "不限");
        // Saving after two taps on 不限 leaves 不限 picked, as the server read below shows.
        picker.findViewById(R.id.tag_pick_save).performClick();
        TestUi.answer(company, picker);
        assertTrue(TestBackend.waitFor(() -> "不限".equals(backend.call(hr, "company_info").getString("industry"))));
    }

    @Test
    public void uploadsTheLogoAndAPhoto() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant);

        TestUi.tap(company, "公司logo");
        Intent picker = TestUi.started(company, PhotoPickerActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image().getPath());
        // The picker is answered with RESULT_OK and one path in PhotoPicker's selected-photos
        // extra.
        shadowOf(company).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));

        // Both the server profile and the screen's model must hold a logo before the two are
        // compared.
        assertTrue(TestBackend.waitFor(() -> backend.call(hr, "company_info").getString("logo") != null && company.getMyCompany().getLogo() != null));
        String logo = backend.call(hr, "company_info").getString("logo");
        assertEquals(logo, company.getMyCompany().getLogo());
        // The stored logo URL must serve at least one byte.
        try (InputStream in = new URL(logo).openStream()) {
            assertTrue(in.read() >= 0);
        }

        // a new photo shows at once, counts toward the 9 and can be deleted
        TestUi.tap(company, "添加照片");
        shadowOf(company).receiveResult(TestUi.started(company, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        final View photos = company.getBinding().envList;
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(photos, "删除")));
        assertEquals(1, backend.call(hr, "company_info").getJSONArray("environment").size());
        TestUi.tap(company, "添加照片");
        // With one photo held, the next picker allows 9 − 1 = 8.
        assertEquals(8, TestUi.started(company, PhotoPickerActivity.class).getIntExtra("MAX_COUNT", 0));
        TestUi.tap(photos, "删除");
        assertTrue(TestBackend.waitFor(() -> backend.call(hr, "company_info").getJSONArray("environment").isEmpty()));
        // After the delete, no 删除 control remains in the photo list.
        assertFalse(TestUi.shows(photos, "删除"));
    }

    /**
     * Writes a 40×40 red JPEG at quality 90 to logo.jpg in the app's files directory. Each call
     * overwrites the same file.
     */
    private static File image() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
