/*
 * Shows the app name and the installed package's version name, and closes the page on the back
 * button.
 */
package com.gardevel.beichoo_android.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;

/**
 * About page: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        String version;
        try {
            // Reads the version of this app's own package. If the checked exception is thrown, the
            // version falls back to empty and the label shows 版本 alone.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
    }
}
