/*
 * Edits a job-seeking intention from inside a fragment. Four bindable values (function, salary,
 * industry, location) start with defaults and are changed through a wheel picker or through other
 * screens opened for a result. Every edit entry point first sends users whose MyApplication.token
 * is empty to LoginActivity instead. addObjective validates the four values and posts them through
 * IntentionApi; the RequestCallback2 methods then re-enable the tapped view, and on success the
 * code records that an intention exists and asks MainActivity to swap its fragment.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.request.IntentionApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.LoginActivity;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveJobActivity;
import com.gardevel.beichoo_android.view.me.activity.PurposeProfessionActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JobIntentionViewModel extends BaseObservable implements
        RequestCallback2 {

    private Fragment fragment;
    private Activity activity;
    private View view;
    /**
     * function starts empty, so addObjective refuses to submit until it has been set; the other
     * three defaults pass validation.
     */
    private String function = "";
    private String salary = "不限";
    private String industry = "不限";
    private String location = "杭州";
    private UserPrefs helper = new UserPrefs();
    private IntentionApi apiClient;
    private ArrayList<String> salaryOptions;

    @Bindable
    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
        notifyPropertyChanged(65);
    }

    @Bindable
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
        notifyPropertyChanged(148);
    }

    @Bindable
    public String getIndustry() {
        return industry;
    }

    @Bindable
    public void setIndustry(String industry) {
        this.industry = industry;
        notifyPropertyChanged(84);
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyPropertyChanged(104);
    }

    public JobIntentionViewModel(Fragment fragment) {
        this.fragment = fragment;
        // The API gets this object as its callback, so addObjective's result arrives in onSuccess
        // or onFailure below.
        this.apiClient = new IntentionApi(this.fragment.getContext(), this);
        // The fragment must already be attached here, since getActivity() returns null otherwise,
        // and the toast and the replaceFragment call later rely on this reference.
        this.activity = this.fragment.getActivity();
    }

    public void toJob(View view) {
        // When not logged in, LoginActivity is opened with a plain start, so nothing comes back to
        // the fragment; when logged in, the job picker is opened for a result with request code 9.
        if(MyApplication.token.equals("")){
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }else {
            Intent intent = new Intent(fragment.getActivity(), ObjectiveJobActivity.class);
            fragment.startActivityForResult(intent, 9);
        }
    }

    public void editSalary(View view) {
        if(MyApplication.token.equals("")){
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }else {
            // The salary labels are read from the resource array on first use and reused on later
            // taps.
            if (salaryOptions == null) {
                salaryOptions = ArrayUtils.array2List(fragment.getActivity().getResources().getStringArray(R.array.want_salary));
            }
            // 初始化滚轮选择器
            SingleWheelPicker.createSingleWheel(fragment.getContext(), salaryOptions,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Takes the picker's current selection as the new salary, which
                            // notifies the binding, then closes the picker.
                            setSalary(SingleWheelPicker.getSingleSelect());
                            SingleWheelPicker.dismiss();
                        }
                    }, 0);
        }
    }

    public void selectCity(View view) {
        if(MyApplication.token.equals("")){
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }else {
            Intent intent = new Intent(fragment.getActivity(), WorkCityActivity.class);
            fragment.startActivityForResult(intent, 7);
        }
    }

    public void editIndustry(View view) {
        if(MyApplication.token.equals("")){
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }else {
            Intent intent = new Intent(fragment.getActivity(), PurposeProfessionActivity.class);
            fragment.startActivityForResult(intent, 10);
        }
    }

    public void addObjective(View view) {
        // The view stays disabled until a callback or the validation failure re-enables it, so
        // repeated taps cannot send duplicate requests while one is pending.
        view.setClickable(false);
        JSONObject jsonObject = new JSONObject();

        // All four values must be non-empty; for example, with function still "" only the toast
        // shows and the view is made clickable again.
        if (!"".equals(salary) && !"".equals(location) && !"".equals(industry) && !"".equals(function)) {
            try {
                jsonObject.put("salary", salary);
                jsonObject.put("location", location);
                jsonObject.put("industry", industry);
                jsonObject.put("function", function);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            apiClient.addObjective(jsonObject);
            // Saved so the callbacks know which view to re-enable.
            this.view = view;
        } else {
            ToastUtils.showShortToast(activity, R.string.objective_item_null);
            view.setClickable(true);
        }
    }

    @Override
    public void onSuccess(String type, Object data) {
        view.setClickable(true);
        // Records in both the in-memory global and the saved preferences that an intention exists;
        // afterwards the host, which must be a MainActivity for the cast, replaces its fragment.
        MyApplication.intentions = 1;
        helper.setINTENTIONS(1);
        ((MainActivity) activity).replaceFragment();
    }

    @Override
    public void onFailure(String type, Object data) {
        // Only the clickable state is restored; the entered values stay, so the user can retry.
        view.setClickable(true);
        ToastUtils.showShortToast(activity, R.string.fail_upload);
    }
}
