/*
 * Backs a data-bound screen that edits one resume entry: education, project or work experience, as
 * chosen by experienceType, with any other value treated as work. The name and second fields are
 * filled through one shared EditDialog whose InputDialogModel is rewritten before each show. Dates
 * come from a year-month wheel picker, and the long description is edited in
 * EditInformationActivity. uploadResume and modResume validate the bound fields, build a JSON body
 * and send it through ResumeApi. This object is also the request callback, so onSuccess returns
 * the entry to the calling activity and closes it, while onFailure re-enables the submit view.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.base.HeadPhotoTransform;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.wheel.lib.DatePicker;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:编辑工作经验/教育经历
 */

public class ExperienceEditViewModel extends BaseObservable implements DialogCallback, RequestCallback2 {
    private Activity activity;
    private EditDialog dialog;
    private String editName = "";
    private String endTime = "";
    private String startTime = "";
    private String info = "";
    /**
     * Counter text bound next to the description; it starts at "0/300" and changes only through
     * setTxtLength.
     */
    private String txtLength = "0/300";
    /**
     * Shared by name() and major(); its title decides in submit() which field receives the typed
     * text.
     */
    private InputDialogModel dialogParams;
    private ResumeApi resumeRequest;
    private String hint;
    private String keyName = "";
    private String keyContent = "";
    private String hintValue;
    /**
     * The submit view disabled by the last sent request, kept so onFailure can make it clickable
     * again.
     */
    private TextView resumeView;
    private int visibility = View.VISIBLE;
    private int visibleContent = View.VISIBLE;
    /**
     * Selects the branch in every method: "education_experience", "project_experience", or
     * anything else, including the empty default, for work experience.
     */
    private String experienceType = "";
    private String keySecond = "";
    private String valueSecond = "";
    /**
     * Position of the edited entry; it stays -1 unless modResume sent a request, and setResult
     * hands it back to the caller.
     */
    private int index = -1;

    /**
     * Work-experience setup: labels and hint come from string resources, experienceType stays
     * empty so every branch takes the work path, and visibility keeps View.VISIBLE.
     */
    public ExperienceEditViewModel(Activity activity) {
        this.activity = activity;
        keyName = activity.getResources().getString(R.string.company_name);
        keyContent = activity.getResources().getString(R.string.work_content);
        hintValue = activity.getResources().getString(R.string.hint_company);
        dialogParams = new InputDialogModel(this, keyName, hintValue, keyName, null);
        dialog = new EditDialog(this.activity, R.style.customDialog, dialogParams);//修改框
        resumeRequest = new ResumeApi(this, this.activity);
    }

    /**
     * Setup for a caller-chosen kind, with labels, hint and type supplied and visibility set to
     * View.GONE. The dialog model is built after the labels, so its first title and key equal the
     * given name.
     */
    public ExperienceEditViewModel(Activity activity, String name, String content, String hint, String type) {
        this.activity = activity;
        experienceType = type;
        keyContent = content;
        keyName = name;
        visibility = View.GONE;
        hintValue = hint;
        dialogParams = new InputDialogModel(this, keyName, hintValue, keyName, null);
        dialog = new EditDialog(this.activity, R.style.customDialog, dialogParams);//修改框
        resumeRequest = new ResumeApi(this, this.activity);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(73);
    }

    @Bindable
    public String getKeySecond() {
        return keySecond;
    }

    public void setKeySecond(String keySecond) {
        this.keySecond = keySecond;
        notifyPropertyChanged(99);
    }

    @Bindable
    public String getValueSecond() {
        return valueSecond;
    }

    public void setValueSecond(String valueSecond) {
        this.valueSecond = valueSecond;
        notifyPropertyChanged(173);
    }

    @Bindable
    public int getVisibleContent() {
        return visibleContent;
    }

    public void setVisibleContent(int visibleContent) {
        this.visibleContent = visibleContent;
        notifyPropertyChanged(176);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(174);
    }

    @Bindable
    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
        notifyPropertyChanged(98);
    }

    @Bindable
    public String getKeyContent() {
        return keyContent;
    }

    public void setKeyContent(String keyContent) {
        this.keyContent = keyContent;
        notifyPropertyChanged(97);
    }

    @Bindable
    public String getTxtLength() {
        return txtLength;
    }

    public void setTxtLength(String txtLength) {
        this.txtLength = txtLength;
        notifyPropertyChanged(171);
    }

    @Bindable
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        notifyPropertyChanged(50);
    }

    @Bindable
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        notifyPropertyChanged(85);
    }

    @Bindable
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        notifyPropertyChanged(157);
    }

    public void setEditName(String editName) {
        this.editName = editName;
        notifyPropertyChanged(46);
    }

    @Bindable
    public String getEditName() {
        return editName;
    }

    /**
     * Opens the shared dialog for the name field, titled and keyed with keyName and prefilled with
     * editName, so submit() later routes the typed text back into editName.
     */
    public void name(View view) {
        dialogParams.setTitle(keyName);
        dialogParams.setTvKey(keyName);
        dialogParams.setEtValue(editName);
        dialogParams.setHintValue(hintValue);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void submit() {
        if (dialog != null) {
            dialog.dismiss();

            String txt = dialog.getTxt();
            String txtKey = dialogParams.getTitle();
            // The dialog title tells which field was edited: name() sets it to keyName and major()
            // to keySecond. If both labels are the same string, text entered from major() still
            // lands in editName.
            if (getKeyName().equals(txtKey)) {
                setEditName(txt);
            } else {
                setValueSecond(txt);
            }
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a year-month wheel, and the anchor's id decides which bound date is written. Anchors
     * other than tv_time_start or tv_time_end write nothing but still close the picker.
     */
    public void showPick(final View anchor) {
        SingleWheelPicker.createDateWheel(activity, DatePicker.DatePickerMode.YEAR_MONTH, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are stored as year, slash, month; a year of 2016 and a month value of 9
                // give "2016/9". The checks in uploadResume and modResume split on this slash.
                String time = SingleWheelPicker.getPicker().getYear() + "/" + SingleWheelPicker.getPicker().getMonth();
                if (anchor.getId() == R.id.tv_time_end) {
                    setEndTime(time);
                } else if (anchor.getId() == R.id.tv_time_start) {
                    setStartTime(time);
                }
                SingleWheelPicker.dismiss();
            }
        });
    }

    /**
     * Opens the full-text editor with request code 2, prefilled with info. Only
     * "project_experience" is passed through; education and work both open it as
     * "work_experience".
     */
    public void editResume(View view) {
        Intent intent = new Intent(activity, EditInformationActivity.class);
        if (experienceType.equals("project_experience")) {
            intent.putExtra("type", "project_experience");
        } else {
            intent.putExtra("type", "work_experience");
        }
        intent.putExtra("content", getInfo());
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Uses the same dialog as name(), but titled keySecond and prefilled with valueSecond; the
     * hint always comes from R.string.hint_major, whatever the kind.
     */
    public void major(View view) {
        dialogParams.setTitle(keySecond);
        dialogParams.setTvKey(keySecond);
        dialogParams.setEtValue(valueSecond);
        String majorHint = activity.getResources().getString(R.string.hint_major);
        dialogParams.setHintValue(majorHint);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Adds a new entry. For each kind it checks both dates, then the kind's required text (major
     * for education, info otherwise), then the name, and stops at the first empty one with a
     * toast. It then checks the date order before building {key: {"add": {...}}} and sending it.
     */
    public void uploadResume(TextView view) {
        if (experienceType.equals("education_experience")) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(valueSecond)) {
                ToastUtils.showShortToast(activity, R.string.empty_major);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_school);
                return;
            }
            // Dates must be "year/month" as showPick writes them; a value without a slash, or with
            // non-numeric parts, makes the indexing or parseInt throw.
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            // Years are compared first, and months only on a tie. Start "2015/6" with end
            // "2014/12" fails on the year, start "2015/6" with end "2015/3" fails on the month,
            // and equal dates pass.
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            // The view is disabled only after validation passes, so a rejected form stays
            // clickable; onFailure re-enables it if the request fails.
            view.setClickable(false);
            JSONObject paramObject = new JSONObject();
            try {
                JSONObject dict = new JSONObject();
                dict.put("major", valueSecond);
                JSONArray period = new JSONArray();
                // Dots become slashes, so "2015.6" would be sent as "2015/6"; picker output
                // already uses slashes and passes unchanged.
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("university", editName);
                JSONObject add = new JSONObject();
                add.put("add", dict);
                // Body shape: {"educations": {"add": {"major", "period": [start, end],
                // "university"}}}. A JSONException is only printed, and the request is still sent
                // with whatever was built.
                paramObject.put("educations", add);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        } else if (experienceType.equals("project_experience")) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showShortToast(activity, R.string.empty_info);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_project);
                return;
            }
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            view.setClickable(false);
            JSONObject paramObject = new JSONObject();
            try {
                JSONObject dict = new JSONObject();
                dict.put("details", info);
                JSONArray period = new JSONArray();
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("project", editName);
                JSONObject add = new JSONObject();
                add.put("add", dict);
                // Project body: {"projects": {"add": {"details", "period", "project"}}}.
                paramObject.put("projects", add);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        } else {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showShortToast(activity, R.string.empty_info);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_company);
                return;
            }
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            view.setClickable(false);
            JSONObject paramObject = new JSONObject();
            try {
                JSONObject dict = new JSONObject();
                dict.put("details", info);
                JSONArray period = new JSONArray();
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("company", editName);
                JSONObject add = new JSONObject();
                add.put("add", dict);
                // Work body: {"experiences": {"add": {"details", "period", "company"}}}.
                paramObject.put("experiences", add);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        }
        // Set only after a request is sent; the early returns leave the earlier resumeView in
        // place.
        resumeView = view;
    }

    /**
     * Updates the entry at position with the same checks and order as uploadResume. It wraps the
     * fields as {key: {"mod": {"index": position, "index_dict": {...}}}} and sends them through
     * the same addResumeExperience call.
     */
    public void modResume(int position, TextView view) {
        if (experienceType.equals("education_experience")) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(valueSecond)) {
                ToastUtils.showShortToast(activity, R.string.empty_major);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_school);
                return;
            }
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            view.setClickable(false);
            JSONObject paramObject = new JSONObject();
            try {
                JSONObject dict = new JSONObject();
                dict.put("major", valueSecond);
                JSONArray period = new JSONArray();
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("university", editName);
                // index_dict holds the same fields an add would send, and index carries the
                // caller's position beside them.
                JSONObject indexDict = new JSONObject();
                indexDict.put("index_dict", dict);
                indexDict.put("index", position);
                JSONObject mod = new JSONObject();
                mod.put("mod", indexDict);
                paramObject.put("educations", mod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        } else if (experienceType.equals("project_experience")) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showShortToast(activity, R.string.empty_info);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_project);
                return;
            }
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            view.setClickable(false);
            JSONObject paramObject = new JSONObject();
            try {
                JSONObject dict = new JSONObject();
                dict.put("details", info);
                JSONArray period = new JSONArray();
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("project", editName);
                JSONObject indexDict = new JSONObject();
                indexDict.put("index_dict", dict);
                indexDict.put("index", position);
                JSONObject mod = new JSONObject();
                mod.put("mod", indexDict);
                paramObject.put("projects", mod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        } else {
            JSONObject paramObject = new JSONObject();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showShortToast(activity, R.string.empty_time);
                return;
            }
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showShortToast(activity, R.string.empty_info);
                return;
            }
            if (TextUtils.isEmpty(editName)) {
                ToastUtils.showShortToast(activity, R.string.empty_company);
                return;
            }
            String[] start = startTime.split("/");
            String[] end = endTime.split("/");
            if (Integer.parseInt(end[0]) < Integer.parseInt(start[0])) {
                ToastUtils.showShortToast(activity, R.string.error_time);
                return;
            } else if (Integer.parseInt(end[0]) == Integer.parseInt(start[0])) {
                if (Integer.parseInt(end[1]) < Integer.parseInt(start[1])) {
                    ToastUtils.showShortToast(activity, R.string.error_time);
                    return;
                }
            }
            view.setClickable(false);
            try {
                JSONObject dict = new JSONObject();
                dict.put("details", info);
                JSONArray period = new JSONArray();
                period.put(startTime.replace(".", "/"));
                period.put(endTime.replace(".", "/"));
                dict.put("period", period);
                dict.put("company", editName);
                JSONObject indexDict = new JSONObject();
                indexDict.put("index_dict", dict);
                indexDict.put("index", position);
                JSONObject mod = new JSONObject();
                mod.put("mod", indexDict);
                paramObject.put("experiences", mod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resumeRequest.addResumeExperience(paramObject);
        }
        resumeView = view;
        // Recorded so setResult can hand the position back; it is set only when a request was
        // actually sent.
        index = position;
    }

    /**
     * Builds the result for the calling activity under result code 3: a bean of the current kind
     * with the name, second text and period, plus the index. The period uses the raw picker
     * strings, without the dot replacement applied to the request.
     */
    public void setResult() {
        List<String> period = new ArrayList<>();
        period.add(startTime);
        period.add(endTime);
        Intent intent = new Intent();
        if (experienceType.equals("education_experience")) {
            EducationBean educationBean = new EducationBean(editName, "", valueSecond, period);
            intent.putExtra("bean", educationBean);
        } else if (experienceType.equals("project_experience")) {
            ProjectBean projectBean = new ProjectBean(editName, "", info, period);
            intent.putExtra("bean", projectBean);
        } else {
            // For work entries, only the third, fifth and sixth arguments carry values (info,
            // editName and the period); the rest are empty strings.
            ExperienceBean experienceBean = new ExperienceBean("", "", info, "", editName, period);
            intent.putExtra("bean", experienceBean);
        }
        // This is -1 after an add and the edited position after modResume.
        intent.putExtra("index", index);
        activity.setResult(3, intent);
    }

    /**
     * Acts only on the "mod_resume" tag. setResult runs before finish so the bean and index reach
     * the caller.
     */
    @Override
    public void onSuccess(String tag, Object result) {
        if (tag.equals("mod_resume")) {
            ToastUtils.showShortToast(activity, R.string.success_upload);
            setResult();
            activity.finish();
        }
    }

    /**
     * For the "mod_resume" tag, shows a failure toast and makes the last submit view clickable
     * again so the form can be sent again.
     */
    @Override
    public void onFailure(String tag, Object result) {
        if (tag.equals("mod_resume")) {
            ToastUtils.showShortToast(activity, R.string.fail_upload);
            if (resumeView != null) {
                resumeView.setClickable(true);
                ImageView image = new ImageView(activity);
                Glide.with(activity)
                        .load((byte[]) null)
                        .centerCrop()
                        .transform(new HeadPhotoTransform(image.getContext()))
                        .into(image);
            }
        }
    }
}
