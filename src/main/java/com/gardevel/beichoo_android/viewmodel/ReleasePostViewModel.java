/*
 * Backs the form for publishing a new job, built on a JobBean that starts from
 * JobPostApi.getLastJobInfo, with defaults for an empty degree, experience or salary. It requests
 * the company name and industry, reuses one EditDialog for the text fields (routed by title in
 * submit), and writes wheel picker choices into the bean. Industry is kept in its own bindable
 * field and copied into the bean only when releaseJob passes validation. After upload, the
 * activity is closed from onSuccess or onFailure of the add_job task rather than right away.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.JobBean;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.request.JobPostApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.MyCompanyActivity;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveJobActivity;
import com.gardevel.beichoo_android.view.me.activity.ReleasePostActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;

import java.util.ArrayList;

public class ReleasePostViewModel extends BaseObservable implements DialogCallback, RequestCallback2 {
    /**
     * Created with this object as its callback, so upload replies reach onSuccess and onFailure.
     */
    private final JobPostApi model;
    private final InputDialogModel inputDialogData;
    private final EditDialog inputDialog;
    private ReleasePostActivity activity;
    private JobBean bean;
    /**
     * Set from the company info reply, required by releaseJob, and copied into the bean only at
     * release.
     */
    private String industry;
    private CompanyApi companyInfoModel;

    public ReleasePostViewModel(ReleasePostActivity activity) {
        this.activity = activity;
        model = new JobPostApi(activity, this);
        companyInfoModel = new CompanyApi(activity, this);
        // The stored job is read directly, so getLastJobInfo must not return null here.
        JobBean bean = model.getLastJobInfo();
        // Only empty fields get defaults, so stored values survive; for example, an empty salary
        // becomes 5k to 8k.
        if (TextUtils.isEmpty(bean.getDegree_from()))
            bean.setDegree_from("本科");
        if (TextUtils.isEmpty(bean.getWork_year()))
            bean.setWork_year("3年以下");
        if (TextUtils.isEmpty(bean.getSalary_from()))
            bean.setSalary_from("5k");
        if (TextUtils.isEmpty(bean.getSalary_to()))
            bean.setSalary_to("8k");
        // The bean is set before the company info request, so onSuccess has a bean to write into.
        setBean(bean);
        ArrayList<String> params = new ArrayList<>();
        params.add("company_name");
        params.add("industry");
        companyInfoModel.getCompanyInfo(params);
        inputDialogData = new InputDialogModel(this);
        inputDialog = new EditDialog(activity, R.style.customDialog, inputDialogData);
    }

    /**
     * 设置提交表单内容的集合
     *
     * @param bean
     */
    public void setBean(JobBean bean) {
        this.bean = bean;
        notifyPropertyChanged(13);
    }

    @Bindable
    public JobBean getBean() {
        return bean;
    }

    @Bindable
    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
        // Industry has its own property id, separate from the bean's, so its bindings refresh
        // independently.
        notifyPropertyChanged(84);
    }

    public void pickPostKind(View view) {
//        激活选择求职种类
        Intent intent = new Intent(activity, ObjectiveJobActivity.class);
        activity.startActivityForResult(intent, 9);
    }

    public void pickPostName(View view) {
//        填写职位名称
        inputDialogData.setTitle(activity.getString(R.string.post_name));
        inputDialogData.setEtValue(bean.getName());
        inputDialogData.setHintValue(activity.getString(R.string.please_write));
        inputDialogData.setTvKey(activity.getString(R.string.post_name));
        inputDialog.show();
    }

    /**
     * Exposes the same JobPostApi instance that uploads and saves the bean.
     */
    public JobPostApi getReleasePostModel() {
        return this.model;
    }

    public void pickEdu(View view) {
//        选择学历
        SingleWheelPicker.createSingleWheel(activity,
                ArrayUtils.array2List(activity.getResources().getStringArray(R.array.degree_from_array)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = SingleWheelPicker.getSingleSelect();
                        // The picker's 不限 entry is stored as 其他.
                        if(selected.equals("不限")) selected = "其他";
                        bean.setDegree_from(selected);
                        setBean(bean);
                        SingleWheelPicker.dismiss();
                    }
                });

    }

    public void fillCompanyName(View view) {
//        填写公司名称
        Intent intent = new Intent(activity, MyCompanyActivity.class);
        activity.startActivityForResult(intent, 19);
    }

    public void pickSalary(View view) {
//        选择薪水
        SingleWheelPicker.createSingleWheel(activity,
                ArrayUtils.array2List(activity.getResources().getStringArray(R.array.pub_salary)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = SingleWheelPicker.getSingleSelect();
                        if (selected.contains("-")) {
                            String[] salary = selected.split("-");
                            bean.setSalary_from(salary[0]);
                            bean.setSalary_to(salary[1]);
                        } else if (selected.contains("以上")) {
                            // Strips the two-character suffix, so an entry such as 20k以上 gives a
                            // from value of 20k and an empty to value; 以下 below does the reverse.
                            selected = selected.substring(0, selected.length() - 2);
                            bean.setSalary_from(selected);
                            bean.setSalary_to("");
                        } else if (selected.contains("以下")) {
                            selected = selected.substring(0, selected.length() - 2);
                            bean.setSalary_from("");
                            bean.setSalary_to(selected);
                        }
                        // An entry matching none of the patterns leaves the salary unchanged but
                        // still notifies.
                        setBean(bean);
                        SingleWheelPicker.dismiss();
                    }
                });
    }

    public void fillAddress(View view) {
//        填写职位地址
        Intent intent = new Intent(activity, MapActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    public void pickExperience(View view) {
//        选择经验
        SingleWheelPicker.createSingleWheel(activity,
                ArrayUtils.array2List(activity.getResources().getStringArray(R.array.filter_job_seniority_array)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = SingleWheelPicker.getSingleSelect();
                        bean.setWork_year(selected);
                        setBean(bean);
                        SingleWheelPicker.dismiss();
                    }
                });

    }

    public void fillJobDescription(View view) {
//        填写职位描述
        Intent intent = new Intent(activity, EditInformationActivity.class);
        intent.putExtra("type", "release_post_info");
        intent.putExtra("content", bean.getInfo());
        // Shares request code 0 with fillAddress, so the request code alone does not identify
        // which screen returned.
        activity.startActivityForResult(intent, 0);
    }

    public void releaseJob(View view) {
//        提交表单
        // 1. check input
        if (TextUtils.isEmpty(bean.getCompany_name())) {
            ToastUtils.showShortToast(activity, "请填写公司名");
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            ToastUtils.showShortToast(activity, "请完善所属行业");
            return;
        }
        if (TextUtils.isEmpty(bean.getFunction())) {
            ToastUtils.showShortToast(activity, "请填写职业类别");
            return;
        }
        if (TextUtils.isEmpty(bean.getName())) {
            ToastUtils.showShortToast(activity, "请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(bean.getAddress())) {
            ToastUtils.showShortToast(activity, "请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(bean.getInfo())) {
            ToastUtils.showShortToast(activity, "请填写职位描述");
            return;
        }
        // Counted with String.length(), in UTF-16 units, so 49 characters fail and 50 pass.
        if (bean.getInfo().length() < 50) {
            ToastUtils.showShortToast(activity, "职位描述不能少于50字");
            return;
        }
        if (TextUtils.isEmpty(bean.getCompany_email())) {
            ToastUtils.showShortToast(activity, "请填写简历投递邮箱");
            return;
        }
        // 2. submit
        view.setClickable(false);
        // Industry lives outside the bean until this point.
        bean.setIndustry(industry);
        model.uploadPost(bean);
        // Marks the upload as started on the activity before either callback closes it.
        activity.setUpload(true);
        model.savePartJobInfo(bean.getCompany_name(),
                bean.getAddress(), bean.getLatitude(),
                bean.getLongitude(), bean.getArea(), bean.getCompany_email());
    }

    public void fillDeliverEmail(View view) {
//        填写投递邮箱
        inputDialogData.setTitle(activity.getString(R.string.deliver_mail));
        inputDialogData.setEtValue(bean.getCompany_email());
        inputDialogData.setHintValue(activity.getString(R.string.please_write));
        // The email type stays on the shared model until submit or dismiss resets it.
        inputDialogData.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputDialogData.setTvKey(activity.getString(R.string.deliver_mail));
        inputDialog.show();
    }

    /**
     * dialog的回调接口
     */
    @Override
    public void submit() {
        String inputText = inputDialog.getTxt();
        // Matching relies on the dialog title equalling these literals; a title that matches none
        // stores nothing and the dialog still closes.
        switch (inputDialogData.getTitle()) {
            case "所在公司":
                bean.setCompany_name(inputText);
                break;
            case "职位类别":
                bean.setFunction(inputText);
                break;
            case "职位名称":
                bean.setName(inputText);
                break;
            case "职位描述":
                bean.setInfo(inputText);
                break;
            case "简历投递邮箱":
                inputText = inputText.trim();
                String regEx = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"; //匹配email
                if (inputText.matches(regEx)) {
                    bean.setCompany_email(inputText);
                } else {
                    ToastUtils.showShortToast(activity, "邮箱错误");
                    // Leaves the dialog open with the email type still set so the user can retry.
                    return;
                }
                break;
        }
        setBean(bean);
        inputDialog.dismiss();
        // Resets the shared model so later fields get a plain text keyboard.
        inputDialogData.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void dismiss() {
        inputDialog.dismiss();
        // Cancelling resets the input type just as submit does.
        inputDialogData.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void saveJobInfo() {
        // Stores the current bean through JobPostApi without the checks that releaseJob applies.
        model.saveJobInfo(bean);
    }

    @Override
    public void onSuccess(String taskName, Object data) {
        if ("company_info".equals(taskName)) {
            CompanyBean companyInfo = (CompanyBean) data;
            String name = companyInfo.getName();
            bean.setCompany_name(name);
            // The name is set inside the bean, so an explicit notify is needed; the industry
            // notifies through setIndustry.
            notifyPropertyChanged(13);
            setIndustry(companyInfo.getIndustry());
        } else if ("add_job".equals(taskName)) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(String taskName, Object data) {
        data.toString();
        // A failed add_job upload closes the screen just as success does; other failures are
        // ignored.
        if ("add_job".equals(taskName)) {
            activity.finish();
        }
    }

    /**
     * 绑定填写公司信息
     *
     * @param view
     * @param fHint
     * @param sHint
     */
    @BindingAdapter({"fhint", "shint"})
    public static void setCompanyHint(TextView view, String fHint, String sHint) {
        // If either hint is empty, the generic hint is shown and existing text is left alone;
        // otherwise fHint becomes the text and sHint only gates the choice, so ("name",
        // "industry") shows name with no hint.
        if (TextUtils.isEmpty(fHint) || TextUtils.isEmpty(sHint)) {
            view.setHint(view.getContext().getString(R.string.release_job_hint));
        } else {
            view.setHint(null);
            view.setText(fHint);
        }
    }
}
