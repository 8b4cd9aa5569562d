package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.OtherJobDetailBinding;
import com.gardevel.beichoo_android.jobdetail.JobDetailViewModel;

/**
 * A job of another user's, "jobId" posted by "user_id", opened "from" a company's or a recruiter's
 * job list. "finishCompany" / "finishPersonal" say that the company page / the recruiter's card is
 * the screen below, so going there again closes this one; "job_num" is the poster's job count.
 */
public class OtherJobDetailsActivity extends BaseActivity {

    private JobDetailViewModel detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OtherJobDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.other_job_detail_activity);
        Intent intent = getIntent();
        detail = new JobDetailViewModel(this, intent.getStringExtra("jobId"), 0, intent.getStringExtra("from"),
                intent.getStringExtra("user_id"));
        detail.setJobNum(intent.getIntExtra("job_num", 0));
        detail.setFinishPersonal(intent.getBooleanExtra("finishPersonal", false));
        detail.setFinishCompany(intent.getBooleanExtra("finishCompany", false));
        binding.setDetail(detail);
    }
}
