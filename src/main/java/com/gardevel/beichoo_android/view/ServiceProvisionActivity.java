/*
 * Shows one WebView that loads the clause.html page bundled in the app's assets folder; the screen
 * holds no other state and has no other interaction.
 */
package com.gardevel.beichoo_android.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;

public class ServiceProvisionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_provision);
        WebView webView=findViewById(R.id.clause);
        webView.loadUrl("file:///android_asset/clause.html");
    }
}
