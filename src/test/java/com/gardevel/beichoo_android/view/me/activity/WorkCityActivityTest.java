/*
 * Checks the city picker as opened from the profile form: once its hot-city header is built,
 * tapping a city there closes the picker with that city as the answer.
 */
package com.gardevel.beichoo_android.view.me.activity;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.PerfectInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkCityActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opened from the profile form, the picker answers the hot city the user taps. */
    @Test
    public void aTappedHotCityIsAnswered() throws Exception {
        // Logging in before the form is built means the form starts as this user.
        backend.logIn("13800000404");
        PerfectInformationActivity perfect = Robolectric.setupActivity(PerfectInformationActivity.class);
        TestUi.tap(perfect, "所在城市");
        final WorkCityActivity city = TestUi.openStarted(perfect, WorkCityActivity.class);
        // the hot cities head the list once the city file is read
        assertTrue(TestBackend.waitFor(() -> city.findViewById(R.id.hot_city_header_view) != null
                && TestUi.shows(city.findViewById(R.id.hot_city_header_view), "上海")));

        TestUi.tap(city.findViewById(R.id.hot_city_header_view), "上海");

        // The check runs right after the tap with no wait, so choosing a hot city has to finish
        // the picker synchronously.
        assertTrue(city.isFinishing());
        // Result code 7 and the 'city' extra are what the calling form receives back through its
        // activity result.
        assertEquals(7, shadowOf(city).getResultCode());
        assertEquals("上海", shadowOf(city).getResultIntent().getStringExtra("city"));
    }
}
