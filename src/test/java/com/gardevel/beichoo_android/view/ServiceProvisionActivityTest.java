/*
 * Opens the terms screen without any server and checks that its WebView, found by the id clause,
 * last loaded clause.html from the app's assets. The shadow WebView records that URL.
 */
package com.gardevel.beichoo_android.view;

import android.webkit.WebView;

import com.gardevel.beichoo_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceProvisionActivityTest {
    @Test
    public void showsTheBundledTerms() {
        ServiceProvisionActivity activity = Robolectric.setupActivity(ServiceProvisionActivity.class);
        WebView clause = (WebView) activity.findViewById(R.id.clause);
        assertEquals("file:///android_asset/clause.html", shadowOf(clause).getLastLoadedUrl());
    }
}
