package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.RecentVisitorBinding;
import com.gardevel.beichoo_android.viewmodel.RecentVisitorViewModel;

/**
 * Who visited the user lately. The view model loads a page only when pulled, so the screen starts
 * the first load by refreshing.
 */
public class RecentVisitorActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecentVisitorBinding binding = DataBindingUtil.setContentView(this, R.layout.me_recent_visitor);
        binding.setVisitor(new RecentVisitorViewModel(this, binding));
        binding.recentVisitorList.setRefreshing();
    }
}
