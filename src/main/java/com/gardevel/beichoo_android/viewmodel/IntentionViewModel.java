/*
 * Backs the screen for editing one job intention, held as an IntentionsBean together with its
 * position in the caller's list. The to* methods open picker screens for results, and pickSalary
 * edits the salary in place. addObjective and delObjective either answer the caller directly or go
 * through IntentionApi, whose replies arrive in onSuccess and onFailure. setType must be called
 * before addObjective or delObjective, since both compare type without a null check.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.request.IntentionApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveJobActivity;
import com.gardevel.beichoo_android.view.me.activity.PurposeProfessionActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentionViewModel extends BaseObservable implements RequestCallback2{
    private Activity activity;
    private IntentionsBean intentionsBean;
    private int position;
    private String industry;

    private ArrayList<String> salaryOptions;
    private IntentionApi objectiveRequest;

    private String type;
    private TextView clickableView;

    public IntentionViewModel(Activity activity,int position, IntentionsBean intentionsBean) {
        this.activity=activity;
        this.position=position;
        this.intentionsBean=intentionsBean;
        // A multi-value industry is shortened for display to its first part plus an ellipsis, so
        // a|b|c shows as a...; the full string stays in the bean and is what gets sent. The bean's
        // industry must not be null here.
        if(intentionsBean.getIndustry().indexOf("|")>-1){
            String fullIndustry = intentionsBean.getIndustry();
            setIndustry(fullIndustry.substring(0,fullIndustry.indexOf("|"))+"...");
        }else{
            setIndustry(intentionsBean.getIndustry());
        }
        objectiveRequest=new IntentionApi(activity,this);
    }

    @Bindable
    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
        notifyPropertyChanged(84);
    }

    @Bindable
    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Raises no change notification; type only steers which request is made and which result
        // code onSuccess uses.
        this.type = type;
    }

    @Bindable
    public IntentionsBean getIntentionsBean() {
        return intentionsBean;
    }

    public void setIntentionsBean(IntentionsBean intentionsBean) {
        this.intentionsBean = intentionsBean;
        notifyPropertyChanged(91);
    }

    public void toFunction(View view){
        Intent intent = new Intent(activity, ObjectiveJobActivity.class);
        // This class has no result handling of its own, so the results of request codes 9, 10 and
        // 12 go to the activity.
        activity.startActivityForResult(intent,9);
    }

    public void toIndustry(View view){
        Intent intent = new Intent(activity, PurposeProfessionActivity.class);
        intent.putExtra("industry",intentionsBean.getIndustry());
        activity.startActivityForResult(intent,10);
    }

    public void toCity(View view){
        Intent intent = new Intent(activity, WorkCityActivity.class);
        MobclickAgent.onEvent(activity,"apply_intention_city");
        if(intentionsBean.getLocation()!=null){
            intent.putExtra("city",intentionsBean.getLocation());
        }
        activity.startActivityForResult(intent,12);
    }

    public void pickSalary(View view) {
        MobclickAgent.onEvent(activity,"apply_intention_salary");
        // The options are read from resources once and cached for later opens.
        if(salaryOptions==null){
            salaryOptions= ArrayUtils.array2List(activity.getResources().getStringArray(R.array.want_salary));
        }
        int selectedIndex=0;
        // Preselects the option equal to the current salary: with options A, B, C and salary B the
        // wheel opens at 1, while a null or unlisted salary leaves it at 0.
        for(int j=0;j< salaryOptions.size();j++){
            if(salaryOptions.get(j).equals(intentionsBean.getSalary())){
                selectedIndex=j;
            }
        }
        SingleWheelPicker.createSingleWheel(activity, salaryOptions, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentionsBean.setSalary(SingleWheelPicker.getSingleSelect());
                // The salary changes inside the existing bean, so the same id as setIntentionsBean
                // is raised to refresh views bound to the bean.
                notifyPropertyChanged(91);
                SingleWheelPicker.dismiss();
            }
        },selectedIndex);
    }

    public void addObjective(TextView clickableView) {
        JSONObject paramsObject=new JSONObject();
        String salary=intentionsBean.getSalary();
        String location=intentionsBean.getLocation();
        String industry=intentionsBean.getIndustry();
        String function=intentionsBean.getFunction();
        // If any of the four fields is empty, only a toast is shown, no request is made and the
        // view stays clickable.
        if(TextUtils.isEmpty(salary)  ||TextUtils.isEmpty(location)||TextUtils.isEmpty(industry) ||TextUtils.isEmpty(function)){
            ToastUtils.showShortToast(activity,R.string.objective_item_null);
        }else{
            this.clickableView=clickableView;
            // Disabled before sending so repeated taps start no second request; onSuccess and
            // onFailure turn it back on.
            clickableView.setClickable(false);
            try {
                paramsObject.put("salary", salary);
                paramsObject.put("location",location);
                paramsObject.put("industry",industry);
                paramsObject.put("function",function);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both add and search create an entry; any other type modifies the entry at position.
            if(type.equals("add")||type.equals("search")){
                objectiveRequest.addObjective(paramsObject);
            }else{
                objectiveRequest.modObjective(paramsObject,position);
            }
        }
    }

    public void delObjective(View v){
        // For type add no request is made: the caller gets the entry back marked del with result
        // code 9.
        if(type.equals("add")){
            Intent intent=new Intent();
            intent.putExtra("index",position);
            intent.putExtra("bean",intentionsBean);
            intent.putExtra("type", "del");
            activity.setResult(9,intent);
            activity.finish();
        }else{
            objectiveRequest.delObjective(position);
        }
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // Only addObjective sets clickableView, so after a delete alone it is still null.
        if(clickableView!=null){
            clickableView.setClickable(true);
        }
        Intent intent=new Intent();
        intent.putExtra("index",position);
        intent.putExtra("bean",intentionsBean);

        // The tag picks the toast and the action stored in the result; an unknown tag leaves out
        // the type extra but still finishes.
        if(tag.equals("add") ) {
            ToastUtils.showShortToast(activity,R.string.add_success);
            intent.putExtra("type", "add");
        }else if(tag.equals("mod")){
            ToastUtils.showShortToast(activity,R.string.mod_success);
            intent.putExtra("type", "mod");
        }else if(tag.equals("del")){
            intent.putExtra("type", "del");
            ToastUtils.showShortToast(activity,R.string.del_success);
        }
        // Written with the constant first, so a null type gives code 9 instead of failing.
        if("search".equals(type)){
            activity.setResult(18,intent);
        }else{
            activity.setResult(9,intent);
        }
        activity.finish();
    }

    @Override
    public void onFailure(String tag, Object obj) {
        // The screen stays open with the entry unchanged; only the toast depends on the tag.
        if(clickableView!=null){
            clickableView.setClickable(true);
        }
        if(tag.equals("add") ){
            ToastUtils.showShortToast(activity,R.string.add_fail);
        }else if(tag.equals("mod")){
            ToastUtils.showShortToast(activity,R.string.mod_fail);
        }else if(tag.equals("del")){
            ToastUtils.showShortToast(activity,R.string.del_fail);
        }
    }
}
