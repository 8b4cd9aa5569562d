/*
 * Adds or edits one resume entry. The "type" picks one of three setups of an
 * ExperienceEditViewModel, each with its own labels and hints. The model is filled from the "bean"
 * only when the bean's class matches that type. setPeriod and setInfo copy the bean's dates and
 * description into the model, and the text editor's answer comes back through setInfo too. The
 * save button calls modResume or uploadResume, depending on the modify flag fixed in onCreate.
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ShowWorkActivityBinding;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;
import com.gardevel.beichoo_android.viewmodel.ExperienceEditViewModel;

import java.util.List;

/**
 * Adds or edits one resume entry: a work experience, a project or an education (extra "type").
 * With a "bean" and its "index" the entry is edited in place, otherwise a new one is added; the
 * view model answers result 3 once the server has it.
 */
public class ShowWorkActivity extends BaseActivity {
    private ExperienceEditViewModel edit;
    /**
     * Set once in onCreate and read by the save click to choose between updating an entry and
     * adding a new one.
     */
    private int index;
    private boolean modify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowWorkActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.show_work_activity);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // A missing type means a work experience. Any unknown type also takes the default branch,
        // but its own string is still passed to the model.
        if (type == null) {
            type = "work_experience";
        }
        Parcelable bean = intent.getParcelableExtra("bean");
        index = intent.getIntExtra("index", -1);
        // Both are needed to edit in place. For example, a bean sent without "index" gives -1, so
        // modify is false and save uploads a new entry.
        modify = bean != null && index >= 0;

        switch (type) {
            case "education_experience":
                // An education passes an empty content label, because its second row is the major.
                edit = new ExperienceEditViewModel(this, getString(R.string.university), "",
                        getString(R.string.input_school), type);
                edit.setKeySecond(getString(R.string.major));
                // no description for an education: the major row shows instead
                edit.setVisibleContent(View.GONE);
                // Only a bean of the matching class fills the fields; any other bean leaves them
                // empty.
                if (bean instanceof EducationBean) {
                    EducationBean education = (EducationBean) bean;
                    edit.setEditName(education.getUniversity());
                    edit.setValueSecond(education.getMajor());
                    setPeriod(education.getPeriod());
                }
                break;
            case "project_experience":
                edit = new ExperienceEditViewModel(this, "项目名称", "项目描述", "请输入项目名称", type);
                edit.setHint("请填写项目描述");
                if (bean instanceof ProjectBean) {
                    ProjectBean project = (ProjectBean) bean;
                    edit.setEditName(project.getProject());
                    setInfo(project.getDetails());
                    setPeriod(project.getPeriod());
                }
                break;
            default:
                edit = new ExperienceEditViewModel(this, getString(R.string.company_name),
                        getString(R.string.work_content), getString(R.string.hint_company), type);
                edit.setHint("请填写工作内容");
                if (bean instanceof ExperienceBean) {
                    ExperienceBean experience = (ExperienceBean) bean;
                    edit.setEditName(experience.getCompany());
                    setInfo(experience.getDetails());
                    setPeriod(experience.getPeriod());
                }
                break;
        }
        binding.setEdit(edit);

        // Back leaves without saving.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.show_work_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modify) {
                    // The clicked view is passed as a TextView, so show_work_save must be one.
                    edit.modResume(index, (TextView) v);
                } else {
                    edit.uploadResume((TextView) v);
                }
            }
        });
    }

    /**
     * Needs at least two items, start then end; a null or shorter list leaves both times unset.
     * For example, ["2015.09", "2019.06"] sets the start to 2015.09 and the end to 2019.06, and
     * any further items are ignored.
     */
    private void setPeriod(List<String> period) {
        if (period != null && period.size() > 1) {
            edit.setStartTime(period.get(0));
            edit.setEndTime(period.get(1));
        }
    }

    private void setInfo(String info) {
        // Null becomes "" so the counter below can take a length.
        edit.setInfo(info == null ? "" : info);
        // The counter is built from the text read back from the model. For example, a
        // 120-character description shows "120/300".
        edit.setTxtLength(edit.getInfo().length() + "/300");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the description written on the text editor
        if (requestCode == 2 && resultCode == 20 && data != null) {
            setInfo(data.getStringExtra("information"));
        }
    }
}
