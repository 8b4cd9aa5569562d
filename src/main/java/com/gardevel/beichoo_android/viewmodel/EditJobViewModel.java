/*
 * Backs a form for editing an existing job posting held in a MyJobDetails bean. On construction it
 * asks CompanyApi for the company name and industry, and onSuccess writes them into the bean. Text
 * fields go through one shared EditDialog whose model is filled per field before show(), and
 * submit() routes the typed text by the dialog title. Wheel pickers write salary, degree and
 * experience straight into the bean, while company, category, description and address come from
 * activities started for a result. releaseJob validates the bean, sends it and closes the
 * activity.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.request.JobPostApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.MyCompanyActivity;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveJobActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;

import java.util.ArrayList;

public class EditJobViewModel extends BaseObservable implements DialogCallback, RequestCallback2 {
    private Activity activity;
    private MyJobDetails bean;
    /**
     * Given this object as its RequestCallback2, so the company_info reply is handled in
     * onSuccess.
     */
    private CompanyApi companyInfoModel;
    /**
     * Built without a callback, so upload results are not reported here; releaseJob closes the
     * activity right after sending.
     */
    private JobPostApi model;
    /**
     * One dialog model serves every text field, so each opener sets the fields it needs and the
     * input type must be reset after each use.
     */
    private final InputDialogModel inputDialogData;
    private final EditDialog inputDialog;

    public EditJobViewModel(Activity activity, MyJobDetails bean) {
        this.activity = activity;
        this.bean = bean;
        companyInfoModel = new CompanyApi(activity, this);
        model = new JobPostApi(this.activity);
        inputDialogData = new InputDialogModel(this);
        inputDialog = new EditDialog(this.activity, R.style.customDialog, inputDialogData);
        ArrayList<String> params = new ArrayList<>();
        params.add("company_name");
        params.add("industry");
        // Asks only for the name and industry fields; onSuccess copies both into the bean.
        companyInfoModel.getCompanyInfo(params);
    }

    public void fillCompanyName(View view) {
//        填写公司名称
        Intent intent = new Intent(activity, MyCompanyActivity.class);
        activity.startActivityForResult(intent, 19);
    }

    public void fillDeliverEmail(View view) {
//        填写投递邮箱
        inputDialogData.setTitle(activity.getString(R.string.deliver_mail));
        inputDialogData.setEtValue(bean.getCompany_email());
        inputDialogData.setHintValue(activity.getString(R.string.please_write));
        // The email input type stays on the shared model until submit or dismiss resets it to
        // plain text.
        inputDialogData.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputDialogData.setTvKey(activity.getString(R.string.deliver_mail));
        inputDialog.show();
    }

    @Bindable
    public MyJobDetails getBean() {
        return bean;
    }

    public void setBean(MyJobDetails bean) {
        this.bean = bean;
        notifyPropertyChanged(13);
    }

    /**
     * Sets no input type, so it depends on submit or dismiss having reset the type after any
     * earlier email entry.
     */
    public void pickPostName(View view) {
//        填写职位名称
        inputDialogData.setTitle(activity.getString(R.string.post_name));
        inputDialogData.setEtValue(bean.getName());
        inputDialogData.setHintValue(activity.getString(R.string.please_write));
        inputDialogData.setTvKey(activity.getString(R.string.post_name));
        inputDialog.show();
    }

    public void pickSalary(View view) {
//        选择薪水
        SingleWheelPicker.createSingleWheel(activity,
                ArrayUtils.array2List(activity.getResources().getStringArray(R.array.want_salary)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = SingleWheelPicker.getSingleSelect();
                        // A range such as 5k-8k splits into a from value of 5k and a to value of
                        // 8k.
                        if (selected.contains("-")) {
                            String[] salary = selected.split("-");
                            bean.setSalary_from(salary[0]);
                            bean.setSalary_to(salary[1]);
                        } else if (selected.contains("以上")) {
                            // Drops the two-character suffix, so an entry such as 20k以上 becomes a
                            // lower bound of 20k with an empty upper bound; the 以下 branch does the
                            // reverse for an upper bound.
                            selected = selected.substring(0, selected.length() - 2);
                            bean.setSalary_from(selected);
                            bean.setSalary_to("");
                        } else if (selected.contains("以下")) {
                            selected = selected.substring(0, selected.length() - 2);
                            bean.setSalary_from("");
                            bean.setSalary_to(selected);
                        }
                        // Re-sets the same bean to notify bindings; an entry that matches none of
                        // the three patterns leaves the salary unchanged but still notifies.
                        setBean(bean);
                        SingleWheelPicker.dismiss();
                    }
                });
    }

    public void pickEdu(View view) {
//        选择学历
        SingleWheelPicker.createSingleWheel(activity,
                ArrayUtils.array2List(activity.getResources().getStringArray(R.array.degree_from_array)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = SingleWheelPicker.getSingleSelect();
                        // The picker's 不限 entry is stored as 其他 instead of as shown.
                        if(selected.equals("不限")) selected = "其他";
                        bean.setDegree_from(selected);
                        setBean(bean);
                        SingleWheelPicker.dismiss();
                    }
                });
    }

    public void pickExperience(View view) {
//        选择工作经验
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
        // The type extra names the field being edited, and the current description goes along as
        // the starting text.
        intent.putExtra("type", "release_post_info");
        intent.putExtra("content", bean.getInfo());
        activity.startActivityForResult(intent, 0);
    }

    public void fillAddress(View view) {
//        填写地址
        Intent intent = new Intent(activity, MapActivity.class);
        // Shares request code 0 with fillJobDescription, so the two results cannot be told apart
        // by request code alone.
        activity.startActivityForResult(intent, 0);
    }

    public void releaseJob(View view) {
//        提交表单
        // 1. check input
        if (TextUtils.isEmpty(bean.getCompany_name())) {
            ToastUtils.showShortToast(activity, "请填写公司名");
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
        // Measured with String.length(), in UTF-16 units: a 49-character description is rejected
        // and a 50-character one passes.
        if (bean.getInfo().length() < 50) {
            ToastUtils.showShortToast(activity, "职位描述不能少于50字");
            return;
        }
        if (TextUtils.isEmpty(bean.getCompany_email())) {
            ToastUtils.showShortToast(activity, "请填写简历投递邮箱");
            return;
        }
        // 2. submit
        model.uploadPostEdit(bean);
        model.savePartJobInfo(bean.getCompany_name(),
                bean.getAddress(), bean.getLatitude(),
                bean.getLongitude(), bean.getArea(), bean.getCompany_email());
        activity.finish();
    }

    /**
     * dialog回调函数
     */
    @Override
    public void submit() {
        String inputText = inputDialog.getTxt();
        // Dispatch compares the dialog title with these literals, so titles taken from string
        // resources must hold exactly this text; a title that matches no case stores nothing and
        // the dialog still closes.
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
                    // Returning here keeps the dialog open with the email input type so the user
                    // can correct the address.
                    return;
                }
                break;
        }
        setBean(bean);
        inputDialog.dismiss();
        // Resets the shared model so the next field opened does not inherit the email keyboard.
        inputDialogData.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void pickPostKind(View view) {
//        选择求职种类
        Intent intent = new Intent(activity, ObjectiveJobActivity.class);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    public void dismiss() {
        inputDialog.dismiss();
        // Cancelling resets the input type in the same way as a successful submit.
        inputDialogData.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onSuccess(String taskName, Object data) {
        // Only the company_info reply is handled; other task names and every failure are ignored.
        if ("company_info".equals(taskName)) {
            CompanyBean companyInfo = (CompanyBean) data;
            String name = companyInfo.getName();
            String industry = companyInfo.getIndustry();
            bean.setCompany_name(name);
            bean.setIndustry(industry);
            // The bean is changed in place, so this explicit notify with setBean's property id is
            // what refreshes its bindings.
            notifyPropertyChanged(13);
        }
    }

    @Override
    public void onFailure(String taskName, Object data) {

    }
}
