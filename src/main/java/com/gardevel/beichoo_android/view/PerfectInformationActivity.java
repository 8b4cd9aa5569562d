/*
 * Runs the profile-completion screen. onCreate binds the layout to a PersonalInfoEditor, which
 * holds the state that onActivityResult later updates with a picked city or a picked avatar.
 * Leaving through clearCachedInfo wipes the stored preferences but carries the daily random
 * counters across the wipe.
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.HeadPhotoTransform;
import com.gardevel.beichoo_android.binding.PerfectInformationBinding;
import com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor;
import com.gardevel.beichoo_android.utils.PickImageUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PerfectInformationActivity extends BaseActivity {
    private PersonalInfoEditor personalInfoModel;
    private PerfectInformationBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.perfect_information_activity);
        personalInfoModel = new PersonalInfoEditor(this, binding);
        binding.setPerfectInformation(personalInfoModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7 carries a "city" extra. The location is written into the editor's bean
        // first, so changeCity and the property notification read the new value.
        if (7 == resultCode) {
            personalInfoModel.getPersonalBeen().setLocation(data.getStringExtra("city"));
            personalInfoModel.changeCity();
            personalInfoModel.notifyPropertyChanged(125);
        }
        // This check runs for every result, apart from the city branch. A non-null list marks a
        // received image: its first entry is shown at once with the head-photo transform, and the
        // whole list is sent to modHeadPhoto.
        List<byte[]> avatar = PickImageUtils.receiveImage(this, requestCode, resultCode, data, 600, 600);
        if (avatar != null) {
            binding.uploadPhotoText.setVisibility(View.GONE);
            Glide.with(this).load(avatar.get(0)).centerCrop().transform(new HeadPhotoTransform(this))
                    .into(binding.headPhoto);
            personalInfoModel.userApi.modHeadPhoto(avatar);
        }
    }

    @Override
    protected void clearCachedInfo() {
        MobclickAgent.onEvent(this, "login_back_dataBackAction");
        // The day string and both counters are read before clearSp and written back after it.
        // Without this, the wipe would empty the stored day, and ObjectiveFragment would draw new
        // numbers on its next start. FIRST_OPEN is also set back to false after the wipe.
        UserPrefs preferences=new UserPrefs();
        String timeRecord=preferences.getRANDOM_NUMBER_TIME();
        int recordJob=preferences.getRANDOM_JOBNUMBER();
        int recordCom=preferences.getRANDOM_COMPANYNUMBER();
        preferences.clearSp();
        preferences.setFIRST_OPEN(false);
        preferences.setRANDOM_NUMBER_TIME( timeRecord);
        preferences.setRANDOM_COMPANYNUMBER(recordCom);
        preferences.setRANDOM_JOBNUMBER(recordJob);
        super.clearCachedInfo();
    }
}
