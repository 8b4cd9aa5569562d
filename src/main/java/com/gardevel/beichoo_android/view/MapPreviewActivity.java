/*
 * Reads three string extras from the launching intent and shows the address on one line and a "经度
 * … ，纬度 …" line under it. The title bar's back button closes the screen. A missing extra shows as
 * empty text, never as "null".
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;

/**
 * Shows a place: the address and its coordinates (extras address, longitude and latitude, as
 * strings). No map is drawn.
 */
public class MapPreviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_preview_activity);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when an extra is absent, and the checks below turn that into
        // empty text. For example, with no longitude and latitude 39.9 the second line reads "经度
        // ，纬度 39.9".
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        String longitude = intent.getStringExtra("longitude");
        String latitude = intent.getStringExtra("latitude");
        ((TextView) findViewById(R.id.map_address)).setText(TextUtils.isEmpty(address) ? "" : address);
        ((TextView) findViewById(R.id.map_coordinates)).setText("经度 " + (longitude == null ? "" : longitude)
                + "，纬度 " + (latitude == null ? "" : latitude));
    }
}
