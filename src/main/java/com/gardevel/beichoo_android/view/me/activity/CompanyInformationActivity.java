package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.CompanyInfoBinding;
import com.gardevel.beichoo_android.viewmodel.CompanyInfoViewModel;

/**
 * A company's page: its tags and address, then the introduction and jobs tabs. A company of the
 * app's own "channel" is found by its owner "other_user_id"; one from a job search by
 * "company_name" and "company_url". "from" "workplace" opens on the jobs tab; "job_num" is
 * counted in the jobs tab's title.
 */
public class CompanyInformationActivity extends BaseActivity {

    private CompanyInfoViewModel companyInfo;
    private CompanyInfoBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.company_information_activity);
        Intent intent = getIntent();
        // The model asks for the company by name and url, or by owner for the app's channel.
        companyInfo = new CompanyInfoViewModel(this, binding, intent.getStringExtra("company_name"),
                intent.getStringExtra("company_url"), intent.getStringExtra("channel"),
                intent.getStringExtra("other_user_id"), intent.getStringExtra("from"),
                intent.getIntExtra("job_num", 0));
        binding.setCompanyInfo(companyInfo);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
