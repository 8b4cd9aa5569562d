/*
 * Shows the resume page through a ResumeViewModel, which owns the ResumeBean and the adapters for
 * the experience, project and education lists. Editing screens return results by result code.
 * onActivityResult writes each result into that shared bean, notifies the affected adapter, and
 * raises property change 140 so the bound layout redraws. The attached resume is fetched again on
 * every resume, and showing the fragment again also reloads the competitive, evaluation and
 * objective sections.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.binding.ResumeBinding;
import com.gardevel.beichoo_android.dataModel.down.BasicInformationBean;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveBean;
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.resume.edit.ResumeViewModel;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ResumeFragment extends BaseFragment {
    private ResumeViewModel resumePresenter;
    private ResumeBinding binding;
    private FragmentActivity activity;
    private int pendingRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The view is inflated against the activity with no parent. DataBindingUtil.bind then
        // attaches the binding to that existing view.
        View resumeFragment = View.inflate(activity, R.layout.main_myresume_fragment, null);
        binding = DataBindingUtil.bind(resumeFragment);
        resumePresenter = new ResumeViewModel(this,binding);
        binding.setResume(resumePresenter);
        return resumeFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("resume");
        resumePresenter.getEnclosureResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("resume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Every branch changes this same bean instance held by the view model, so no set-back
            // call is made; the notifications alone refresh the view.
            ResumeBean resumeBean = resumePresenter.getResumeBean();
            switch (resultCode) {
                // Code 4 adds the competitive list only when an evaluation string is present. A
                // result without "evaluation" changes nothing, even if it carries a competitive
                // list.
                case 4:
                    //自我评价、岗位优势
                    String evaluation = data.getStringExtra("evaluation");
                    ArrayList<String> competitiveList = data.getStringArrayListExtra("competitive");
                    if (evaluation != null) {
                        resumePresenter.addCompetitiveList(competitiveList);
                        resumeBean.setEvaluation(evaluation);
                        resumePresenter.notifyPropertyChanged(140);
                    }
                    break;
                case 5:
                    //基本信息(头像，性别，经验，学历)
                    BasicInformationBean basicBean = data.getParcelableExtra("basicInformation");
                    if (basicBean != null) {
                        // Code 5 copies the portrait, name, age, university, major, degree,
                        // seniority and gender straight onto the resume.
                        resumeBean.setResume_portrait(basicBean.getPortrait());

                        ObjectiveBean objective = resumeBean.getObjective();
                        // The status belongs to the objective sub-object. If the resume has none
                        // yet, one is created and attached, so the returned status is still kept.
                        if (objective == null) {
                            objective = new ObjectiveBean();
                            resumeBean.setObjective(objective);
                        }
                        objective.setStatus(basicBean.getStatus());
                        resumeBean.setName(basicBean.getName());
                        resumeBean.setAge(basicBean.getAge());
                        resumeBean.setUniversity(basicBean.getUniversity());
                        resumeBean.setMajor(basicBean.getMajor());
                        resumeBean.setDegree(basicBean.getDegree());
                        resumeBean.setSeniority(basicBean.getSeniority());
                        resumeBean.setGender(basicBean.getGender());
                        resumePresenter.notifyPropertyChanged(140);
                    }
                    break;
                case 3:
                    //全能接受者(经验，项目，教育)
                    Parcelable addAndEdit = data.getParcelableExtra("bean");
                    if (addAndEdit != null) {
                        // -2 is the fallback when the "index" extra is missing, so such a result
                        // is dropped and the super call below is skipped. -1 appends a new entry;
                        // any other value replaces the entry at that position.
                        int index = data.getIntExtra("index", -2);
                        if (index == -2) {
                            LogUtils.getLogger().e("index越界");
                            return;
                        }
                        // The concrete bean type picks the list and the adapter. For example, a
                        // ProjectBean with index 2 replaces the third project and refreshes only
                        // the project adapter. A bean of any other type still triggers the
                        // property change.
                        if (addAndEdit instanceof ExperienceBean) {
                            //工作经验
                            if (index == -1) {
                                resumeBean.getExperiences().add((ExperienceBean) addAndEdit);
                            } else {
                                resumeBean.getExperiences().set(index, (ExperienceBean) addAndEdit);
                            }
                            resumePresenter.getWorkExperienceAdapter().notifyDataSetChanged();
                        } else if (addAndEdit instanceof ProjectBean) {
                            //项目经验
                            if (index == -1) {
                                resumeBean.getProjects().add((ProjectBean) addAndEdit);
                            } else {
                                resumeBean.getProjects().set(index, (ProjectBean) addAndEdit);
                            }
                            resumePresenter.getProjectExperienceAdapter().notifyDataSetChanged();
                        } else if (addAndEdit instanceof EducationBean) {
                            //教育经历
                            if (index == -1) {
                                resumeBean.getEducations().add((EducationBean) addAndEdit);
                            } else {
                                resumeBean.getEducations().set(index, (EducationBean) addAndEdit);
                            }
                            resumePresenter.getEducationExperienceAdapter().notifyDataSetChanged();
                        }
                        resumePresenter.notifyPropertyChanged(140);
                    }
                    break;
            }
        }
        // Super runs after the handling, including for null data and unmatched result codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Showing the fragment refetches the attached resume, as onResume does, and also
            // requests only the three named sections of the resume.
            resumePresenter.getEnclosureResume();
            ArrayList<String> list = new ArrayList<>();
            list.add("competitive");
            list.add("evaluation");
            list.add("objective");
            resumePresenter.getMyResumeModel().getResume(list);
        }
    }
}
