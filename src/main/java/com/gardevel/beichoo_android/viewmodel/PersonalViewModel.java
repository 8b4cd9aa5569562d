/*
 * Backs the personal profile tab through data binding. Profile data arrive in onSuccess from
 * UserInfoApi, either as a full PersonalBeen under "user_info" or as a JSON subset under "list"
 * that is merged into the held profile, and from ResumeApi as the job-seeking status under
 * "objective". Each profile update ends in setPersonalBeen, whose last notification makes the
 * constructor's property callback recompute the completeness percentage. The updates also set the
 * intention summary, the global intentions flag, and the new-visitor flag, found by comparing
 * against the count stored in UserPrefs. Every to… click handler sends a user whose
 * MyApplication.token is empty to LoginActivity and otherwise opens its screen.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.customview.CircleImageView;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.LoginActivity;
import com.gardevel.beichoo_android.view.SettingActivity;
import com.gardevel.beichoo_android.view.me.activity.JobCollectionActivity;
import com.gardevel.beichoo_android.view.me.activity.MyApplyJobActivity;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveActivity;
import com.gardevel.beichoo_android.view.me.activity.RecentVisitorActivity;
import com.gardevel.beichoo_android.view.me.activity.RecruitmentAssistantActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkPlaceActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.List;

public class PersonalViewModel extends BaseObservable implements RequestCallback2 {
    //保存接口返回的数据
    private PersonalBeen personalBeen = new PersonalBeen();
    //登录的用户信息加载
    private UserInfoApi infoLoader;
    //获取求职意向和求职状态
    private ResumeApi resumeLoader;

    //用户访客数
    private long guestNum = 0;

    //最新访客通知的提示
    private boolean hasNewVisitor;

    /**
     * Built on the first showShareBottomDialog call and reused for every later call.
     */
    private BottomSheetDialog bottomSheetDialog;

    //就职状态
    private String status;


    //获取简历完整度百分比
    private String percentage = "0%";

    private Activity activity;
    /**
     * Screens opened for a result are started from the fragment, so the result goes back to the
     * fragment.
     */
    private Fragment fragment;


    //登陆者头像
    private CircleImageView portrait;
    //公司和职位都填写时显示
    private int show = View.GONE;

    //保存求职意向
    private String intentionStr = "";


    private UserPrefs prefs;


    /**
     * activity comes from fragment.getActivity() at construction time, so the fragment must
     * already be attached to an activity.
     */
    public PersonalViewModel(Fragment fragment, CircleImageView portrait) {
        prefs = new UserPrefs();
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.portrait = portrait;
        infoLoader = new UserInfoApi(this, fragment);
        resumeLoader = new ResumeApi(this, fragment);
        // Listens to this object's own change notifications. Only the id raised at the end of
        // setPersonalBeen triggers the recount, so every profile change goes through there.
        this.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //个人信息变化时重新计算完整度
                if (propertyId == 125) {
                    int percent = WelfareUtils.calculatePercentage(personalBeen);
                    // For example, a computed value of 80 becomes the string "80%".
                    setPercentage(percent + "%");
                }
            }
        });
    }


    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(158);
    }


    @Bindable
    public String getStatus() {
        return status;
    }

    @Bindable
    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
        notifyPropertyChanged(155);
    }

    //加载个人信息
    public void getInformation() {
        infoLoader.getInformation();
    }

    public void getInformationByList(List<String> list) {
        infoLoader.getInformation(list);
    }

    //加载求职意向
    public void getObjective() {
        // The tag "objective" matches the branch in onSuccess that sets status.
        resumeLoader.getResume("objective");
    }


    @Bindable
    public String getIntentionStr() {
        return intentionStr;
    }

    public void setIntentionStr(String intentionStr) {
        this.intentionStr = intentionStr;
        notifyPropertyChanged(90);
    }

    @Bindable
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
        notifyPropertyChanged(122);
    }

    public void setPersonalBeen(PersonalBeen been) {
        this.personalBeen = been;
        // show becomes VISIBLE only when both hr_company and hr_job are non-empty. Nothing here
        // sets it back to GONE, so once shown it stays shown.
        if (!TextUtils.isEmpty(been.getHr_company()) && !TextUtils.isEmpty(been.getHr_job())) {
            setShow(View.VISIBLE);
        }
        if (been.getPortrait() != null) {
            Glide.with(MyApplication.getInstance()).load(been.getPortrait()).into(portrait);
        }
        // Raised last, so the percentage callback reads the bean that was just stored.
        notifyPropertyChanged(125);

    }


    public void toWorkPlace(View view) {
        // token is compared with "", so it must be non-null.
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), WorkPlaceActivity.class);
            intent.putExtra("personal", personalBeen);
            // Request code 6; toObjective uses 9.
            fragment.startActivityForResult(intent, 6);
        }
    }

    public void toObjective(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ObjectiveActivity.class);
            intent.putParcelableArrayListExtra("intentions", personalBeen.getIntentions());
            fragment.startActivityForResult(intent, 9);
        }
    }


    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    @Override
    public void onSuccess(String tag, Object o) {
        if (tag.equals("user_info")) {
            // A null result keeps the profile held so far.
            if (o != null) {
                // Replaces the whole held profile with the returned bean.
                personalBeen = (PersonalBeen) o;
                int percent = WelfareUtils.calculatePercentage(personalBeen);
                setPercentage(percent + "%");
                setPersonalBeen(personalBeen);

                if (personalBeen.getPortrait() != null) {
                    Glide.with(MyApplication.getInstance()).load(personalBeen.getPortrait()).into(portrait);
                }
                List<IntentionsBean> intentions = personalBeen.getIntentions();
                // For example, two intentions whose first function is "Java" give "Java(2)", and
                // both the global flag and the stored value become 1. No intentions give an empty
                // string and 0.
                if (intentions != null && intentions.size() > 0) {
                    MyApplication.intentions = 1;
                    prefs.setINTENTIONS(1);
                    setIntentionStr(intentions.get(0).getFunction() + "(" + intentions.size() + ")");
                } else {
                    setIntentionStr("");
                    MyApplication.intentions = 0;
                    prefs.setINTENTIONS(0);
                }
                // guest_num is a string; Long.parseLong throws NumberFormatException when it is
                // null or not a number.
                guestNum = Long.parseLong(personalBeen.getGuest_num());
                UserPrefs prefs = new UserPrefs();
                // For example, with a stored count of 5 and a new count of 7, the flag becomes
                // true and 7 is stored. A later count of 7 leaves the flag as it was.
                if (guestNum > prefs.getRecentVisitor()) {
                    hasNewVisitor = true;
                    notifyPropertyChanged(132);
                }
                // Stored every time, so the next reply is compared with the latest count.
                prefs.setRecentVisitor(guestNum);
            }
        } else if ("list".equals(tag)) {
            // Copies only six fields into the held profile and keeps every other field as it was.
            JSONObject jsonObject = (JSONObject) o;
            PersonalBeen been = JSONObject.toJavaObject(jsonObject, PersonalBeen.class);
            personalBeen.setGuest_num(been.getGuest_num());
            personalBeen.setCollect_num(been.getCollect_num());
            personalBeen.setDelivery_num(been.getDelivery_num());
            personalBeen.setIntentions(been.getIntentions());
            personalBeen.setHr_job(been.getHr_job());
            personalBeen.setHr_company(been.getHr_company());
            List<IntentionsBean> intentionsBeen = been.getIntentions();
            if (intentionsBeen != null && intentionsBeen.size() > 0) {
                MyApplication.intentions = 1;
                prefs.setINTENTIONS(1);
                setIntentionStr(intentionsBeen.get(0).getFunction() + "(" + intentionsBeen.size() + ")");
            } else {
                setIntentionStr("");
                prefs.setINTENTIONS(0);
                MyApplication.intentions = 0;
            }

            // Reads the guest_num that was just merged from this reply.
            guestNum = Long.parseLong(personalBeen.getGuest_num());
            UserPrefs prefs = new UserPrefs();
            if (guestNum > prefs.getRecentVisitor()) {
                hasNewVisitor = true;
                notifyPropertyChanged(132);
            }
            prefs.setRecentVisitor(guestNum);
            // Called after the merge, so visibility and the percentage are based on the merged
            // data.
            setPersonalBeen(personalBeen);
        } else if ("objective".equals(tag)) {
            JSONObject jsonObject = (JSONObject) o;
            // status changes only when the reply holds an "objective" object.
            if (jsonObject.getJSONObject("objective") != null) {
                setStatus(jsonObject.getJSONObject("objective").getString("status"));
            }
        }
    }

    @Override
    public void onFailure(String tag, Object o) {

    }


    public void toSetting(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
            fragment.startActivity(intent);
        }
    }


    public void toApplyJob(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), MyApplyJobActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Bindable
    public boolean getRecentVisitor() {
        // Returns the new-visitor flag that drives the badge.
        return hasNewVisitor;
    }

    public void toRecentVisitor(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // Opening the visitors screen clears the badge flag; the change is raised in either
            // case so bound views re-read it.
            if (hasNewVisitor) {
                hasNewVisitor = false;
            }
            notifyPropertyChanged(132);
            Intent intent = new Intent(fragment.getActivity(), RecentVisitorActivity.class);
            // Passes the latest visitor count as the "num" extra.
            intent.putExtra("num", guestNum);
            fragment.startActivity(intent);
        }
    }


    public void showShareBottomDialog(View v) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity);
            //注意这里获得view的时候是BottomSheetDialog的从父容器中获得
            View view = View.inflate(activity, R.layout.bottom_share, null);
            // The share handler gets the same dialog instance, so it can act on the dialog that
            // shows it.
            ViewDataBinding bind = DataBindingUtil.bind(view);
            bind.setVariable(42, new ShareDialogHandler(bottomSheetDialog, activity));
            bottomSheetDialog.setContentView(view);

            // After setContentView the content's parent is the sheet container, so the behavior
            // must be looked up only after that call.
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // measure(0, 0) measures with UNSPECIFIED specs, so the measured height is the
            // content's full height. Using it as the peek height opens the sheet fully.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());

            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, 0, 0, 0);
            parent.setLayoutParams(params);

            Window window = bottomSheetDialog.getWindow();
            // The design library's sheet container is made transparent, so only the inflated
            // layout's own background shows.
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(R.color.transparent);
        }
        bottomSheetDialog.show();

    }

    public void toCollection(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // Opened from the activity, not the fragment, and not for a result; Recruitment does
            // the same.
            Intent intent = new Intent(activity, JobCollectionActivity.class);
            activity.startActivity(intent);
        }
    }

    public void Recruitment(View view) {
        if (MyApplication.token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, RecruitmentAssistantActivity.class);
            activity.startActivity(intent);
        }
    }

}
