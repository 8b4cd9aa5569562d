/*
 * Backs the login screen. The bound fields hold the phone account, the code typed as the password,
 * and the text of the send-code button. getCaptcha(View) checks the account, asks UserAccountApi
 * to send a code, and on success runs a 60-second countdown on a Timer that rewrites the button
 * text every second. loginClick checks both fields and sends the login request, keeping the
 * clicked view disabled until a callback arrives. cancelTimer stops a running countdown.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.UserAccountApi;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.ServiceProvisionActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.Timer;
import java.util.TimerTask;

public class LoginViewModel extends BaseObservable {

    private String account = "";
    private String password = "";
    /**
     * Holds the label of the send-code button, not the code itself: either the get_captcha string
     * or the seconds left during a countdown.
     */
    private String captcha = "";

    private Activity activity;

    private Timer countdownTimer;
    private int countdown;

    public LoginViewModel(Activity activity) {
        this.activity = activity;
        captcha = this.activity.getResources().getString(R.string.get_captcha);
    }

    public void setAccount(String account) {
        this.account = account;
        notifyPropertyChanged(2);
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(121);
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getAccount() {
        return account;
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    @Bindable
    public String getCaptcha() {
        return captcha;
    }

    public void loginClick(View view){
        // The account must be exactly 11 characters and the password exactly 4. A failed
        // 4-character check reports a captcha error, so the password field takes the received
        // code.
        if (account.length()!=11){
            ToastUtils.showShortToast(activity, R.string.phone_error);
        }else {
            if (password.length()!=4){
                ToastUtils.showShortToast(activity,R.string.captcha_error);
            }else {
                final View finalView = view;
                // The view stays unclickable while the request runs, and both callbacks make it
                // clickable again, so repeated taps cannot send a second login while one is in
                // flight.
                finalView.setClickable(false);

                RequestCallback2 requestCallback2 = new RequestCallback2() {
                    @Override
                    public void onSuccess(String requestTag, Object object) {
                        finalView.setClickable(true);
                    }

                    @Override
                    public void onFailure(String requestTag, Object object) {
                        finalView.setClickable(true);
                    }
                };

                UserAccountApi userAccountApi = new UserAccountApi(account,password,activity);
                userAccountApi.login(requestCallback2);
            }
        }
    }

    public TextWatcher nameWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public void goBack(View v){
        activity.finish();
    }

    //跳转到服务协议页面
    public void goServiceProvision(View view){

        Intent intent = new Intent(activity,ServiceProvisionActivity.class);
        activity.startActivity(intent);
    }

    //获取验证码
    public void getCaptcha(View view){
        // This click handler overloads the bindable getter getCaptcha(). It applies the same
        // 11-character account check as loginClick before sending any request.
        if (account.length()!=11){
            ToastUtils.showShortToast(activity, R.string.phone_error);
        }else {
            UserAccountApi userAccountApi = new UserAccountApi(activity,account);
            final Button button = (Button)view;
            // Re-enabled when the countdown reaches 0, or at once when the request fails.
            button.setEnabled(false);

            RequestCallback2 requestCallback2 = new RequestCallback2() {
                @Override
                public void onSuccess(String requestTag, Object object) {
                    if (requestTag.equals("send_captcha")){
                        countdownTimer = new Timer();
                        // Worked timing: the label shows 60s后重试 at once. The task first runs after
                        // 1000 ms and then every 1000 ms, showing 59 down to 0, so the 60th run,
                        // about 60 s later, reaches countdown 0.
                        countdown = 60;

                        setCaptcha(String.valueOf(countdown)+"s后重试");
                        countdownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The task runs on the Timer's own thread, which is why the button
                                // is re-enabled through runOnUiThread below.
                                countdown--;
                                setCaptcha(String.valueOf(countdown)+"s后重试");
                                LogUtils.getLogger().e("timeCount"+countdown);
                                if (countdown<1){
                                    // Cancelling stops further runs. The label is then reset to
                                    // the get_captcha string, replacing the 0s text just set.
                                    countdownTimer.cancel();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            button.setEnabled(true);
                                        }
                                    });
                                    setCaptcha(activity.getResources().getString(R.string.get_captcha));
                                }
                            }
                        }, 1000, 1000);
                    }
                }

                @Override
                public void onFailure(String requestTag, Object object) {
                    button.setEnabled(true);
                }
            };

            userAccountApi.sendCaptcha(requestCallback2);
        }
    }

    public void clearAccount(View view){
        setAccount("");
    }

    public void cancelTimer(){
        // countdownTimer is null until the first successful code request, hence the check.
        // Cancelling leaves the button and its label as they are.
        if (countdownTimer!=null){
            countdownTimer.cancel();
        }
    }
}
