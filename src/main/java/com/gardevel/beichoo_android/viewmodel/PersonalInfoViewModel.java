/*
 * Backs a personal-profile screen through data binding: it holds a PersonalBeen, opens a picker or
 * edit dialog for each field, writes the chosen value into the bean, and sends it to the server
 * through UserInfoApi and, for several fields, to the NIM user service. Each edit fires property
 * id 125, and the listener registered in the constructor recomputes the completion percentage and
 * fires id 87, so the percentage follows every bean change. The two edit dialogs are built once
 * and reused, and the title stored in their presenters tells submit and doubleSubmit which field
 * is being edited. Server results return through onSuccess, keyed by tag, which refreshes the bean
 * or portrait and mirrors changes into the NIM profile and the user info cached in MainActivity's
 * model.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.customview.DoubleInputDialog;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.customview.callback.DoubleDialogCallback;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.DialogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.DoubleInputDialogModel;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;
import com.gardevel.beichoo_android.wheel.lib.DatePicker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own callback for the single-field dialog (submit, dismiss), the two-field dialog
 * (doubleSubmit, doubleDismiss) and the UserInfoApi requests (onSuccess, onFailure).
 */
public class PersonalInfoViewModel extends BaseObservable
                implements DoubleDialogCallback, DialogCallback, RequestCallback2 {

    //基本信息的完成百分比
    private int informationCompletion;
    /**
     * Assigned in pickBirthDay right after the date wheel is created; the wheel's confirm listener
     * reads it, so it must hold that wheel's picker before the user can confirm.
     */
    private DatePicker datePicker;
    private Activity activity;
    private Object headPhoto;
    private AlertDialog alertDialog;
    /**
     * Each list is filled the first time its picker opens and is kept for later opens.
     */
    private ArrayList<String> educationOptions, heightOptions, incomeOptions;
    private String cachedText;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The same map is reused for every company/job save, so each save overwrites the same two
     * keys; its string form is also the tag onSuccess compares against.
     */
    private HashMap<String, String> companyJobFields = new HashMap<>();
    private String pendingTitle;
    private String pendingKey;

    /**
     * Created once in the constructor; the fill methods write the title, labels and current values
     * into a presenter, and the matching dialog shows them.
     */
    private final InputDialogModel singleEditPresenter;
    private final EditDialog singleEditDialog;
    private final DoubleInputDialogModel doubleFieldPresenter;
    private final DoubleInputDialog doubleEditDialog;
    /**
     * Gets this view model as its callback, so each request result comes back to onSuccess or
     * onFailure.
     */
    private final UserInfoApi userModel;

    public static final int TYPE_BASIC = 1;
    public static final int TYPE_EXTRA = 2;
    public static final int TYPE_CONTACT = 3;

    private PersonalBeen personalBeen;

    public PersonalInfoViewModel(final Activity activity, PersonalBeen been) {
        super();
        // 资料变化(125)时重新计算完成度(87)
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 125) {
                    informationCompletion =
                                    WelfareUtils.calculatePercentage(getPersonalBeen());
                    notifyPropertyChanged(87);
                }
            }
        });

        this.activity = activity;
        this.personalBeen = been;
        this.setHeadPhoto(personalBeen.getPortrait());
        this.notifyPropertyChanged(125);
        userModel = new UserInfoApi(this, activity);
        singleEditPresenter = new InputDialogModel(this);
        // Each dialog shares its presenter with the fill methods, which set the presenter's fields
        // before calling show().
        singleEditDialog = new EditDialog(this.activity, R.style.customDialog, singleEditPresenter);
        doubleFieldPresenter = new DoubleInputDialogModel(this);
        doubleEditDialog =
                        new DoubleInputDialog(this.activity, R.style.customDialog,
                                        doubleFieldPresenter);
    }

    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    public void setPersonalBeen(PersonalBeen personalBeen) {
        this.personalBeen = personalBeen;
        // Goes through the constructor's listener, so the completion is recomputed for the new
        // bean.
        notifyPropertyChanged(125);
    }

    @Bindable
    public int getInformationCompletion() {
        return informationCompletion;
    }

    public void setInformationCompletion(int informationCompletion) {
        this.informationCompletion = informationCompletion;
        // A value set here lasts only until the next id-125 change, because the listener
        // recomputes it from the bean.
        notifyPropertyChanged(87);
    }

    @Bindable
    public Object getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(Object headPhoto) {
        this.headPhoto = headPhoto;
        // Only the constructor calls this here; later portrait changes go into the bean and fire
        // id 125 instead.
        notifyPropertyChanged(72);
    }

    /**
     * <p/>
     * function:点击头像
     */
    public void pickPhoto(View view) {
        // Nothing more happens here; when an upload reports the "upPortrait" tag, onSuccess
        // requests the new portrait.
        DialogUtils.showPickPhotoBottomDialog(activity);
    }

    /**
     * <p/>
     * function:填写昵称
     */
    public void fillName(View view) {
        singleEditPresenter.setTitle(activity.getString(R.string.nickname));
        singleEditPresenter.setTvKey(activity.getString(R.string.nickname));
        singleEditPresenter.setEtValue(personalBeen.getName());
        singleEditPresenter.setHintValue(activity.getString(R.string.please_name));
        // submit switches on the title set above to choose the nickname branch when the dialog
        // confirms.
        singleEditDialog.show();
    }

    /**
     * <p/>
     * function:修改性别
     */
    public void onSexChanged(RadioGroup group, int checked) {
        // Only a real change updates the bean, refreshes the completion and calls the server;
        // checking the already stored sex skips all three.
        switch (checked) {
            case R.id.male:
                if (!"男".equals(personalBeen.getSex())) {
                    personalBeen.setSex("男");
                    notifyPropertyChanged(125);
                    userModel.modifyUserInfo("sex", personalBeen.getSex());
                }
                break;
            case R.id.female:
                if (!"女".equals(personalBeen.getSex())) {
                    personalBeen.setSex("女");
                    notifyPropertyChanged(125);
                    userModel.modifyUserInfo("sex", personalBeen.getSex());
                }
                break;
        }
        // Runs after the switch on every call, even when nothing changed; any sex other than "男"
        // is sent as FEMALE.
        Map<UserInfoFieldEnum, Object> enummap = new HashMap<>(1);
        if (personalBeen.getSex().equals("男")){
            enummap.put(UserInfoFieldEnum.GENDER,GenderEnum.MALE);
        }else {
            enummap.put(UserInfoFieldEnum.GENDER,GenderEnum.FEMALE);
        }
        NIMClient.getService(UserService.class).updateUserInfo(enummap);
    }

    /**
     * <p/>
     * function:选择生日
     */
    public void pickBirthDay(View view) {
        SingleWheelPicker.createDateWheel(activity, DatePicker.DatePickerMode.YEAR_MONTH_DAY,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Date date = new Date(datePicker.getYear(), datePicker.getMonth(),
                                                datePicker.getDayOfMonth());
                                Date now = new Date();
                                // Counts whole years only, plus one: a birth year ten years before
                                // the current one gives 11, whatever the month and day.
                                long age = now.getYear() + 1900 - datePicker.getYear() + 1;
                                // Stored as year-month-day followed by the age in parentheses; the
                                // code below splits on "(" to read the date back.
                                personalBeen.setAge(datePicker.getYear() + "-"
                                                + datePicker.getMonth() + "-"
                                                + datePicker.getDayOfMonth() + "("
                                                + String.valueOf(age) + "岁)");
                                notifyPropertyChanged(125);
                                userModel.modifyUserInfo("age",personalBeen.getAge());
                                Map<UserInfoFieldEnum, Object> enummap = new HashMap<>(1);
                                // The same combined string, age suffix included, is sent as the
                                // NIM birthday.
                                enummap.put(UserInfoFieldEnum.BIRTHDAY,personalBeen.getAge());
                                NIMClient.getService(UserService.class).updateUserInfo(enummap);
                                SingleWheelPicker.dismiss();
                            }
                        });
        // Must come after createDateWheel so that the listener above reads this wheel's picker.
        datePicker = SingleWheelPicker.getPicker();
        if (!TextUtils.isEmpty(personalBeen.getAge())) {
            // Keeps the part before "(", which the format below parses; a parse failure only
            // prints the trace and leaves the wheel at its default date.
            String age = personalBeen.getAge().split("\\(")[0];
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(age)) {
                try {
                    Date date = format.parse(age);
                    datePicker.setDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //修改城市
    public void modCity(String city){
        // Only sends the city to the server; the bean and the completion are not updated here.
        userModel.modifyUserInfo("location",city);
    }


    /**
     * <p/>
     * function:选择身高
     */
    public void pickHeight(View view) {

        // Built on first use, then reused.
        if (heightOptions == null) {
            loadHeightOptions();
        }
        // Looks up the current height; with no match, an empty height included, the wheel opens
        // without a start index, otherwise it starts at the match.
        int index = -1;
        for (int i = 0; i < heightOptions.size(); i++) {
            if (heightOptions.get(i).equals(personalBeen.getHeight())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            SingleWheelPicker.createSingleWheel(activity, heightOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setHeight(SingleWheelPicker.getSingleSelect());
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("height", personalBeen.getHeight());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        } else {
            SingleWheelPicker.createSingleWheel(index, activity, heightOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setHeight(SingleWheelPicker.getSingleSelect());
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("height", personalBeen.getHeight());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        }
    }

    /**
     * Builds 15 entries: "140以下", then 140 to 200 in steps of 5 (13 values), then "200以上".
     */
    private void loadHeightOptions() {
        heightOptions = new ArrayList<>();
        heightOptions.add("140以下");
        for (int i = 140; i <= 200; i += 5) {
            heightOptions.add(i + "");
        }
        heightOptions.add("200以上");
    }

    /**
     * <p/>
     * function:填写学校和专业
     */
    public void fillSchoolAndMajor(View view) {
        // This title selects the school branch in doubleSubmit; the same presenter and dialog also
        // serve company and job.
        doubleFieldPresenter.setTitle(activity.getString(R.string.school));
        doubleFieldPresenter.setFTvKey(activity.getString(R.string.university));
        doubleFieldPresenter.setFEtValue(personalBeen.getSchool());
        doubleFieldPresenter.setFHintValue(activity.getString(R.string.please_write));
        doubleFieldPresenter.setSTvKey(activity.getString(R.string.major));
        doubleFieldPresenter.setSEtValue(personalBeen.getMajor());
        doubleFieldPresenter.setSHintValue(activity.getString(R.string.please_write));
        doubleEditDialog.show();
    }

    /**
     * <p/>
     * function:选择学历
     */
    public void pickEducation(View view) {
        if (educationOptions == null) {
            educationOptions =
                            ArrayUtils.array2List(activity.getResources().getStringArray(
                                            R.array.edu_array));
        }
        int index = -1;
        for (int i = 0; i < educationOptions.size(); i++) {
            if (educationOptions.get(i).equals(personalBeen.getEducation())) {
                index = i;
                break;
            }
        }
        // With no stored match the wheel starts at index 5 instead of at the current value.
        if (index < 0) {
            SingleWheelPicker.createSingleWheel(5, activity, educationOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setEducation(SingleWheelPicker.getSingleSelect()
                                                    + "");
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("education",
                                                    personalBeen.getEducation());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        } else {
            SingleWheelPicker.createSingleWheel(index, activity, educationOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setEducation(SingleWheelPicker.getSingleSelect()
                                                    + "");
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("education",
                                                    personalBeen.getEducation());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        }
    }


    /**
     * <p/>
     * function:填写公司和职位
     */
    public void fillCompanyAndJob(View view) {
        // This title selects the company/job branch in doubleSubmit; the fields written here
        // replace those left by a school edit.
        doubleFieldPresenter.setTitle(activity.getString(R.string.company_job));
        doubleFieldPresenter.setFTvKey(activity.getString(R.string.company));
        doubleFieldPresenter.setFEtValue(personalBeen.getHr_company());
        doubleFieldPresenter.setFHintValue(activity.getString(R.string.please_write));
        doubleFieldPresenter.setSTvKey(activity.getString(R.string.job));
        doubleFieldPresenter.setSEtValue(personalBeen.getHr_job());
        doubleFieldPresenter.setSHintValue(activity.getString(R.string.please_write));
        doubleEditDialog.show();
    }

    /**
     * <p/>
     * function:选择收入
     */
    public void pickIncome(View view) {
        if (incomeOptions == null) {
            incomeOptions =
                            ArrayUtils.array2List(activity.getResources().getStringArray(
                                            R.array.income_array));
        }
        int index = -1;
        for (int i = 0; i < incomeOptions.size(); i++) {
            if (incomeOptions.get(i).equals(personalBeen.getIncome())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            // With no stored match the wheel starts at index 2.
            SingleWheelPicker.createSingleWheel(2, activity, incomeOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setIncome(SingleWheelPicker.getSingleSelect());
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("income", personalBeen.getIncome());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        } else {
            SingleWheelPicker.createSingleWheel(index, activity, incomeOptions,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personalBeen.setIncome(SingleWheelPicker.getSingleSelect());
                                    notifyPropertyChanged(125);
                                    userModel.modifyUserInfo("income", personalBeen.getIncome());
                                    SingleWheelPicker.dismiss();
                                }
                            });
        }
    }

    //跳转到选择城市的界面
    public void toWorkCity(View view){
        Intent intent = new Intent(activity,WorkCityActivity.class);
        intent.putExtra("city",personalBeen.getLocation());
        intent.putExtra("map",false);
        // Request code 7 identifies this launch when the result reaches the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 7);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Collects NIM profile fields for whichever tag matched; they are sent only if at least
        // one was added, so "user_info" or "upPortrait" alone send nothing.
        Map<UserInfoFieldEnum, Object> enummap = new HashMap<>(1);
        if (tag.equals("user_info")) {
            // Replaces the whole bean and, through the listener, recomputes the completion.
            setPersonalBeen((PersonalBeen) data);
        }
        if ("upPortrait".equals(tag)) {
            // A finished upload is followed by a request for the new portrait, whose result comes
            // back here under "portrait".
            userModel.getInformation("portrait");
        }
        // For a "name" result the NIM name is sent again along with any other collected fields,
        // and the name is also saved in UserPrefs.
        if ("name".equals(tag)){
            enummap.put(UserInfoFieldEnum.Name,personalBeen.getName());
            UserPrefs userPrefs = new UserPrefs();
            userPrefs.setName(personalBeen.getName());
        }
        if ("portrait".equals(tag)){
            String portrait = (String)data;
            personalBeen.setPortrait(portrait);
            notifyPropertyChanged(125);
            String portrait_url;
            try {
                // Keeps the piece after the first "com/" and before the first "?":
                // "xcom/a/b.jpg?v=1" gives "a/b.jpg". Without "com/", com[1] throws and the whole
                // string is used as the avatar.
                String[] strings = portrait.split("[?]");
                String[] com = strings[0].split("com/");
                portrait_url =  com[1];
                enummap.put(UserInfoFieldEnum.AVATAR,portrait_url);
            } catch (Exception e) {
                enummap.put(UserInfoFieldEnum.AVATAR,portrait);
            }
        }
        // Matches only a tag equal to the string form of companyJobFields, the map doubleSubmit
        // sends for company and job; the school/major map is a separate local one. Empty company
        // or job values are left out of the JSON.
        if (companyJobFields.toString().equals(tag)){
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(personalBeen.getHr_company())){
                jsonObject.put("company",personalBeen.getHr_company());
            }
            if (!TextUtils.isEmpty(personalBeen.getHr_job())){
                jsonObject.put("job",personalBeen.getHr_job());
            }
            enummap.put(UserInfoFieldEnum.EXTEND,jsonObject.toString());
        }
        if (enummap.size() > 0){
            // After the update, the NimUserInfo read back for the logged-in account is stored in
            // MainActivity's model map under that account.
            NIMClient.getService(UserService.class).updateUserInfo(enummap);
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(MyApplication.loginInfo.getAccount());
            MainActivity.getModel().infos.put(MyApplication.loginInfo.getAccount(),userInfo);
        }
    }

    /**
     * No tag is handled, so after a failed request the bean and the UI keep the value that was
     * already set.
     */
    @Override
    public void onFailure(String tag, Object cause) {

    }


    @Override
    public void submit() {
        // Only the nickname title is handled; any other title does nothing and the dialog stays
        // open.
        Map<UserInfoFieldEnum, Object> enummap = new HashMap<>(1);
        String nickname = singleEditDialog.getTxt();
        switch (singleEditPresenter.getTitle()) {
            case "昵称":
                // On each validation failure only a toast is shown, and the dialog stays open for
                // correction. Leading and trailing spaces don't count.
                nickname = nickname.trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showLongToast(activity, "请填写昵称");
                    break;
                }
                // Length is counted after trimming: ten chars are accepted, eleven show the toast.
                if (nickname.length() > 10) {
                    ToastUtils.showLongToast(activity, "昵称不多于10个字");
                    break;
                }
                personalBeen.setName(nickname);
                notifyPropertyChanged(125);
                userModel.modifyUserInfo("name", personalBeen.getName());
                // The NIM name is sent right away; onSuccess also sends it again when a "name"
                // result arrives.
                enummap.put(UserInfoFieldEnum.Name,personalBeen.getName());
                NIMClient.getService(UserService.class).updateUserInfo(enummap);
                singleEditDialog.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Closes the dialog without saving; the bean keeps its previous name.
        singleEditDialog.dismiss();
    }


    @Override
    public void doubleSubmit() {
        String title = doubleFieldPresenter.getTitle();
        String firstTxt = doubleEditDialog.getFirstTxt();
        // Null text counts as empty and both values are trimmed, so blank entries are saved as
        // empty strings; no field is required.
        String first = firstTxt == null ? "" : firstTxt;
        String secondTxt = doubleEditDialog.getSecondTxt();
        String second = secondTxt == null ? "" : secondTxt;
        first = first.trim();
        second = second.trim();

        // Compared with the resource strings that the fill methods set as the title; a title
        // matching neither does nothing.
        if (title.equals(activity.getString(R.string.school))){
            // Checks run in order and stop at the first failure, which only shows a toast and
            // keeps the dialog open; a 21-char school name is rejected even if the major is fine.
            if (first.length() > 20){
                ToastUtils.showLongToast(activity,"学校名最多20个字");
            }else if (second.length() > 20){
                ToastUtils.showLongToast(activity,"专业名最多20个字");
            }else {
                personalBeen.setSchool(first);
                personalBeen.setMajor(second);
                // A new map holding both keys, so school and major go to the server in one
                // request.
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("school",personalBeen.getSchool());
                hashMap.put("major",personalBeen.getMajor());
                userModel.modifyUserInfo(hashMap);
                notifyPropertyChanged(125);
                doubleEditDialog.dismiss();
            }
        }else if (title.equals(activity.getString(R.string.company_job))){
            //公司职位
            if (first.length() > 20){
                //公司
                ToastUtils.showLongToast(activity,"公司名最多20个字");
            }else if (second.length() > 10){
                // Job names allow 10 chars, half the company limit.
                ToastUtils.showLongToast(activity,"职位名最多10个字");
            }else {
                personalBeen.setHr_company(first);
                personalBeen.setHr_job(second);
                notifyPropertyChanged(125);
                // The puts replace the previous entries, so the map's string form after them is
                // what onSuccess compares the tag with.
                companyJobFields.put("hr_company",personalBeen.getHr_company());
                companyJobFields.put("hr_job",personalBeen.getHr_job());
                userModel.modifyUserInfo(companyJobFields);
                doubleEditDialog.dismiss();
            }
        }
    }

    @Override
    public void doubleDismiss() {
        // Closes the dialog without saving; both fields in the bean stay as they were.
        doubleEditDialog.dismiss();
    }
}
