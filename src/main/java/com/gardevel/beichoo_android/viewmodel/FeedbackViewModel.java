/*
 * Holds feedback text and its character counter for data binding, sends the text through
 * FeedbackApi and answers with a success or failure toast. setActivity must be called before
 * feedBack or the callbacks, because it sets the activity used for toasts and creates the request
 * object; the constructor only reads the hint.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.FeedbackApi;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

/**
 * Describe:意见反馈
 */

public class FeedbackViewModel extends BaseObservable implements RequestCallback2 {
    private Activity activity;
    private FeedbackApi feedbackRequest;
    private String txtLength = "0/500";
    private String info = "";
    private String hint;

    public FeedbackViewModel(Activity activity) {
        hint = activity.getResources().getString(R.string.input_hint);
        notifyPropertyChanged(85);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Creates a new FeedbackApi bound to this activity each time it is called.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        feedbackRequest = new FeedbackApi(this.activity, this);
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
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(73);
    }

    @Bindable
    public String getTxtLength() {
        return txtLength;
    }

    public void setTxtLength(String txtLength) {
        this.txtLength = txtLength;
        notifyPropertyChanged(171);
    }

    /**
     * Returns a watcher that rewrites the counter after every edit; 42 characters give "42/500".
     * It does not limit the length.
     */
    public TextWatcher txtWatch() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                String txt = length + "/500";
                setTxtLength(txt);
            }
        };
    }

    /**
     * Sends info as it stands, and the outcome arrives in onSuccess or onFailure.
     */
    public void feedBack() {
        feedbackRequest.feedback(info);
    }

    /**
     * Both callbacks ignore tag and result, so every request reported here gets the same toast.
     */
    @Override
    public void onSuccess(String tag, Object result) {
        ToastUtils.showShortToast(activity, R.string.success_upload);
    }

    @Override
    public void onFailure(String tag, Object result) {
        ToastUtils.showShortToast(activity, R.string.fail_upload);
    }
}
