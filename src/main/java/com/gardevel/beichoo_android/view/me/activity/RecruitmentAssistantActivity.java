package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.RecruitmentAssistantBinding;
import com.gardevel.beichoo_android.viewmodel.CompanyViewModel;

/**
 * The recruiter's jobs, published and offline, under the company name. Back from a job opened or
 * posted here (request 14) both tabs load again; the company page (request 19) answers the name.
 */
public class RecruitmentAssistantActivity extends BaseActivity {

    private RecruitmentAssistantBinding binding;
    private CompanyViewModel company;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.recruitment_assistant_activity);
        company = new CompanyViewModel(this, binding.tabLayout);
        binding.setCompany(company);
        // The tabs are made from the pager's adapter, and the adapter's answers look its titles
        // up in the tabs, so the pager gets its adapter now.
        binding.executePendingBindings();
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    /**
     * The title bar's "发布职位": opens the screen for posting a new job.
     */
    public void toReleasePost(View view) {
        startActivityForResult(new Intent(this, ReleasePostActivity.class), 14);
    }

    public RecruitmentAssistantBinding getBinding() {
        return binding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            // posted, edited, moved or deleted: the tabs, counts and paging as the server holds them
            company.getAdapter().reload();
        } else if (requestCode == 19 && resultCode == 19 && data != null) {
            String name = data.getStringExtra("name");
            if (name != null) {
                company.setName(name);
            }
        }
    }
}
