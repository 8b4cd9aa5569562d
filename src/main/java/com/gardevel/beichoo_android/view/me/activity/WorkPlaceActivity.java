/*
 * Binds the workplace layout to a ResumeViewModel built from the optional "personal" extra and a
 * shared tag list. It applies edits returned by child screens according to request code, and on
 * finish hands the current personal record back to the caller under result code 0x6.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.MeWorkplaceActivityBinding;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.viewmodel.ResumeViewModel;

import java.util.ArrayList;

/**
 * 我的职场界面
 * 包括 工作自我评价、技能标签
 */

public class WorkPlaceActivity extends BaseActivity {
    private ResumeViewModel workplace;
    /**
     * The same list object is given to the view model at creation and refilled in place on a 0x4
     * result, then passed again through setTagList.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    private MeWorkplaceActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.me_workplace_activity);

        PersonalBeen extra = getIntent().getParcelableExtra("personal");

        if (extra != null){
            workplace = new ResumeViewModel(this, extra, tagList);
        }else {
            workplace = new ResumeViewModel(this, tagList);
        }
        binding.setWorkplace(workplace);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0x6 brings back an edited self-evaluation and/or an updated personal record.
        // Request 0x4 brings back the evaluation plus skill tags. Backing out brings back neither.
        if (requestCode == 0x6 && data != null) {
            String evaluation = data.getStringExtra("information");
            if (evaluation != null) {
                workplace.saveStatus("evaluation", evaluation);
            }
            PersonalBeen personal = data.getParcelableExtra("personal");

            if (personal != null) {
                workplace.setPersonalBeen(personal);
            }
        }else if (requestCode == 0x4 && data != null){
            Bundle extras = data.getExtras();
            String evaluation = extras.getString("evaluation");
            ResumeBean workBean = workplace.getResumeBean();
            // Only the evaluation field of the view model's ResumeBean is replaced; its other
            // fields stay as they were.
            workBean.setEvaluation(evaluation);
            ArrayList<String> competitive = extras.getStringArrayList("competitive");
            // The "competitive" list must be present here; clearing before addAll replaces the
            // tags rather than appending to them.
            tagList.clear();
            tagList.addAll(competitive);
            workplace.setTagList(tagList);
            workplace.setResumeBean(workBean);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Runs on any exit that goes through finish, including a back press, so the caller gets
        // the possibly updated personal record with result code 0x6.
        Intent intent = new Intent();
        intent.putExtra("personal",workplace.getPersonalBeen());
        setResult(0x6,intent);
        super.finish();
    }
}
