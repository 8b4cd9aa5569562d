package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.MyJobDetailsBinding;
import com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel;

/**
 * One of my posted jobs (extras "jobId", "from" = published or offline, "index" in its list),
 * opened from the job list with request 14, which it answers with what became of the job.
 */
public class MyJobDetailsActivity extends BaseActivity {

    private MyJobDetailsBinding binding;
    private MyJobDetailViewModel detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_job_details_activity);
        Intent intent = getIntent();
        detail = new MyJobDetailViewModel(this, intent.getStringExtra("jobId"),
                intent.getStringExtra("from"), intent.getIntExtra("index", -1));
        binding.setDetail(detail);
    }

    public MyJobDetailsBinding getBinding() {
        return binding;
    }

    public MyJobDetailViewModel getDetail() {
        return detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the edit screen answers nothing: show the job as it now is
        if (requestCode == MyJobDetailViewModel.EDIT_JOB) {
            detail.loadData();
        }
    }
}
