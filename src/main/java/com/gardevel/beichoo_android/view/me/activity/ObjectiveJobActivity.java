/*
 * Shows the three-level job category picker by binding its layout to a new ObjectiveJobSelector;
 * the activity keeps no state of its own.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ObjectiveJobBinding;
import com.gardevel.beichoo_android.viewmodel.ObjectiveJobSelector;

/**
 * Picks a job category in three levels; the selector answers result 9 with "objectiveJob" and
 * "code".
 */
public class ObjectiveJobActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectiveJobBinding binding = DataBindingUtil.setContentView(this, R.layout.objective_job_activity);
        // The selector is reachable only through the binding, since no field here holds it.
        binding.setJob(new ObjectiveJobSelector(this));
    }
}
