package com.gardevel.beichoo_android.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app: its main-thread handler, the stack of open screens and the session state.
 */
public class MyApplication extends Application {
    // Session: token "" when logged out; restored from UserPrefs at start
    public static String token = "";
    public static String userId;
    public static String resumeId;
    public static String account;
    // 1 when the user has a job intention, else 0
    public static int intentions;
    public static boolean isLogin;
    public static float density;
    // File the camera writes the last photo to
    public static String photoPath;
    // IM login of the user: account app_im_<userId>, set when the app logs in to IM
    public static LoginInfo loginInfo;

    private static MyApplication instance;
    private Handler handler;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        density = getResources().getDisplayMetrics().density;
        UserPrefs prefs = new UserPrefs();
        token = prefs.getToken();
        userId = prefs.getUSER_ID();
        resumeId = prefs.getRESUME_ID();
        account = userId;
        intentions = prefs.getINTENTIONS();
        isLogin = !TextUtils.isEmpty(token);
        NIMClient.init(this);
        Glide.get(this).register(AvatarModel.class, InputStream.class, new AvatarModel.Factory());
    }

    public Handler getHandler() {
        return handler;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public void finishActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Finishes the open screens of the given class.
     */
    public void finishActivityclass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
