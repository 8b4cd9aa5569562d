/*
 * A Robolectric test of a company's photo gallery. setUp logs the recruiter in on the server and
 * saves a company profile whose environment is a list of three [image URL, caption] pairs served
 * by the test server, then logs a seeker into the app. The test opens the company page through
 * extras and taps the second caption to open CompanyInformationImgInfoActivity. It then checks the
 * pager's size, its starting page and that a tap closes the screen.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyInformationImgInfoActivityTest {
    private TestBackend backend;
    private String hr;
    /**
     * The recruiter's user id, passed as other_user_id to open that recruiter's company page.
     */
    private String hrId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        JSONObject login = backend.server.login("13900000032");
        hr = login.getString("token");
        hrId = login.getString("user_id");
        JSONArray environment = new JSONArray();
        for (String place : new String[]{"前台", "办公区", "会议室"}) {
            // Each entry is a two-element array: index 0 is an image URL under the test server's
            // /env/ path and index 1 is the caption.
            environment.add(new JSONArray(Arrays.<Object>asList(backend.server.baseUrl() + "/env/" + place + ".jpg", place)));
        }
        backend.call(hr, "mod_company_info", "name", "甲公司", "introduce", "一家做招聘软件的公司。", "environment", environment);
        backend.logIn("13800000032");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** On a company's page the seeker opens one of its photos full screen, then taps it away. */
    @Test
    public void showsTheCompanyPhotos() throws Exception {
        // the company page as a job of the app's channel opens it
        Intent open = new Intent().putExtra("channel", "beichoo_app").putExtra("other_user_id", hrId)
                .putExtra("job_num", 0);
        final CompanyInformationActivity company = Robolectric.buildActivity(CompanyInformationActivity.class, open).setup().get();
        final View screen = company.getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> TestUi.visibleTexts(screen).containsAll(Arrays.asList("前台", "办公区", "会议室"))));

        TestUi.tap(company, "办公区");
        Intent intent = TestUi.started(company, CompanyInformationImgInfoActivity.class);
        final CompanyInformationImgInfoActivity photos = Robolectric.buildActivity(CompanyInformationImgInfoActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) photos.findViewById(R.id.image_pager);
        // The pager has one child per photo, three in all.
        assertTrue(TestBackend.waitFor(() -> pager.getChildCount() == 3));
        // 办公区 is entry 1 of [前台, 办公区, 会议室], so the pager starts at index 1.
        assertEquals(1, pager.getCurrentItem());
        // the photo shown is the one the server holds second
        JSONArray held = backend.call(hr, "company_info").getJSONArray("environment");
        assertEquals("办公区", held.getJSONArray(1).getString(1));

        TestUi.tap(pager, "办公区");
        // A tap on the shown photo finishes the full-screen activity.
        assertTrue(photos.isFinishing());
    }
}
