/*
 * Forwards a resume file to an email address. forwardResume shows a dialog asking for the address.
 * submit reads it and, if it is not empty, closes the dialog and calls forward. forward posts
 * email, file, resume_id and owner through ForwardResumeApi. Replies tagged forward_resume show a
 * success or failure toast.
 */
package com.gardevel.beichoo_android.resume.edit;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.ForwardResumeApi;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;

import org.json.JSONException;
import org.json.JSONObject;

/**集中处理简历转发请求*/
public class ForwardResumeViewModel extends BaseObservable implements DialogCallback,RequestCallback2
{
    private String file;
    private String resumeId;
    /**
     * Set only through setOwner, so it must be set before submit if the request is to carry an
     * owner.
     */
    private String owner;
    private String email;

    private Activity activity;
    private InputDialogModel emailInput;
    private EditDialog emailDialog;

    private ForwardResumeApi resumeApi;

    public ForwardResumeViewModel(Activity activity,String file,String id)
    {
        this.file=file;
        this.resumeId=id;
        this.activity=activity;
        emailInput=new InputDialogModel(this,"转发邮箱","请输入常用邮箱","常用邮箱",null);
        emailDialog=new EditDialog(this.activity, R.style.customDialog,emailInput);
        resumeApi=new ForwardResumeApi(this.activity,this);
    }

    @Bindable
    public String getResume_id() {
        return resumeId;
    }

    public void setResume_id(String resume_id) {
        this.resumeId=resume_id;
        notifyPropertyChanged(142);
    }

    public void setOwner(String owner) {
        this.owner=owner;
    }

    /**
     * 转发请求的参数是email file resume_id owner
     */
    public void forward(){
        // A null value leaves its key out of the request. A JSONException is only printed, and the
        // request is sent anyway.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("email",email);
            jsonObject.put("file",file);
            jsonObject.put("resume_id",resumeId);
            jsonObject.put("owner",owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resumeApi.forwardResume(jsonObject);
    }

    /**点击转发*/
    public void forwardResume(View view){
        emailDialog.show();
    }

    @Override
    public void onSuccess(String tag, Object object)
    {
        // Only replies tagged forward_resume show a toast; the dialog was already closed in
        // submit.
        if(tag.equals("forward_resume")){
            ToastUtils.showShortToast(this.activity,R.string.forward_success);
        }
    }

    @Override
    public void onFailure(String tag, Object object)
    {
        if(tag.equals("forward_resume")){
            ToastUtils.showShortToast(this.activity,R.string.forward_fail);
        }
    }

    @Override
    public void submit()
    {
        // The address is read from the dialog model, not from the dialog view. Only an empty value
        // is rejected, which keeps the dialog open; any other text is sent as is.
        email=emailInput.getEtValue();
        if(TextUtils.isEmpty(email)){
            ToastUtils.showShortToast(activity,"请输入邮箱");
        }else {
            emailDialog.dismiss();
            forward();
        }
    }

    @Override
    public void dismiss()
    {
        emailDialog.dismiss();
    }
}
