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
 * The recruiter's jobs, published and offline, under the company name. A job opened here
 * (request 14) answers with what became of it; the company page (request 19) with the name.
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
        startActivity(new Intent(this, ReleasePostActivity.class));
    }

    public RecruitmentAssistantBinding getBinding() {
        return binding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 14 && resultCode == 14) {
            int index = data.getIntExtra("index", -1);
            String status = data.getStringExtra("status");
            if (index < 0 || status == null) {
                return;
            }
            switch (status) {
                case "offline":
                    company.offlineSuccess(index);
                    break;
                case "published":
                    company.publishedSuccess(index);
                    break;
                case "delete":
                    company.deleteSuccess(index, data.getStringExtra("from"));
                    break;
            }
        } else if (requestCode == 19 && resultCode == 19) {
            String name = data.getStringExtra("name");
            if (name != null) {
                company.setName(name);
            }
        }
    }
}
