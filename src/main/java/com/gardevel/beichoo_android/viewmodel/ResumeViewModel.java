/*
 * Backs a résumé screen showing personal info and competitive-strength tags. Both constructors
 * request the résumé through ResumeApi2, and the two-argument one also requests user info. Results
 * arrive in onSuccess, which tells them apart by the type string: user info replaces personalBeen,
 * and a résumé appends its competitive tags to tagList. Click handlers open a status wheel whose
 * choice is saved through the repository, or start the info and strength-editing screens with
 * request codes 6 and 4.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.request.ResumeApi2;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.me.activity.MyInformationActivity;
import com.gardevel.beichoo_android.view.resume.activity.MyCompetitiveActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ResumeViewModel extends BaseObservable implements RequestCallback2 {

    private Activity activity;
    private ResumeApi2 resumeRepository;
    private UserInfoApi infoRepository;
    private ResumeBean resumeBean;
    /**
     * Starts as an empty bean so bindings have a value before user info arrives.
     */
    private PersonalBeen personalBeen = new PersonalBeen();
    /**
     * Holds the caller's list itself, so tags added in onSuccess also appear in the list the
     * caller passed in.
     */
    private ArrayList<String> tagList;

    @Bindable
    public ResumeBean getResumeBean() {
        return resumeBean;
    }

    public void setResumeBean(ResumeBean resumeBean) {
        this.resumeBean = resumeBean;
        notifyPropertyChanged(140);
    }

    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    public void setPersonalBeen(PersonalBeen personalBeen) {
        this.personalBeen = personalBeen;
        notifyPropertyChanged(125);
    }

    @Bindable
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
        notifyPropertyChanged(161);
    }

    public ResumeViewModel(Activity activity, PersonalBeen personalBeen, ArrayList<String> tagList) {
        this.activity = activity;
        setTagList(tagList);
        // Assigned directly, so no change notification fires here, unlike setPersonalBeen.
        this.personalBeen = personalBeen;
        resumeBean = new ResumeBean();
        resumeRepository = new ResumeApi2(activity, this, this);
        resumeRepository.getBean();
    }

    public ResumeViewModel(Activity activity, ArrayList<String> tagList) {
        this.activity = activity;
        // Its result returns to onSuccess with type "user_info".
        infoRepository = new UserInfoApi(this, activity);
        infoRepository.getInformation();
        setTagList(tagList);
        resumeBean = new ResumeBean();
        resumeRepository = new ResumeApi2(activity, this, this);
        resumeRepository.getBean();
    }

    public void chooseStaus(View view) {
        MobclickAgent.onEvent(activity, "work_place_status");
        ArrayList statusArr = ArrayUtils.array2List(activity.getResources().getStringArray(R.array.work_status));
        SingleWheelPicker.createSingleWheel(activity, statusArr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleWheelPicker.dismiss();
                // The wheel's current choice is saved under the key "status" after the picker is
                // dismissed.
                saveStatus("status", SingleWheelPicker.getSingleSelect());
            }
        });
    }

    public void toMyInformation(View view) {
        Intent intent = new Intent(activity, MyInformationActivity.class);
        intent.putExtra("personal", personalBeen);
        activity.startActivityForResult(intent, 6);
    }

    public void saveStatus(String key, String value) {
        resumeRepository.saveStatus(key, value);
    }

    @Override
    public void onSuccess(String type, Object bean) {
        if ("user_info".equals(type)) {
            setPersonalBeen((PersonalBeen) bean);
        } else {
            // Every type other than "user_info" is cast to ResumeBean.
            ResumeBean descBean = (ResumeBean) bean;
            // A résumé without competitive text leaves tagList unchanged.
            if (descBean.getCompetitive() != null) {
                String competitive = descBean.getCompetitive();
                // Converted tags are appended to the existing list, and the same list is set again
                // to fire the binding notification.
                tagList.addAll(WelfareUtils.convertWelfare(competitive));
                setTagList(tagList);
            }
        }


    }

    public void toMyAdvantageActivity(View view) {
        MobclickAgent.onEvent(activity, "work_place_competitive");
        Intent intent = new Intent(activity, MyCompetitiveActivity.class);
        intent.putExtra("evaluation", resumeBean.getEvaluation());
        // Passes the current tags so the next screen can edit them under request code 4.
        intent.putStringArrayListExtra("competitive", tagList);
        activity.startActivityForResult(intent, 4);
    }

    @Override
    public void onFailure(String type, Object bean) {

    }
}
