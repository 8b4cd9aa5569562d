/*
 * Lets the user pick a work city and pre-fills it from a single AMap location fix. onCreate binds
 * a CityPickerViewModel, told through the "map" extra whether the screen came from the map, then
 * configures and starts the location client with this activity as listener. When a fix arrives,
 * onLocationChanged stores latitude, longitude and city in UserPrefs and passes the city to the
 * view model; onDestroy releases the client.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.WorkCityActivityBinding;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.viewmodel.CityPickerViewModel;

public class WorkCityActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created after the binding in onCreate; onLocationChanged writes the located city into it.
     */
    private CityPickerViewModel   workCity;
    private WorkCityActivityBinding binding;

    private UserPrefs              locationInfo;
    private AMapLocationClient     locationClient;
    private AMapLocationClientOption locationOption;
    private boolean                fromMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent      intent     = getIntent();
        intent.getStringExtra("city");
        fromMap = intent.getBooleanExtra("map", false);
        locationInfo = new UserPrefs();
        locationOption = new AMapLocationClientOption();


        binding = DataBindingUtil.setContentView(this, R.layout.work_city_activity);
        workCity = new CityPickerViewModel(binding,this,fromMap);
        binding.setWorkCity(workCity);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        // High-accuracy mode with setOnceLocation(true), so the client is asked for a single fix.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setInterval(10000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location != null) {
                // Error code 0 means success; any other code is only logged, leaving the prefs and
                // the picker unchanged.
                if (location.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    double latitude      = location.getLatitude();
                    double longitude     = location.getLongitude();
                    locationInfo.setLATITUDE(String.valueOf(latitude));
                    locationInfo.setLONGITUDE(String.valueOf(longitude));
                    String city = location.getCity();
                    // Drops a trailing 市, so a city reported as 上海市 is stored and shown as 上海.
                    if (city.endsWith("市")) {
                        city = city.substring(0, city.length() - 1);
                    }
                    locationInfo.setLOCATION_CITY(city);
                    workCity.setCityName(city);
                } else {
                    //显示错误码和错误信息
                    Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the location client created in onCreate before the activity goes away.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
