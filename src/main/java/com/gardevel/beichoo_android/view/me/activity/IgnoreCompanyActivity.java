/*
 * Binds an IgnoreCompanyViewModel to the layout and keeps it in a field. A company name coming
 * back from the add screen is then passed to the model's addIgnoreCompany.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.IgnoreCompanyBinding2;
import com.gardevel.beichoo_android.viewmodel.IgnoreCompanyViewModel;

/**
 * The shielded companies; a company picked on AddIgnoreCompanyActivity comes back as result 16
 * with "addIgnoreCompany".
 */
public class IgnoreCompanyActivity extends BaseActivity {

    private IgnoreCompanyViewModel shieldedCompany;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IgnoreCompanyBinding2 binding = DataBindingUtil.setContentView(this, R.layout.ignore_company_activity);
        shieldedCompany = new IgnoreCompanyViewModel(this, binding);
        binding.setShieldedCompany(shieldedCompany);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A closed add screen returns the
        // cancelled code with no data and is ignored.
        if (resultCode == 16 && data != null) {
            String company = data.getStringExtra("addIgnoreCompany");
            if (company != null) {
                shieldedCompany.addIgnoreCompany(company);
            }
        }
    }
}
