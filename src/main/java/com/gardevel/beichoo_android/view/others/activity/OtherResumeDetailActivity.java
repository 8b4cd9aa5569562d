package com.gardevel.beichoo_android.view.others.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.OtherResumeBinding;
import com.gardevel.beichoo_android.viewmodel.others.OtherResumeModel;

/**
 * A resume delivered to me, "delivery_id", whose owner is "user_id"; it can be forwarded by e-mail.
 */
public class OtherResumeDetailActivity extends BaseActivity {

    private OtherResumeModel otherResume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OtherResumeBinding binding = DataBindingUtil.setContentView(this, R.layout.other_resume_detail_activity);
        Intent intent = getIntent();
        otherResume = new OtherResumeModel(this, intent.getStringExtra("delivery_id"), binding);
        // the forwarded mail names the resume's owner
        otherResume.setOwner(intent.getStringExtra("user_id"));
        binding.setOtherResume(otherResume);
    }
}
