package com.gardevel.beichoo_android.view.recruitment.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.JobFilterBinding;
import com.gardevel.beichoo_android.viewmodel.SearchFilterViewModel;

import java.util.ArrayList;

/**
 * Filters the job search by sort, work years, degree, industries or a company name, given and
 * answered (result 15) under "company_name", "sort", "work_year", "degree_from" and "industry".
 */
public class FilterJobActivity extends BaseActivity {

    private SearchFilterViewModel filter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JobFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.filter_job_activity);
        Intent intent = getIntent();
        ArrayList<String> industry = intent.getStringArrayListExtra("industry");
        filter = new SearchFilterViewModel(this, binding, intent.getStringExtra("company_name"),
                intent.getStringExtra("sort"), intent.getStringExtra("work_year"),
                intent.getStringExtra("degree_from"), industry == null ? new ArrayList<String>() : industry);
        binding.setFilter(filter);
    }

    @Override
    public void onBackPressed() {
        // Leaving applies the filters, as the back button does.
        filter.back();
    }
}
