/*
 * Binds a PersonalInfoViewModel over the personal record passed in, or over a new one, and lets
 * the model save each edit. Two kinds of result come back through onActivityResult. A city answer
 * updates the record, refreshes the bound field and saves the city. A picked avatar is drawn at
 * once and then uploaded. Every call to finish returns the record under result 6.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.HeadPhotoTransform;
import com.gardevel.beichoo_android.binding.MyInformationBinding;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.PickImageUtils;
import com.gardevel.beichoo_android.viewmodel.PersonalInfoViewModel;

import java.util.List;

/**
 * 我的资料: avatar, nickname, sex, birthday, height, school and major, education, company and job,
 * income and city. The view model saves each change; the edited record goes back under result 6.
 */
public class MyInformationActivity extends BaseActivity {
    private MyInformationBinding binding;
    private PersonalInfoViewModel information;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_information_activity);
        PersonalBeen personal = getIntent().getParcelableExtra("personal");
        // A missing extra gives an empty record, so the view model is never handed null.
        if (personal == null) {
            personal = new PersonalBeen();
        }
        information = new PersonalInfoViewModel(this, personal);
        binding.setInformation(information);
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
        // the city picked on the city screen
        if (resultCode == 7 && data != null) {
            String city = data.getStringExtra("city");
            information.getPersonalBeen().setLocation(city);
            information.notifyPropertyChanged(125);
            information.modCity(city);
        }
        // a new avatar: shown at once, then uploaded; the view model reads the stored one back
        List<byte[]> avatar = PickImageUtils.receiveImage(this, requestCode, resultCode, data, 600, 600);
        if (avatar != null) {
            // Draws the first image's bytes with HeadPhotoTransform before the upload is started.
            Glide.with(this).load(avatar.get(0)).centerCrop().transform(new HeadPhotoTransform(this))
                    .into(binding.infoPortrait);
            new UserInfoApi(information, this).modHeadPhoto(avatar);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The record as changed by the view model and by any city result.
        intent.putExtra("personal", information.getPersonalBeen());
        setResult(6, intent);
        super.finish();
    }
}
