package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.MainActivityBinding;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.view.fragment.ObjectiveFragment;
import com.gardevel.beichoo_android.view.fragment.RecruitmentFragment;
import com.gardevel.beichoo_android.viewmodel.MainViewModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The launcher: the four tabs (job search, chat, resume, me) under one bottom bar. A logged-in
 * user is also logged in to IM here, and the chat tab's unread badge follows the IM model.
 */
public class MainActivity extends BaseActivity {
    // One IM model for the app; the chat screens read it without a null check, before IM login too
    private static final IMDataModel model = new IMDataModel();

    private MainActivityBinding binding;
    private MainViewModel main;

    public static IMDataModel getModel() {
        return model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model adds the first tab into main_fragment, so the layout comes first.
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        main = new MainViewModel(this);
        binding.setMain(main);
        if (!TextUtils.isEmpty(MyApplication.token)) {
            loginIm();
        }
    }

    private void loginIm() {
        MyApplication.loginInfo = new LoginInfo(IMDataModel.IM_PRE + MyApplication.userId, MyApplication.token);
        NIMClient.getService(AuthService.class).login(MyApplication.loginInfo)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        getModel().init(binding.chatUnreadTip, MainActivity.this);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.getLogger().e("IM login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.getLogger().e("IM login failed: " + exception.getMessage());
                    }
                });
    }

    public MainViewModel getMain() {
        return main;
    }

    /**
     * Shows or hides the shade over the bottom bar while a popup of the job search tab is open.
     */
    public void setBottomShow(boolean show) {
        main.setBottomShow(show);
    }

    /**
     * Once the user has a job intention, the job search tab takes the intention form's place.
     */
    public void replaceFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ObjectiveFragment objective = main.getFragmentObjective();
        if (objective != null) {
            transaction.remove(objective);
            main.setFragmentObjective(null);
        }
        RecruitmentFragment recruitment = main.getFragmentRecruitment();
        if (recruitment == null) {
            recruitment = new RecruitmentFragment();
            main.setFragmentRecruitment(recruitment);
            transaction.add(R.id.main_fragment, recruitment);
        }
        main.showFragment(transaction, recruitment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fragment's own requests carry its index above the low 16 bits; super hands those back
        // to that fragment. The activity's own requests go to every fragment.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
