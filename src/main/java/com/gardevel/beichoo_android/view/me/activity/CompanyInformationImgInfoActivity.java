/*
 * Reads a photo list and a start index from the intent and gives both, with the binding, to a
 * CompanyImagePagerController that runs the full-screen pager. The activity keeps no reference to
 * the controller; it only sets up the layout and wires the back button to finish.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.CompanyImageBinding;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;
import com.gardevel.beichoo_android.viewmodel.CompanyImagePagerController;

import java.util.ArrayList;

/**
 * The company's environment photos full screen, "imgs", opened at "position".
 */
public class CompanyInformationImgInfoActivity extends BaseActivity {

    private CompanyImageBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.company_information_img_info_activity);
        Intent intent = getIntent();
        // A missing list is replaced by an empty one, so the controller always gets a list. A
        // missing position defaults to 0.
        ArrayList<CompanyInformationImgBean> imgs = intent.getParcelableArrayListExtra("imgs");
        new CompanyImagePagerController(this, binding, intent.getIntExtra("position", 0),
                imgs == null ? new ArrayList<CompanyInformationImgBean>() : imgs);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
