/*
 * Shows another user's basic information read-only, by binding its layout to a PersonalInfoModel
 * built from the "other_user_id" extra.
 */
package com.gardevel.beichoo_android.view.others.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.OthersInformationBinding;
import com.gardevel.beichoo_android.viewmodel.others.PersonalInfoModel;

/**
 * Another user's basic information, "other_user_id", read only.
 */
public class OthersInformationActivity extends BaseActivity {

    private PersonalInfoModel othersInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OthersInformationBinding binding = DataBindingUtil.setContentView(this, R.layout.others_information_activity);
        // The user id is read once, when the screen is created, and handed straight to the model.
        othersInfo = new PersonalInfoModel(this, getIntent().getStringExtra("other_user_id"));
        binding.setOthersInfo(othersInfo);
    }
}
