/*
 * Edits the self-evaluation text and the list of competitive tags, then submits them. toTagList
 * and toEdit open other screens with request codes 8 and 4. addCompetitive posts the evaluation
 * with the app-wide resume id and disables the button until a reply arrives. On success it returns
 * the evaluation and list with result code 4 and finishes; on failure it finishes without a
 * result. A TextWatcher keeps the "n/300" counter in step with the typed length.
 */
package com.gardevel.beichoo_android.resume.edit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.view.resume.activity.TagPickActivitty;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationViewModel extends BaseObservable implements RequestCallback2 {
    private Activity activity;
    private ResumeApi presenter;

    /**
     * Counter text in the form n/300. It starts at 0/300, or at the length of the given text, so a
     * 12-character text gives 12/300.
     */
    private String textLength = "0/300";
    private ArrayList<String> list;
    private String evaluation;
    /**
     * Button disabled by addCompetitive, kept so that either reply can enable it again.
     */
    private TextView submitView;

    @Bindable
    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
        notifyPropertyChanged(102);
    }

    public EvaluationViewModel(String resume, Activity activity, ArrayList<String> list) {
        this.list = list;
        this.activity = activity;
        if (resume != null) {
            evaluation = resume;
            textLength = resume.length() + "/300";
        }
        presenter = new ResumeApi(this, activity);
    }

    @Bindable
    public String getTextLength() {
        return textLength;
    }

    public void setTextLength(String textLength) {
        this.textLength = textLength;
        notifyPropertyChanged(165);
    }


    @Bindable
    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
        notifyPropertyChanged(55);
    }

    public void toTagList(View view) {
        Intent intent = new Intent(activity, TagPickActivitty.class);
        // A null list is replaced by an empty one kept in the field, so the tag screen always
        // receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        intent.putStringArrayListExtra("competitiveTagList", list);
        activity.startActivityForResult(intent, 8);
    }

    /**
     * 编辑自我评价点击事件
     *
     * @param view
     */
    public void toEdit(View view) {
        // Passes the current text, with type evaluation, to the shared edit screen.
        Intent intent = new Intent(activity, EditInformationActivity.class);
        intent.putExtra("content", evaluation);
        intent.putExtra("type", "evaluation");
        activity.startActivityForResult(intent, 4);
    }

    /**
     * 提交自我评价点击事件
     *
     * @param textView
     */
    public void addCompetitive(final TextView textView) {
        textView.setClickable(false);
        submitView = textView;
        JSONObject jsonObject = new JSONObject();
        try {
            // A null evaluation leaves its key out of the JSON. A JSONException is only printed,
            // and the request is still sent.
            jsonObject.put("evaluation", evaluation);
            jsonObject.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.addCompetitive(jsonObject);

    }

    public TextWatcher watch() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates only the counter; typing does not change evaluation itself.
                int length = s.length();
                setTextLength(length + "/300");
            }
        };
    }

    /**
     * Any tag counts as success. The result carries the current evaluation and list under result
     * code 4.
     */
    @Override
    public void onSuccess(String tag, Object object) {
        if (submitView != null) {
            submitView.setClickable(true);
        }
        ToastUtils.showShortToast(activity, R.string.success_upload);
        Intent intent = new Intent();
        intent.putExtra("evaluation", evaluation);
        intent.putStringArrayListExtra("competitive", list);
        activity.setResult(4, intent);
        activity.finish();
    }

    /**
     * Also finishes the screen, but without setting a result.
     */
    @Override
    public void onFailure(String tag, Object object) {
        if (submitView != null) {
            submitView.setClickable(true);
        }

        ToastUtils.showShortToast(activity, R.string.fail_upload);
        activity.finish();
    }
}
