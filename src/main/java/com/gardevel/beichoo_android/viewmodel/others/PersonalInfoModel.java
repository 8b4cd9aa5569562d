/*
 * Loads another user's personal information as soon as it is constructed and exposes it for data
 * binding. Any successful reply replaces the bound data, and any failure shows a network-error
 * toast.
 */
package com.gardevel.beichoo_android.viewmodel.others;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

public class PersonalInfoModel extends BaseObservable implements RequestCallback2 {

    private PersonalBeen personalBeen;
    private UserInfoApi otherInfoLoader;
    private Activity activity;

    /**
     * personalBeen stays null until the request started here succeeds.
     */
    public PersonalInfoModel(Activity activity, String userId) {
        this.activity = activity;
        otherInfoLoader = new UserInfoApi(this, activity);
        otherInfoLoader.getOtherInformation(userId);
    }

    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    public void setPersonalBeen(PersonalBeen personalBeen) {
        this.personalBeen = personalBeen;
        notifyPropertyChanged(125);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The tag is not checked, so every successful reply from this loader is cast to
        // PersonalBeen.
        setPersonalBeen((PersonalBeen) data);
    }

    @Override
    public void onFailure(String tag, Object o) {
        // Shown for every failure, whatever its tag.
        ToastUtils.showShortToast(activity, R.string.network_error);
    }
}
