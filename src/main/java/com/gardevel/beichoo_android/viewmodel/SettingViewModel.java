/*
 * Backs a settings screen: it shows the app cache directory's size, clears the cache, and opens
 * the feedback, about and login screens. The cache text is computed in the constructor and again
 * after each clear. Logging out wipes stored preferences but carries three random-number values
 * across the wipe and marks the app as already opened. It then logs out of the messaging service,
 * resets the global login state and finishes activities before starting login.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.FileUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.AboutUsActivity;
import com.gardevel.beichoo_android.view.LoginActivity;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class SettingViewModel extends BaseObservable {
    private BaseActivity activity;
    private String cacheDataText;
    private int ignoreLimit;
    private String ignoreCountText;

    @Bindable
    public String getIgnoreCountText() {
        return ignoreCountText;
    }

    public void setIgnoreCountText(String ignoreCountText) {
        this.ignoreCountText = ignoreCountText;
        notifyPropertyChanged(81);
    }

    @Bindable
    public String getCacheDataText() {
        return cacheDataText;
    }

    public void setCacheDataText(String cacheDataText) {
        this.cacheDataText = cacheDataText;
        notifyPropertyChanged(20);
    }

    public SettingViewModel(BaseActivity activity) {
        this.activity = activity;
        this.ignoreLimit = 5;
        this.ignoreCountText = "";
        loadCacheSize();
    }

    /**
     * Sets the field and notifies directly; if sizing throws, the text keeps its previous value.
     */
    private void loadCacheSize() {
        try {
            cacheDataText = FileUtils.getFormatSize(FileUtils.getFolderSize(activity.getCacheDir()));
            notifyPropertyChanged(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCache(View view) {
        // Deletes first and then re-measures, so the shown size reflects the cleared directory.
        FileUtils.deleteFilesByDirectory(activity);
        loadCacheSize();
        ToastUtils.showShortToast(activity, "清理完成");
    }

    public void feedBack(View view) {
        Intent intent = new Intent(activity, EditInformationActivity.class);
        intent.putExtra("type", "feedback");
        activity.startActivity(intent);
    }

    public void unLogin(View view) {
        final UserPrefs userPrefs = new UserPrefs();
        // These three values are read before clearSp and written back after it, so they survive
        // logout; reading them after the wipe would lose them.
        String RANDOM_NUMBER_TIME = userPrefs.getRANDOM_NUMBER_TIME();
        int RANDOM_COMPANYNUMBER = userPrefs.getRANDOM_COMPANYNUMBER();
        int RANDOM_JOBNUMBER = userPrefs.getRANDOM_JOBNUMBER();
        userPrefs.clearSp();// 明文数据清除
        // 置首次打开应用标志
        userPrefs.setFIRST_OPEN(false);
        userPrefs.setRANDOM_NUMBER_TIME(RANDOM_NUMBER_TIME);
        userPrefs.setRANDOM_COMPANYNUMBER(RANDOM_COMPANYNUMBER);
        userPrefs.setRANDOM_JOBNUMBER(RANDOM_JOBNUMBER);

        // Ends the messaging session before the local login info and global token are cleared.
        NIMClient.getService(AuthService.class).logout();
        UserPrefs.clearLoginInfo();
        MyApplication.isLogin = false;
        Intent intent = new Intent(activity, LoginActivity.class);
        // Other activities are finished before login starts, so back navigation does not return to
        // a logged-in screen.
        MyApplication.getInstance().finishActivity();
        MyApplication.token = "";
        MyApplication.account = "";
        activity.startActivity(intent);
    }


    public void toAboutUs(View view) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

}
