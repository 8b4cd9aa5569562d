/*
 * Creates a JobCollectionViewModel over this activity and the data-bound layout and sets it as the
 * layout's collection variable; the model loads and shows the list. The activity keeps no
 * reference to the model and only wires the back button to finish.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.CollectionBinding;
import com.gardevel.beichoo_android.viewmodel.JobCollectionViewModel;

/**
 * The jobs the user collected; the view model loads them.
 */
public class JobCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionBinding binding = DataBindingUtil.setContentView(this, R.layout.job_collection_activity);
        binding.setCollection(new JobCollectionViewModel(this, binding));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
