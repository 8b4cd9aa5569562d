/*
 * Binds setting_activity to a new SettingViewModel on creation and offers a click handler that
 * opens the ignored-company list. Only the binding holds the view model; the activity keeps no
 * reference to it.
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.SettingBinding;
import com.gardevel.beichoo_android.view.me.activity.IgnoreCompanyActivity;
import com.gardevel.beichoo_android.viewmodel.SettingViewModel;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingBinding settingBinding = DataBindingUtil.setContentView(this, R.layout.setting_activity);
        SettingViewModel viewModel = new SettingViewModel(this);
        settingBinding.setSetting(viewModel);
    }

    /** The shielded-company row (android:onClick in setting_activity). */
    public void toIgnoreCompany(View view) {
        // The method is public and takes a single View so the layout's onClick attribute can find
        // it by name. Renaming it means changing the layout as well.
        startActivity(new Intent(this, IgnoreCompanyActivity.class));
    }
}
