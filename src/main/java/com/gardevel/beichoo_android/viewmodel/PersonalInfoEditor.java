/*
 * Backs the profile-completion screen. Name, school and company/job are edited in two reusable
 * dialogs whose callbacks arrive in submit and doubleSubmit, and the location is picked in a
 * separate activity. Each accepted edit updates personalBeen and is sent through UserInfoApi.
 * Results come back to onSuccess and onFailure keyed by a request tag, which set the name and
 * location save flags and copy saved values into UserPrefs. toMainActivity lets the user continue
 * only when name and location are set and both saves have been confirmed.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.PerfectInformationBinding;
import com.gardevel.beichoo_android.customview.DoubleInputDialog;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.customview.callback.DoubleDialogCallback;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.DoubleInputDialogModel;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.DialogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;

import java.util.HashMap;

public class PersonalInfoEditor extends BaseObservable implements DoubleDialogCallback, DialogCallback, RequestCallback2 {
    /**
     * Used as the request tag for the company/job update and matched again in onSuccess and
     * onFailure.
     */
    public static final String COMPANY_JOB_KEY="CJ";
    private BaseActivity activity;
    private PerfectInformationBinding binding;
    private PersonalBeen personalBeen;
    /**
     * One single-field dialog and one two-field dialog, each with its own model. The models
     * receive this object, so their submit and dismiss actions call back here.
     */
    private InputDialogModel singleFieldPanel;
    private EditDialog singleFieldDialog;
    private DoubleInputDialogModel twoFieldPanel;
    private DoubleInputDialog twoFieldDialog;
    private UserPrefs userPrefs;
    public UserInfoApi userApi;
    /**
     * Both flags start false and become true only when the server confirms the matching save. A
     * failure sets them back to false.
     */
    private boolean nameUpdated, locationUpdated;
    public PersonalInfoEditor(BaseActivity activity, PerfectInformationBinding binding) {
        userPrefs = new UserPrefs();
        nameUpdated = false;
        locationUpdated = false;
        this.activity = activity;
        this.binding = binding;
        // Passing this as the callback sends every request result to onSuccess or onFailure.
        userApi = new UserInfoApi(this, this.activity);
        personalBeen = new PersonalBeen();
        singleFieldPanel = new InputDialogModel(this);
        singleFieldDialog = new EditDialog(this.activity, R.style.customDialog, singleFieldPanel);
        twoFieldPanel = new DoubleInputDialogModel(this);
        twoFieldDialog = new DoubleInputDialog(this.activity, R.style.customDialog, twoFieldPanel);
    }

    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    public void setPersonalBeen(PersonalBeen personalBeen) {
        this.personalBeen = personalBeen;
        notifyPropertyChanged(125);
    }

    public void editPhoto(View view) {
        DialogUtils.showPickPhotoBottomDialog(activity);
    }

    public void editName(View view) {
        String title = activity.getResources().getString(R.string.name);
        singleFieldPanel.setTitle(title);
        singleFieldPanel.setTvKey(title);
        singleFieldPanel.setHintValue(activity.getResources().getString(R.string.please_write));
        // The dialog opens filled with the current name.
        singleFieldPanel.setEtValue(personalBeen.getName());
        singleFieldDialog.show();
    }

    public void editSchool(View view) {
        String school = personalBeen.getSchool();
        String major = personalBeen.getMajor();
        // The title set here is what doubleSubmit compares against to pick the school branch.
        twoFieldPanel.setTitle(activity.getString(R.string.school));
        twoFieldPanel.setFTvKey(activity.getString(R.string.university));
        twoFieldPanel.setFHintValue(activity.getString(R.string.please_write));
        twoFieldPanel.setFEtValue(school);
        twoFieldPanel.setSTvKey(activity.getString(R.string.major));
        twoFieldPanel.setSHintValue(activity.getString(R.string.please_write));
        twoFieldPanel.setSEtValue(major);
        twoFieldDialog.show();
    }

    public void editCompany(View view) {
        String company = personalBeen.getHr_company();
        String role = personalBeen.getHr_job();
        // This title selects the company/job branch in doubleSubmit.
        twoFieldPanel.setTitle(activity.getString(R.string.company_job));
        twoFieldPanel.setFTvKey(activity.getString(R.string.company));
        twoFieldPanel.setFHintValue(activity.getString(R.string.please_write));
        twoFieldPanel.setFEtValue(company);
        twoFieldPanel.setSTvKey(activity.getString(R.string.job));
        twoFieldPanel.setSHintValue(activity.getString(R.string.please_write));
        twoFieldPanel.setSEtValue(role);
        twoFieldDialog.show();
    }

    public void editLocation(View view) {

        // Opens the city picker for a result with request code 7, passing the current location as
        // the "city" extra.
        Intent intent = new Intent(activity, WorkCityActivity.class);
        intent.putExtra("city", personalBeen.getLocation());
        activity.startActivityForResult(intent, 7);
    }

    /**
     * 完善个人信息页面
     */
    public void toMainActivity(View v) {
        // Each missing-field case gets its own message. The save flags are checked only when both
        // name and location are set.
        if (personalBeen.getLocation() == null || personalBeen.getName() == null) {
            if (personalBeen.getName() == null && personalBeen.getLocation() == null) {
                ToastUtils.showShortToast(activity, "请填写姓名和所在地");
            } else if (personalBeen.getLocation() == null) {
                ToastUtils.showShortToast(activity, "请填写所在地");
            } else {
                ToastUtils.showShortToast(activity, "请填写姓名");
            }
        } else {
            // Having local values is not enough; both saves must have succeeded. On success the
            // guide flag is cleared and MainActivity replaces this screen.
            if (nameUpdated == true && locationUpdated == true) {
                userPrefs.setINFO_GUIDE(false);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                ToastUtils.showShortToast(activity, "信息修改失败请重新填写信息");
            }
        }

    }

    @Override
    public void submit() {
        String name = singleFieldDialog.getTxt();
        name = name != null ? name.trim() : name;
        // Blank or whitespace-only input is rejected and the dialog stays open. The trimmed text
        // is stored.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(activity, "姓名不能为空");
        } else {
            personalBeen.setName(name);
            notifyPropertyChanged(125);
            singleFieldDialog.dismiss();
            // The "name" tag is what onSuccess matches to set nameUpdated and store the name.
            userApi.modifyUserInfo("name", personalBeen.getName());
        }
    }

    @Override
    public void dismiss() {
        singleFieldDialog.dismiss();
    }

    @Override
    public void doubleSubmit() {
        String title = twoFieldPanel.getTitle();
        String firstString = twoFieldDialog.getFirstTxt();
        String secondString = twoFieldDialog.getSecondTxt();
        // Each field is trimmed, and an empty result becomes null, so "" and "   " both count as
        // not given. For example, " Acme " becomes "Acme".
        firstString = firstString != null ? firstString.trim() : null;
        firstString = firstString != null && firstString.equals("") ? null : firstString;
        secondString = secondString != null ? secondString.trim() : null;
        secondString = secondString != null && secondString.equals("") ? null : secondString;
        // The company/job dialog and the school dialog are handled. For any other title nothing
        // is saved and the dialog stays open.
        if (title.equals(activity.getString(R.string.company_job))) {
            // One of the two fields may be missing. The edit is rejected only when both are
            // missing or either is longer than 20 characters.
            if (firstString == null && secondString == null) {
                ToastUtils.showLongToast(activity, "公司名或职位不能为空");
            } else if (firstString != null && firstString.length() > 20) {
                ToastUtils.showLongToast(activity, "公司名最多20个字");
            } else if (secondString != null && secondString.length() > 20) {
                ToastUtils.showLongToast(activity, "职位名最多10个字");
            } else {
                personalBeen.setHr_company(firstString);
                personalBeen.setHr_job(secondString);
                // Storing comes first because updateCompanyJobDisplay reads the values back from
                // personalBeen.
                updateCompanyJobDisplay();//先修改显示再关闭对话框
                twoFieldDialog.dismiss();
            }
        } else if (title.equals(activity.getString(R.string.school))) {
            // School and major are stored and sent as given; one not given is sent as "".
            personalBeen.setSchool(firstString);
            personalBeen.setMajor(secondString);
            notifyPropertyChanged(125);
            HashMap<String,String> data=new HashMap<>();
            data.put("school",firstString == null ? "" : firstString);
            data.put("major",secondString == null ? "" : secondString);
            userApi.modifyUserInfo(data);
            twoFieldDialog.dismiss();
        }
    }

    /**
     * Shows "company/job" when both are set, or otherwise whichever one is set, and sends both
     * fields under COMPANY_JOB_KEY with the missing one as "". For example, company "Acme" with no
     * job shows "Acme" and sends hr_job "". When both are null, nothing is shown or sent.
     */
    private void updateCompanyJobDisplay() {
        String company = personalBeen.getHr_company();
        String companyJob = personalBeen.getHr_job();
        if (company == null && companyJob != null) {
            // The hint is cleared before the text is set.
            binding.companyText.setHint(null);
            binding.companyText.setText(companyJob);
            HashMap<String,String> data=new HashMap<>();
            data.put("hr_company","");
            data.put("hr_job",companyJob);
            userApi.modifyUserInfo(COMPANY_JOB_KEY,data);
        } else if (company != null && companyJob == null) {
            binding.companyText.setHint(null);
            binding.companyText.setText(company);
            HashMap<String,String> data=new HashMap<>();
            data.put("hr_company",company);
            data.put("hr_job","");
            userApi.modifyUserInfo(COMPANY_JOB_KEY ,data);
        } else if (company != null && companyJob != null) {
            binding.companyText.setHint(null);
            binding.companyText.setText(company + "/" + companyJob);
            HashMap<String,String> data=new HashMap<>();
            data.put("hr_company",company);
            data.put("hr_job",companyJob);
            userApi.modifyUserInfo(COMPANY_JOB_KEY,data);
        }
    }



    @Override
    public void doubleDismiss() {
        twoFieldDialog.dismiss();
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // A confirmed name save is copied into UserPrefs and sets the flag that toMainActivity
        // checks.
        if (tag.equals("name")) {
            UserPrefs userPrefs = new UserPrefs();
            userPrefs.setName(personalBeen.getName());
            nameUpdated = true;
        } else if ("upPortrait".equals(tag)) {
            // A successful portrait upload starts a fetch tagged "portrait", whose result is the
            // portrait URL.
            userApi.getInformation("portrait");
        } else if ("portrait".equals(tag)) {
            UserPrefs userPrefs = new UserPrefs();
            String url = (String) data;
            try {
                // Keeps the text before "?" and then the piece after the first "com/". For
                // example, a value ending in "com/p/q.jpg?s=1" stores "p/q.jpg". A value without
                // "com/" makes the index fail, and the whole URL is stored instead.
                String portraitPath = url.split("[?]")[0].split("com/")[1];
                userPrefs.setPortrait(portraitPath);
            } catch (Exception e) {
                userPrefs.setPortrait(url);
            }
        } else if (tag.equals("location")) {
           locationUpdated = true;
        } else if(tag.equals(COMPANY_JOB_KEY)){
            // The prefs copy takes the values from personalBeen, not from the response.
            UserPrefs userPrefs = new UserPrefs();
            userPrefs.setCompanyName(personalBeen.getHr_company());
            userPrefs.setJob(personalBeen.getHr_job());
        }
    }

    /**
     * Sends whatever location personalBeen holds under the "location" tag, so the result sets or
     * clears locationUpdated.
     */
    public void changeCity() {
        userApi.modifyUserInfo("location", personalBeen.getLocation());
    }

    @Override
    public void onFailure(String tag, Object data) {
        // Name, location and company/job failures are reported. Failures for other tags are
        // ignored.
        if (tag.equals("name")) {
            nameUpdated = false;
            ToastUtils.showShortToast(activity, "姓名修改失败");
        } else if (tag.equals("location")) {
            locationUpdated = false;
            ToastUtils.showShortToast(activity, "所在地修改失败");
        } else if (tag.equals(COMPANY_JOB_KEY)) {
            ToastUtils.showShortToast(activity, "公司职位修改失败");
        }
    }
}
