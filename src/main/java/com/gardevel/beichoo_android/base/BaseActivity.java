package com.gardevel.beichoo_android.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Base of the app's screens: joins the application's stack of open screens.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        clearCachedInfo();
        super.onBackPressed();
    }

    /**
     * Called when the user leaves the screen with the back key. Drops what the screen cached for
     * the session; screens add their own.
     */
    protected void clearCachedInfo() {
    }

    /**
     * Hides a title-bar view that the screen does not use.
     */
    protected void hideView(TextView view) {
    }
}
