package com.gardevel.beichoo_android.view.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.base.BaseActivity;

/**
 * 上传简历详情
 */


public class UploadResumeActivity extends BaseActivity {

    /**
     * Only runs the base setup. No layout is set here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
