/*
 * Sets up the data-bound layout and gives it, with this activity, to an IgnoreCompanyPresenter,
 * which does the picking and answering. The activity itself only wires the back button.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.IgnoreCompanyBinding;
import com.gardevel.beichoo_android.viewmodel.IgnoreCompanyPresenter;

/**
 * Picks a company to shield; the presenter answers result 16 with "addIgnoreCompany".
 */
public class AddIgnoreCompanyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IgnoreCompanyBinding binding = DataBindingUtil.setContentView(this, R.layout.add_ignore_company_activity);
        binding.setPresenter(new IgnoreCompanyPresenter(this, binding));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the caller gets the cancelled code with no data
                // and adds nothing.
                finish();
            }
        });
    }
}
