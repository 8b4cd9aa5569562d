/*
 * Asks the AMap client for a single high-accuracy fix when the screen opens and on each relocate.
 * It stores the coordinates and address parts in fields and refreshes the data-bound layout, which
 * reads them through the getters. confirm then takes the address from the edit fields rather than
 * from the fix, checks it, and returns it with the last coordinates.
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.MapBinding;
import com.gardevel.beichoo_android.utils.ToastUtils;

/**
 * Picks the place of a job or a company at the device's location: its province, city, district
 * and street fill fields the user can correct (or fill in when no address is found for the
 * location). Confirming answers result 11 with the location's "latitude" and "longitude"
 * (doubles) and "address" as "province.city.district.street".
 */
public class MapActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Callers check for this result code itself, since it is not RESULT_OK.
     */
    public static final int RESULT_PLACE = 11;

    private MapBinding binding;
    private AMapLocationClient locationClient;

    private boolean located;
    private double latitude;
    private double longitude;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    /**
     * Status text shown in the layout: it starts as the waiting message and later holds the
     * coordinates or the error.
     */
    private String state = "定位中...";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.map_activity);
        binding.setMap(this);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client gives one fix per startLocation, so relocate has to start it again.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the location client together with the screen.
        locationClient.onDestroy();
        super.onDestroy();
    }

    public MapBinding getBinding() {
        return binding;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getState() {
        return state;
    }

    public void relocate(View view) {
        state = "定位中...";
        // The fields are plain rather than observable, so the binding is told to re-read all of
        // them.
        binding.invalidateAll();
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // An address that could not be found still leaves the location's coordinates
        if (location.getErrorCode() == 0 || location.getLatitude() != 0 || location.getLongitude() != 0) {
            located = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            state = "经度 " + longitude + "，纬度 " + latitude;
        }
        if (location.getErrorCode() == 0) {
            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();
            // Street and number are joined with nothing between them.
            street = location.getStreet() + location.getStreetNum();
        } else {
            // When a location is known, the error is appended to the current text; otherwise 定位失败：
            // comes first. A later failed fix keeps the earlier coordinates and address parts.
            state = (located ? state + "，" : "定位失败：") + location.getErrorInfo();
        }
        binding.invalidateAll();
    }

    public void confirm(View view) {
        // Stops a confirm before any fix has given coordinates.
        if (!located) {
            ToastUtils.showShortToast(this, "还没有定位到所在位置");
            return;
        }
        String province = text(binding.provinceEdit);
        String city = text(binding.cityEdit);
        String district = text(binding.districtEdit);
        String detail = text(binding.detailEdit);
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showShortToast(this, "请填写所在省份和城市");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShortToast(this, "请填写详细地址");
            return;
        }
        // the callers split the address on the dots
        Intent data = new Intent();
        data.putExtra("latitude", latitude);
        data.putExtra("longitude", longitude);
        // An empty district still keeps its place between the dots, as in A.B..C.
        data.putExtra("address", province + "." + city + "." + district + "." + detail);
        setResult(RESULT_PLACE, data);
        finish();
    }

    private static String text(EditText edit) {
        // Dots are stripped because they separate the address parts, so 1.5号 becomes 15号.
        return edit.getText().toString().trim().replace(".", "");
    }
}
