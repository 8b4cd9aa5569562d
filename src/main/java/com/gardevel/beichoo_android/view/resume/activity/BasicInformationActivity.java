package com.gardevel.beichoo_android.view.resume.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.HeadPhotoTransform;
import com.gardevel.beichoo_android.binding.BasicInformationBinding;
import com.gardevel.beichoo_android.dataModel.down.BasicInformationBean;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.resume.edit.BasicInfoViewModel;
import com.gardevel.beichoo_android.utils.PickImageUtils;

import java.util.List;

/**
 * 简历基本信息: portrait, name, sex, birth date, school and major, degree, seniority and status.
 * Each change is saved by the view model at once; the edited bean goes back to the resume page
 * under result 5.
 */
public class BasicInformationActivity extends BaseActivity {
    private BasicInformationBinding binding;
    private BasicInfoViewModel basicInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.basic_information_activity);
        BasicInformationBean bean = getIntent().getParcelableExtra("basicInformationBean");
        if (bean == null) {
            bean = new BasicInformationBean();
        }
        basicInfo = new BasicInfoViewModel(this, bean);
        binding.setBasicInfo(basicInfo);
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo from the camera or the album: shown at once, then uploaded as the resume
        // portrait; the view model reads the stored portrait back once the upload is saved.
        List<byte[]> portrait = PickImageUtils.receiveImage(this, requestCode, resultCode, data, 600, 600);
        if (portrait != null) {
            Glide.with(this).load(portrait.get(0)).centerCrop().transform(new HeadPhotoTransform(this))
                    .into(binding.basicPortrait);
            new ResumeApi(basicInfo, this).modifyPortrait(portrait);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("basicInformation", basicInfo.getBasicInformationBean());
        setResult(5, intent);
        super.finish();
    }
}
