package com.gardevel.beichoo_android.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.LoginActivityBinding;
import com.gardevel.beichoo_android.viewmodel.LoginViewModel;

/**
 * Login by phone number and SMS code. On success the next screen is opened by the login request.
 */
public class LoginActivity extends BaseActivity {
    private LoginViewModel login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        login = new LoginViewModel(this);
        binding.setLogin(login);
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown of the captcha button.
        login.cancelTimer();
        super.onDestroy();
    }
}
