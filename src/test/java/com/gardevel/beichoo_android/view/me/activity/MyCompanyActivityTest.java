package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.gardevel.beichoo_android.TestBackend;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCompanyActivityTest {
    private TestBackend backend;
    private Recruiter hr;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        hr = Recruiter.logIn(backend, "13900000103", "甲公司");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the recruitment assistant's company row to the company page. */
    private MyCompanyActivity openCompany(RecruitmentAssistantActivity assistant, Intent[] started) throws Exception {
        Recruiter.waitFor(() -> Recruiter.shows(assistant.getBinding().companyName, "甲公司"));
        Recruiter.tap(assistant, "我的公司");
        started[0] = Recruiter.started(assistant, MyCompanyActivity.class);
        final MyCompanyActivity company = Robolectric.buildActivity(MyCompanyActivity.class, started[0]).setup().get();
        Recruiter.waitFor(() -> Recruiter.shows(company.getBinding().nameText, "甲公司"));
        return company;
    }

    @Test
    public void renamesTheCompany() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        Intent[] started = new Intent[1];
        final MyCompanyActivity company = openCompany(assistant, started);

        Recruiter.tap(company, "公司名称");
        Recruiter.typeInDialog("乙公司");
        Recruiter.waitFor(() -> "乙公司".equals(hr.company().getString("name")));
        assertTrue(Recruiter.shows(company.getBinding().nameText, "乙公司"));

        Recruiter.tap(company, "返回");
        Recruiter.answer(assistant, started[0], company);
        assertTrue(Recruiter.shows(assistant.getBinding().companyName, "乙公司"));
    }

    @Test
    public void picksTheWelfare() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant, new Intent[1]);

        Recruiter.tap(company, "公司福利");
        Intent pick = Recruiter.started(company, CompanyAdvantageActivity.class);
        final CompanyAdvantageActivity welfare = Robolectric.buildActivity(CompanyAdvantageActivity.class, pick).setup().get();
        Recruiter.waitFor(() -> Recruiter.shows(welfare.getBinding().tagList, "五险一金"));
        Recruiter.tap(welfare, "五险一金");
        Recruiter.tap(welfare, "弹性工作");
        Recruiter.tap(welfare, "保存");
        Recruiter.waitFor(() -> "五险一金 弹性工作".equals(hr.company().getString("welfare")));

        Recruiter.answer(company, pick, welfare);
        Recruiter.waitFor(() -> Recruiter.shows(company.getBinding().welfareList, "五险一金")
                && Recruiter.shows(company.getBinding().welfareList, "弹性工作"));
    }

    @Test
    public void uploadsTheLogo() throws Exception {
        RecruitmentAssistantActivity assistant = Robolectric.setupActivity(RecruitmentAssistantActivity.class);
        final MyCompanyActivity company = openCompany(assistant, new Intent[1]);

        Recruiter.tap(company, "公司logo");
        Intent picker = Recruiter.started(company, PhotoPickerActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image().getPath());
        shadowOf(company).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));

        Recruiter.waitFor(() -> hr.company().getString("logo") != null && company.getMyCompany().getLogo() != null);
        String logo = hr.company().getString("logo");
        assertEquals(logo, company.getMyCompany().getLogo());
        try (InputStream in = new URL(logo).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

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
