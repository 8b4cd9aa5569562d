/*
 * Loads one delivered resume by its delivery id and shows it in four lists: work experience,
 * projects, education and competitive tags. The constructor creates the lists, wraps each one in
 * an adapter, then requests the resume. onSuccess appends the reply's entries and refreshes the
 * adapters, and it hides the tag section when there are no tags; a failed load also hides it. The
 * class also drives a one-field email dialog: forwardResumeDialog shows it, and submit sends the
 * resume to the entered address through ForwardResumeApi, with owner null until setOwner is
 * called.
 */
package com.gardevel.beichoo_android.viewmodel.others;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.ForwardResumeApi;
import com.gardevel.beichoo_android.request.OtherResumeApi;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.OtherResumeBinding;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherResumeModel extends BaseObservable implements DialogCallback, RequestCallback2 {

    private ResumeBean resume;
    private OtherResumeApi resumeLoader;
    private BaseActivity activity;
    private String deliveryId;
    private EditDialog dialog;
    private OtherResumeBinding binding;

    /**
     * initAdapters wraps each list in its adapter, so replies are appended here and never swap the
     * list objects.
     */
    private ArrayList<ExperienceBean> workExperiences;
    private ArrayList<ProjectBean> projects;
    private ArrayList<EducationBean> educations;
    private ArrayList<String> competitiveList;


    private LinearLayoutManager workManager;
    private LinearLayoutManager projectManager;
    private LinearLayoutManager educationManager;
    private LinearLayoutManager tagManager;


    private BaseRecyclerAdapter<EducationBean> educationAdapter;
    private BaseRecyclerAdapter<ProjectBean> projectAdapter;
    private BaseRecyclerAdapter<ExperienceBean> workAdapter;
    private BaseRecyclerAdapter<String> tagAdapter;


    private ForwardResumeApi forwarder;
    private InputDialogModel inputDialogModel;
    private String email;
    private String owner;

    @Bindable
    public BaseRecyclerAdapter<String> getTagAdapter() {
        return tagAdapter;
    }

    public LinearLayoutManager getTagManager() {
        return tagManager;
    }

    @Bindable
    public LinearLayoutManager getProjectManager() {
        return projectManager;
    }

    @Bindable
    public LinearLayoutManager getWorkManager() {
        return workManager;
    }

    @Bindable
    public LinearLayoutManager getEducationManager() {
        return educationManager;
    }

    @Bindable
    public BaseRecyclerAdapter<ProjectBean> getProjectAdapter() {
        return projectAdapter;
    }

    @Bindable
    public BaseRecyclerAdapter<ExperienceBean> getWorkAdapter() {
        return workAdapter;
    }

    @Bindable
    public BaseRecyclerAdapter<EducationBean> getEducationAdapter() {
        return educationAdapter;
    }

    @Bindable
    public ResumeBean getResumeBean() {
        return resume;
    }

    public void setResumeBean(ResumeBean resume) {
        this.resume = resume;
        notifyPropertyChanged(140);
    }


    public void forwardResumeDialog() {
        dialog.show();
    }

    /**
     * The lists exist before initAdapters wraps them, and the resume request starts last, so all
     * four adapters exist when the reply arrives.
     */
    public OtherResumeModel(BaseActivity activity, String deliveryId, OtherResumeBinding binding) {
        this.activity = activity;
        this.deliveryId = deliveryId;
        this.binding = binding;
        workExperiences = new ArrayList<>();
        educations = new ArrayList<>();
        projects = new ArrayList<>();
        competitiveList = new ArrayList<>();
        forwarder = new ForwardResumeApi(this.activity, this);
        // Title 转发邮箱 ("forward email"), hint 请输入常用邮箱 ("enter your usual email"), key text 常用邮箱
        // ("usual email"), and no starting value.
        inputDialogModel = new InputDialogModel(this, "转发邮箱", "请输入常用邮箱", "常用邮箱", null);


        dialog = new EditDialog(this.activity, R.style.customDialog, inputDialogModel);
        initAdapters();
        resumeLoader = new OtherResumeApi(this, this.activity);
        resumeLoader.getOtherResume(deliveryId);
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    private void initAdapters() {
        workAdapter = new BaseRecyclerAdapter<>(R.layout.other_workexperience_item, 181, workExperiences);
        projectAdapter = new BaseRecyclerAdapter<>(R.layout.other_projectexperience_item, 128, projects);
        educationAdapter = new BaseRecyclerAdapter<>(R.layout.other_educationexperience_item, 47, educations);
        workManager = new LinearLayoutManager(activity);
        educationManager = new LinearLayoutManager(activity);
        projectManager = new LinearLayoutManager(activity);
        tagAdapter = new BaseRecyclerAdapter<>(R.layout.company_tag_item, 164, competitiveList);
        // Tags scroll horizontally, while the other three lists use the default vertical layout.
        tagManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Only the resume-details reply is handled; any other tag is ignored.
        if (tag.equals("open_delivery_resume_details")) {
            // Assigned directly rather than through setResumeBean, but with the same change id
            // notified.
            resume = (ResumeBean) data;
            notifyPropertyChanged(140);
            // A null or empty section leaves its list and adapter as they were.
            if (resume.getExperiences() != null && resume.getExperiences().size() > 0) {
                workExperiences.addAll(resume.getExperiences());
                workAdapter.notifyDataSetChanged();
            }
            if (resume.getEducations() != null && resume.getEducations().size() > 0) {
                educations.addAll(resume.getEducations());
                educationAdapter.notifyDataSetChanged();
            }
            if (resume.getProjects() != null && resume.getProjects().size() > 0) {
                projects.addAll(resume.getProjects());
                projectAdapter.notifyDataSetChanged();
            }
            // Tags come from converting the competitive text; null or empty text hides the tag
            // section instead.
            if (resume.getCompetitive() != null && resume.getCompetitive().length() > 0) {
                competitiveList.addAll(WelfareUtils.convertWelfare(resume.getCompetitive()));
                tagAdapter.notifyDataSetChanged();
            } else {
                binding.tagLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String tag, Object o) {
        // A failed resume load hides the tag section, and the other lists stay empty.
        if (tag.equals("open_delivery_resume_details")) {
            binding.tagLayout.setVisibility(View.GONE);
        }
    }

    private void forwardResume(JSONObject object) {
        forwarder.forwardResume(object);
    }

    @Override
    public void submit() {
        // The dialog's bound value holds the entered email.
        email = inputDialogModel.getEtValue();
        // An empty entry keeps the dialog open and shows the toast 请输入邮箱 ("please enter an
        // email").
        if (!TextUtils.isEmpty(email)) {
            dialog.dismiss();
            JSONObject object = new JSONObject();
            try {
                // org.json's put removes a key whose value is null, so a null owner leaves that
                // key out of the request.
                object.put("owner", owner);
                object.put("email", email);
                object.put("resume_id", MyApplication.resumeId);
                object.put("delivery_id", deliveryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            forwardResume(object);
        } else {
            ToastUtils.showShortToast(activity, "请输入邮箱");
        }
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
