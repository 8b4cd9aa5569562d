package com.gardevel.beichoo_android.view.recruitment.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.JobDetailActivityBinding;
import com.gardevel.beichoo_android.jobdetail.JobDetailViewModel;

/**
 * One job: "jobId", opened "from" the search list (with its "index"), the collected jobs or the
 * applied jobs. The view model loads it and handles collect, deliver and chat.
 */
public class JobDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JobDetailActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.job_detail_activity);
        Intent intent = getIntent();
        binding.setDetail(new JobDetailViewModel(this, intent.getStringExtra("jobId"),
                intent.getIntExtra("index", 0), intent.getStringExtra("from")));
    }
}
