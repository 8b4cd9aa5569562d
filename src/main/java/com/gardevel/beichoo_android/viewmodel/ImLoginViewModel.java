/*
 * Backs a message-session list whose adapter shows the shared id_sort data from
 * MainActivity.getModel(), with a bindable ignore flag tracking whether sessions exist. Two
 * listeners change that flag: one set on the adapter clears it, and one passed to the shared model
 * through register() sets it from the adapter's item count and redraws the list. login() calls the
 * NIM auth service only when the client status asks for a login, and just logs the outcome.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.gardevel.beichoo_android.adapter.MessageListAdapter;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.view.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class ImLoginViewModel extends BaseObservable {

    private Activity activity;

    public RecyclerView.LayoutManager layoutManager;
    public MessageListAdapter sessionAdapter;

    private boolean ignore;

    @Bindable
    public boolean getIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
        notifyPropertyChanged(80);
    }

    public String account;
    public String token;

    public ImLoginViewModel(Activity activity) {
        this.activity = activity;
        sessionAdapter = new MessageListAdapter(
                MainActivity.getModel().id_sort, this.activity);
        // The flag starts true when the shared model already holds sessions; otherwise it keeps
        // its default of false.
        if (MainActivity.getModel().id_sort.size() > 0)
            ignore = true;
        // Any change reported by the adapter clears the flag, whatever the item count; userChange
        // does nothing here.
        sessionAdapter.changeListener = new IMDataModel.UIChangeNotification() {
            @Override
            public void change() {
                setIgnore(false);
            }

            @Override
            public void userChange() {

            }
        };
        layoutManager = new LinearLayoutManager(this.activity);
    }

    /**
     * This field is initialised before the constructor body runs, but sessionAdapter is only read
     * when change() fires, by which time it is set.
     */
    private IMDataModel.UIChangeNotification changeListener = new IMDataModel.UIChangeNotification() {
        @Override
        public void change() {
            // For example, three items set the flag true and zero items set it false; the list is
            // then redrawn either way.
            if (sessionAdapter.getItemCount() > 0) {
                setIgnore(true);
            } else {
                setIgnore(false);
            }
            sessionAdapter.notifyDataSetChanged();
        }

        @Override
        public void userChange() {
            notifyPropertyChanged(36);
            sessionAdapter.notifyDataSetChanged();
        }
    };

    private static final String TAG = "IM_TEST";

    /**
     * Passes this listener and the caller's flag to registerListener on the shared model.
     */
    public void register(boolean register) {
        MainActivity.getModel().registerListener(changeListener, register
        );
    }

    public void login(View view) {
        StatusCode status = NIMClient.getStatus();
        // Any other status skips the login call entirely, so taps while already connected do
        // nothing.
        if (status.shouldReLogin() || status.wontAutoLogin()) {
            LoginInfo info = MyApplication.loginInfo;
            // Uses the stored MyApplication.loginInfo; the callback only logs, so the UI gets no
            // success or failure signal from here.
            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i(TAG, "NIMClient--onSuccess: ");
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.i(TAG, "NIMClient--onFailed: ");
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            Log.i(TAG, "NIMClient--onException: " + throwable.getMessage());
                        }
                    });
        }
    }
}
