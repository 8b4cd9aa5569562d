package com.gardevel.beichoo_android.view.others.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.OthersWorkplaceBinding;
import com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel;

/**
 * Another user's workplace card, "other_user_id": who they are, their strengths and posted jobs,
 * and asking for or reading their resume.
 */
public class OthersWorkPlaceActivity extends BaseActivity {

    private CompanyProfileModel workplace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OthersWorkplaceBinding binding = DataBindingUtil.setContentView(this, R.layout.others_workplace__activity);
        workplace = new CompanyProfileModel(this, getIntent().getStringExtra("other_user_id"));
        binding.setWorkplace(workplace);
    }
}
