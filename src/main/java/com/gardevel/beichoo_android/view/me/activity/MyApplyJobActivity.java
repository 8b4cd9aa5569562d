/*
 * Binds an ApplyJobViewModel built from this activity and the layout, and keeps no reference to
 * it. Unlike the sibling screens, no back-button listener is set here.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ApplyJobActivityBinding;
import com.gardevel.beichoo_android.viewmodel.ApplyJobViewModel;

/**
 * The jobs the user delivered a resume to; the view model loads them.
 */
public class MyApplyJobActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplyJobActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.me_apply_job_activity);
        binding.setApplyJob(new ApplyJobViewModel(this, binding));
    }
}
