/*
 * Shows a resume's basic information through data binding and lets the user edit it field by
 * field. Each click handler opens a dialog or wheel picker filled from the shared bean. Confirming
 * writes the value into the bean, raises property id 12, and sends just that field (or the
 * university and major pair) through presenter. The name dialog reports back through submit and
 * dismiss, and the school dialog through doubleSubmit and doubleDismiss. Server replies arrive in
 * onSuccess and onFailure, where only the portrait refresh is handled.
 */
package com.gardevel.beichoo_android.resume.edit;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.customview.DoubleInputDialog;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.customview.callback.DoubleDialogCallback;
import com.gardevel.beichoo_android.dataModel.down.BasicInformationBean;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.DialogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.DoubleInputDialogModel;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;
import com.gardevel.beichoo_android.wheel.lib.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * @description 基本信息的ViewModel
 */
public class BasicInfoViewModel extends BaseObservable implements DoubleDialogCallback,DialogCallback, RequestCallback2
{
    /**
     * Shared model that every handler reads to pre-fill its input and writes back before sending.
     * Edits are applied locally first, without waiting for the server reply.
     */
    private BasicInformationBean basicInformationBean;
    /**
     * Portrait value exposed to the layout as its own bindable property. It starts from the bean's
     * portrait in the constructor; onSuccess writes the refreshed portrait only into the bean, not
     * here.
     */
    private Object headPhoto;
    private Activity activity;
    /**输入真实姓名的dialog*/
    private final EditDialog nameDialog;
    /**
     * Model behind nameDialog. fileRealName refills it before each show, and it is given this
     * instance as its callback.
     */
    private final InputDialogModel nameInput;

    /**输入学校和专业的Dialog*/
    private final DoubleInputDialogModel schoolInput;
    /**
     * Two-field dialog for school and major, driven by schoolInput. Its confirm and cancel are
     * handled by doubleSubmit and doubleDismiss.
     */
    private final DoubleInputDialog schoolDialog;

    /**
     * Built with this instance as its callback, so replies to every request made here come back to
     * onSuccess and onFailure.
     */
    private final ResumeApi presenter;/**用于对网络数据层面的交互*/
    private BottomSheetDialog bottomSheetDialog;

    /**日期选择器*/
    private DatePicker datePicker;

    /**
     * The three option lists stay null until their picker is first opened. They are then loaded
     * once from string array resources and reused.
     */
    private ArrayList<String> degreeList;/**学历*/
    private ArrayList<String> seniorityList;/**工龄*/
    private ArrayList<String> statusList;/**工作状态*/

    @Bindable
    public BasicInformationBean getBasicInformationBean() {
        return basicInformationBean;
    }

    public void setBasicInformationBean(BasicInformationBean basicInformationBean) {
        this.basicInformationBean = basicInformationBean;
        notifyPropertyChanged(12);
    }

    /**
     * Needs a non-null bean because its portrait is read at once. Both dialogs are built here but
     * shown only by the click handlers.
     */
    public BasicInfoViewModel(Activity activity, BasicInformationBean basicInformationBean)
    {
        this.basicInformationBean = basicInformationBean;
        this.activity = activity;
        setHeadPhoto(basicInformationBean.getPortrait());
        presenter = new ResumeApi(this,activity);
        notifyPropertyChanged(12);

        nameInput = new InputDialogModel(this);
        nameDialog = new EditDialog(activity, R.style.customDialog,nameInput);

        schoolInput = new DoubleInputDialogModel(this);
        schoolDialog = new DoubleInputDialog(activity,R.style.customDialog,schoolInput);
    }

    /**
     * 头像点击
     *
     * @param view
     */
    public void pickPhoto(View view) {
        DialogUtils.showPickPhotoBottomDialog(activity);
    }


    @Bindable
    public Object getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(Object headPhoto)
    {
        this.headPhoto = headPhoto;
        notifyPropertyChanged(72);
    }


    /**
     * 输入姓名点击
     *
     * @param view
     */
    public void fileRealName(View view)
    {
        // The same string serves as both dialog title and field label. The current name pre-fills
        // the field, so reopening shows the saved value.
        String realName= activity.getResources().getString(R.string.real_name);
        nameInput.setTitle(realName);
        nameInput.setTvKey(realName);
        nameInput.setHintValue(activity.getResources().getString(R.string.please_write));
        nameInput.setEtValue(basicInformationBean.getName());
        nameDialog.show();
    }

    /**
     * 点击出生日期
     *
     * @param view
     */
    public void pickBrithDay(View view)
    {
        // The listener reads the datePicker field only when tapped. This works because the field
        // is assigned from getPicker right after the wheel is created.
        SingleWheelPicker.createDateWheel(activity, DatePicker.DatePickerMode.YEAR_MONTH_DAY, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Date.getYear counts from 1900, so adding 1900 gives the current calendar
                        // year. The age is that year minus the birth year plus one, so a birth
                        // year ten years back gives 11, whatever the month and day.
                        long year = new Date().getYear() + 1900 - datePicker.getYear() + 1;
                        // Stored as year-month-day followed by the age in parentheses. The code
                        // below splits on '(' to recover the date part when the picker is
                        // reopened.
                        basicInformationBean.setAge(datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDayOfMonth() + "(" + String.valueOf(year) + "岁)");
                        notifyPropertyChanged(12);
                        presenter.modifyResumeInfo("age",basicInformationBean.getAge());
                        SingleWheelPicker.dismiss();
                    }
                });

        datePicker = SingleWheelPicker.getPicker();
        // When an age is stored, the text before '(' is parsed as yyyy-MM-dd so the wheel starts
        // on that date. An empty value or a parse failure leaves the picker at its default, and
        // the failure is only printed.
        if (!TextUtils.isEmpty(basicInformationBean.getAge()))
        {
            String age = basicInformationBean.getAge().split("\\(")[0];
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(age))
            {
                try
                {
                    Date date = simpleDateFormat.parse(age);
                    datePicker.setDate(date);
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 填写学校专业
     *
     * @param view
     */
    public void fillSchoolAndMajor(View view)
    {
        // The current university and major pre-fill the two fields, so each open starts from the
        // saved values.
        String school=basicInformationBean.getUniversity();
        String major=basicInformationBean.getMajor();
        schoolInput.setTitle(activity.getString(R.string.school));
        schoolInput.setFTvKey(activity.getString(R.string.university));
        schoolInput.setFHintValue(activity.getString(R.string.input_school));
        schoolInput.setFEtValue(school);
        schoolInput.setSTvKey(activity.getString(R.string.major));
        schoolInput.setSHintValue(activity.getString(R.string.hint_major));
        schoolInput.setSEtValue(major);
        schoolDialog.show();
    }

    /**
     * 取消
     */
    @Override
    public void dismiss()
    {
        // Closes only the name dialog; the school dialog is closed by doubleDismiss.
        nameDialog.dismiss();
    }

    /**
     * 获取输入的姓名
     */
    @Override
    public void submit()
    {
        // Input is trimmed, so an all-space name counts as empty. In that case a toast shows and
        // the dialog stays open.
        String realName = nameDialog.getTxt().trim();
        if (TextUtils.isEmpty(realName))
        {
            ToastUtils.showShortToast(activity, "请填写姓名");
        } else
        {
            basicInformationBean.setName(realName);
            notifyPropertyChanged(12);
            // Only the name field is sent, after the bean and bindings are updated.
            presenter.modifyResumeInfo("name",basicInformationBean.getName());
            nameDialog.dismiss();
        }

    }

    /**
     * 修改性别
     *
     * @param group
     * @param checkedId
     */
    public void onSexChanged(RadioGroup group, int checkedId)
    {
        String gender;
        switch (checkedId)
        {
            case R.id.female:
                gender="女";
                // A request is sent only when the chosen gender differs from the stored one, so
                // checking the same button again sends nothing. Ids other than the two buttons are
                // ignored.
                if (!gender.equals(basicInformationBean.getGender()))
                {
                    basicInformationBean.setGender(gender);
                    notifyPropertyChanged(12);
                    presenter.modifyResumeInfo("gender",basicInformationBean.getGender());
                }
                break;
            case R.id.male:
                gender="男";
                if (!gender.equals(basicInformationBean.getGender()))
                {
                    basicInformationBean.setGender(gender);
                    notifyPropertyChanged(12);
                    presenter.modifyResumeInfo("gender",basicInformationBean.getGender());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doubleSubmit() {
        // A null from either field is treated as empty. Unlike the name, empty values are accepted
        // and saved.
        String etFValue = schoolDialog.getFirstTxt();
        String etSValue = schoolDialog.getSecondTxt();
        String school = (etFValue == null ? "" : etFValue).trim();
        String major = (etSValue == null ? "" : etSValue).trim();
        basicInformationBean.setUniversity(school);
        basicInformationBean.setMajor(major);
        // Both values go out in one request as a map keyed university and major, rather than as
        // two single-field calls.
        HashMap<String, String> fields=new HashMap<>();
        fields.put("university",basicInformationBean.getUniversity());
        fields.put("major",basicInformationBean.getMajor());
        presenter.modifyResumeInfo(fields);
        notifyPropertyChanged(12);
        schoolDialog.dismiss();

    }

    @Override
    public void doubleDismiss() {
        schoolDialog.dismiss();
    }


    @Override
    public void onSuccess(String tag, Object object)
    {
        // Two-step portrait refresh: a reply tagged up_resume_portrait triggers getResume for
        // resume_portrait. That second reply's JSON supplies the portrait string stored in the
        // bean. Replies with other tags are ignored.
        if("up_resume_portrait".equals(tag))
        {
            presenter.getResume("resume_portrait");
        }
        if("resume_portrait".equals(tag))
        {
            // Expects the resume_portrait reply to carry a fastjson JSONObject. No property change
            // is raised here.
            JSONObject jsonObject= (JSONObject) object;
            String portrait= jsonObject.getString("resume_portrait");
            basicInformationBean.setPortrait(portrait);
        }
    }

    /**
     * Failures of any request are ignored, so the bean keeps the value that was already applied
     * locally.
     */
    @Override
    public void onFailure(String tag, Object object) {
    }



    /**
     * 选择学历
     * @param view
     */
    public void pickDegree(View view)
    {
        if (degreeList == null)
        {
            degreeList = ArrayUtils.array2List(activity.getResources().getStringArray(R.array.edu_array));
        }

        // Linear search for the stored degree. The index stays -1 when the degree is null or not
        // in the list.
        int index=-1;
        for(int i=0;i<degreeList.size();i++){
            if(degreeList.get(i).equals(basicInformationBean.getDegree())){
                index=i;
                break;
            }
        }
        // With no match, the fixed first argument 5 is passed where the found index goes
        // otherwise.
        if(index<0){

            SingleWheelPicker.createSingleWheel(5, activity, degreeList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The selection is read when the confirm button is tapped and turned into
                        // a string by concatenation, then saved and sent under key degree.
                        String degree = SingleWheelPicker.getSingleSelect() + "";
                        basicInformationBean.setDegree(degree);
                        notifyPropertyChanged(12);
                        presenter.modifyResumeInfo("degree",basicInformationBean.getDegree());
                        SingleWheelPicker.dismiss();
                    }
            });

        }else {

            // Here the wheel starts at the stored degree; the confirm handler is the same as in
            // the no-match branch.
            SingleWheelPicker.createSingleWheel(index, activity, degreeList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String degree = SingleWheelPicker.getSingleSelect() + "";
                    basicInformationBean.setDegree(degree);
                    notifyPropertyChanged(12);
                    presenter.modifyResumeInfo("degree",basicInformationBean.getDegree());
                    SingleWheelPicker.dismiss();
                }
            });

        }
    }

    /**
     * 选择工龄
     * @param view
     */
    public void pickSeniority(View view)
    {
        if (seniorityList == null)
        {
            seniorityList = ArrayUtils.array2List(activity.getResources().getStringArray(R.array.seniority_array));
        }


        // Same lookup as pickDegree, but a miss uses the overload without an index instead of a
        // fixed value.
        int index=-1;
        for(int i=0;i<seniorityList.size();i++){
            if(seniorityList.get(i).equals(basicInformationBean.getSeniority())){
                index=i;
                break;
            }
        }

        if(index<0){
            SingleWheelPicker.createSingleWheel(activity, seniorityList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        String seniority = SingleWheelPicker.getSingleSelect() + "";
                        basicInformationBean.setSeniority(seniority);
                        notifyPropertyChanged(12);
                        presenter.modifyResumeInfo("seniority",basicInformationBean.getSeniority());
                        SingleWheelPicker.dismiss();
                    }
            });
        }else {

            SingleWheelPicker.createSingleWheel(index, activity, seniorityList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String seniority = SingleWheelPicker.getSingleSelect() + "";
                    basicInformationBean.setSeniority(seniority);
                    notifyPropertyChanged(12);
                    presenter.modifyResumeInfo("seniority",basicInformationBean.getSeniority());
                    SingleWheelPicker.dismiss();
                }
            });
        }
    }

    /**
     * 选择工作状态
     * @param view
     */
    public void pickStatus(View view)
    {
        if (statusList == null)
        {
            statusList = ArrayUtils.array2List(activity.getResources().getStringArray(R.array.work_status));
        }

        // Same lookup and fallback as pickSeniority; the choice is sent under key status.
        int index=-1;
        for(int i=0;i<statusList.size();i++){
            if(statusList.get(i).equals(basicInformationBean.getStatus())){
                index=i;
                break;
            }
        }

        if(index<0){
            SingleWheelPicker.createSingleWheel(activity, statusList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        String status = SingleWheelPicker.getSingleSelect() + "";
                        basicInformationBean.setStatus(status);
                        notifyPropertyChanged(12);
                        presenter.modifyResumeInfo("status",basicInformationBean.getStatus());

                        SingleWheelPicker.dismiss();
                    }
            });
        }else {

            SingleWheelPicker.createSingleWheel(index, activity, statusList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = SingleWheelPicker.getSingleSelect() + "";
                    basicInformationBean.setStatus(status);
                    notifyPropertyChanged(12);
                    presenter.modifyResumeInfo("status",basicInformationBean.getStatus());

                    SingleWheelPicker.dismiss();
                }
            });
        }

    }
}
