/*
 * Follows a recruiter from the company screen to the map screen and back. Location permission is
 * granted and a GPS fix at latitude 30.27, longitude 120.15 is set as the last known location. The
 * map screen reports that fix, takes an address typed in four parts, and finishes with
 * RESULT_PLACE and the coordinates. The test hands that result back to the company screen, then
 * polls the server until the company record holds address, latitude and longitude.
 */
package com.gardevel.beichoo_android.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.me.activity.MyCompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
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
    public void picksTheCompanyPlaceAtTheDevicesLocation() throws Exception {
        // logInRecruiter also names the company "甲公司", which the company screen is later expected
        // to show.
        String token = backend.logInRecruiter("13900000104", "甲公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Makes this fix the shadow LocationManager's last known GPS location, the position the
        // map screen is expected to report.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        final MyCompanyActivity company = Robolectric.setupActivity(MyCompanyActivity.class);
        // Waits for the company name loaded from the server, so the screen's data has arrived
        // before the address row is tapped.
        assertTrue(TestBackend.waitFor(() -> "甲公司".equals(company.getBinding().nameText.getText().toString())));
        TestUi.tap(company.getBinding().addressLayout);
        Intent started = shadowOf(company).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        // The map screen is built from the intent the tap started, so it gets whatever extras the
        // company screen put there.
        final MapActivity map = Robolectric.buildActivity(MapActivity.class, started).setup().get();
        assertTrue(TestBackend.waitFor(() -> map.getBinding().stateText.getText().toString().contains("纬度 30.27")));

        map.getBinding().provinceEdit.setText("浙江省");
        map.getBinding().cityEdit.setText("杭州市");
        map.getBinding().districtEdit.setText("西湖区");
        map.getBinding().detailEdit.setText("文三路90号");
        TestUi.tap(map.getBinding().confirmButton);
        assertTrue(map.isFinishing());
        assertEquals(MapActivity.RESULT_PLACE, shadowOf(map).getResultCode());
        Intent answer = shadowOf(map).getResultIntent();
        assertEquals(30.27, answer.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.15, answer.getDoubleExtra("longitude", 0), 1e-9);
        // The result joins province, city, district and detail with dots. The server and the
        // company screen later hold the same parts with no separator: "浙江省杭州市西湖区文三路90号".
        assertEquals("浙江省.杭州市.西湖区.文三路90号", answer.getStringExtra("address"));

        // The started intent, the map's result code and its result intent go back to the company
        // screen, which then saves the place.
        shadowOf(company).receiveResult(started, shadowOf(map).getResultCode(), answer);
        // The save is asynchronous; polling until all three keys exist keeps the exact value
        // checks below from running too early.
        assertTrue(TestBackend.waitFor(() -> {
            JSONObject held = backend.call(token, "company_info");
            return held.containsKey("address") && held.containsKey("latitude") && held.containsKey("longitude");
        }));
        JSONObject saved = backend.call(token, "company_info");
        assertEquals("浙江省杭州市西湖区文三路90号", saved.getString("address"));
        // The server hands the coordinates back as strings, so they are compared as "30.27" and
        // "120.15".
        assertEquals("30.27", saved.getString("latitude"));
        assertEquals("120.15", saved.getString("longitude"));
        assertEquals("浙江省杭州市西湖区文三路90号", company.getBinding().addressText.getText().toString());
    }
}
