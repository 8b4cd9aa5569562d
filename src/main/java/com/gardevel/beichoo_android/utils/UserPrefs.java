/*
 * Wraps one private SharedPreferences file, "user_prefs", opened from the application that
 * MyApplication.getInstance() returns. Each getter reads one key with a fixed default, and each
 * setter writes one key with apply(), which updates memory at once and writes the file in the
 * background. The job draft is stored as a fastjson JSON string and parsed back into a JobBean.
 * clearLoginInfo removes only the login keys; clearSp empties the whole file.
 */
package com.gardevel.beichoo_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.dataModel.down.JobBean;

/**
 * The user's saved settings and login state, in the app's SharedPreferences.
 */
public class UserPrefs {
    /**
     * This is the name of the preferences file; changing it leaves every saved value behind in the
     * old file.
     */
    private static final String NAME = "user_prefs";

    /**
     * These key strings are what is stored on disk, so changing one makes the value saved under it
     * unreachable.
     */
    private static final String TOKEN = "TOKEN";
    private static final String PHONE = "PHONE";
    private static final String USER_ID = "USER_ID";
    private static final String RESUME_ID = "RESUME_ID";
    private static final String INFO_GUIDE = "INFO_GUIDE";
    private static final String INTENTIONS = "INTENTIONS";
    private static final String FIRST_OPEN = "FIRST_OPEN";
    /**
     * Named NAME_KEY because NAME already holds the file name.
     */
    private static final String NAME_KEY = "NAME";
    private static final String PORTRAIT = "PORTRAIT";
    private static final String COMPANY_NAME = "COMPANY_NAME";
    private static final String JOB = "JOB";
    private static final String ADDRESS = "ADDRESS";
    private static final String POST_LATITUDE = "POST_LATITUDE";
    private static final String POST_LONGITUDE = "POST_LONGITUDE";
    private static final String AREA = "AREA";
    private static final String COMPANY_EMAIL = "COMPANY_EMAIL";
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LOCATION_CITY = "LOCATION_CITY";
    private static final String SOFT_HEIGHT = "SOFT_HEIGHT";
    private static final String RECENT_VISITOR = "RECENT_VISITOR";
    private static final String RANDOM_NUMBER_TIME = "RANDOM_NUMBER_TIME";
    private static final String RANDOM_COMPANYNUMBER = "RANDOM_COMPANYNUMBER";
    private static final String RANDOM_JOBNUMBER = "RANDOM_JOBNUMBER";
    private static final String POST_BEAN = "POST_BEAN";

    // Keyboard height in dp used before the keyboard has been seen once
    private static final int DEFAULT_SOFT_HEIGHT_DP = 250;

    /**
     * Fetched once per instance. The static methods fetch it again through prefs(), and Android
     * returns the same object for the same file name within a process, so writes from either side
     * are seen by the other.
     */
    private final SharedPreferences sp;

    public UserPrefs() {
        sp = prefs();
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Drops the stored login: token, ids, phone and the login's flags.
     */
    public static void clearLoginInfo() {
        // Static so it can run without an instance. Keys not in this list, such as FIRST_OPEN,
        // SOFT_HEIGHT, the location and profile values and the job draft, are kept after a logout.
        prefs().edit()
                .remove(TOKEN)
                .remove(USER_ID)
                .remove(RESUME_ID)
                .remove(PHONE)
                .remove(INTENTIONS)
                .remove(INFO_GUIDE)
                .apply();
    }

    /**
     * Drops every stored value.
     */
    public void clearSp() {
        // Unlike clearLoginInfo, this also resets FIRST_OPEN, the keyboard height, the visitor
        // count, the random counters and the job draft to their defaults.
        sp.edit().clear().apply();
    }

    public String getToken() {
        // Gives an empty string, not null, when no token is stored.
        return sp.getString(TOKEN, "");
    }

    public void setToken(String token) {
        sp.edit().putString(TOKEN, token).apply();
    }

    public String getPHONE() {
        return sp.getString(PHONE, "");
    }

    public void setPHONE(String phone) {
        sp.edit().putString(PHONE, phone).apply();
    }

    public String getUSER_ID() {
        // Defaults to null, unlike token and phone, so callers need a null check on first run and
        // after clearLoginInfo.
        return sp.getString(USER_ID, null);
    }

    public void setUSER_ID(String userId) {
        sp.edit().putString(USER_ID, userId).apply();
    }

    public String getRESUME_ID() {
        return sp.getString(RESUME_ID, null);
    }

    public void setRESUME_ID(String resumeId) {
        sp.edit().putString(RESUME_ID, resumeId).apply();
    }

    public void setINFO_GUIDE(boolean infoGuide) {
        sp.edit().putBoolean(INFO_GUIDE, infoGuide).apply();
    }

    /**
     * 1 when the user has at least one job intention, else 0.
     */
    public int getINTENTIONS() {
        // clearLoginInfo removes this key, so it reads 0 after a logout.
        return sp.getInt(INTENTIONS, 0);
    }

    public void setINTENTIONS(int intentions) {
        sp.edit().putInt(INTENTIONS, intentions).apply();
    }

    public void setFIRST_OPEN(boolean firstOpen) {
        sp.edit().putBoolean(FIRST_OPEN, firstOpen).apply();
    }

    /**
     * The job last entered on the release screen, or an empty one.
     */
    public JobBean getPostBean() {
        String json = sp.getString(POST_BEAN, null);
        JobBean bean = null;
        if (json != null) {
            try {
                // A parse failure is logged and treated like a missing value, so callers always
                // get a non-null bean.
                bean = JSON.parseObject(json, JobBean.class);
            } catch (RuntimeException e) {
                LogUtils.getLogger().e("岗位信息读取失败");
            }
        }
        return bean == null ? new JobBean() : bean;
    }

    public void setPostBean(JobBean bean) {
        // A null bean stores null, which SharedPreferences treats as removing the key, so
        // getPostBean then returns a new JobBean.
        sp.edit().putString(POST_BEAN, bean == null ? null : JSON.toJSONString(bean)).apply();
    }

    public void setName(String name) {
        sp.edit().putString(NAME_KEY, name).apply();
    }

    public void setPortrait(String portrait) {
        sp.edit().putString(PORTRAIT, portrait).apply();
    }

    public void setCompanyName(String companyName) {
        sp.edit().putString(COMPANY_NAME, companyName).apply();
    }

    public void setJob(String job) {
        sp.edit().putString(JOB, job).apply();
    }

    public void setADDRESS(String address) {
        sp.edit().putString(ADDRESS, address).apply();
    }

    public void setPOST_LATITUDE(String latitude) {
        sp.edit().putString(POST_LATITUDE, latitude).apply();
    }

    public void setPOST_LONGITUDE(String longitude) {
        sp.edit().putString(POST_LONGITUDE, longitude).apply();
    }

    public void setAREA(String area) {
        sp.edit().putString(AREA, area).apply();
    }

    public void setCOMPANY_EMAIL(String email) {
        sp.edit().putString(COMPANY_EMAIL, email).apply();
    }

    public String getLATITUDE() {
        return sp.getString(LATITUDE, "");
    }

    public void setLATITUDE(String latitude) {
        sp.edit().putString(LATITUDE, latitude).apply();
    }

    public String getLONGITUDE() {
        return sp.getString(LONGITUDE, "");
    }

    public void setLONGITUDE(String longitude) {
        sp.edit().putString(LONGITUDE, longitude).apply();
    }

    public void setLOCATION_CITY(String city) {
        sp.edit().putString(LOCATION_CITY, city).apply();
    }

    /**
     * Last keyboard height in px, or a default before the keyboard was first shown.
     */
    public int getSoftHeight() {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // A stored value is the px given to setSoftHeight. The fallback is 250 dp cut to a whole
        // number without rounding, e.g. density 2.625 gives 656.25, returned as 656 px.
        return sp.getInt(SOFT_HEIGHT, (int) (DEFAULT_SOFT_HEIGHT_DP * density));
    }

    public void setSoftHeight(int height) {
        sp.edit().putInt(SOFT_HEIGHT, height).apply();
    }

    /**
     * Visitor count last seen on the "me" page.
     */
    public long getRecentVisitor() {
        // 0 before the first save and after clearSp.
        return sp.getLong(RECENT_VISITOR, 0);
    }

    public void setRecentVisitor(long count) {
        sp.edit().putLong(RECENT_VISITOR, count).apply();
    }

    /**
     * Day ("yyyy-MM-dd") the random counters were drawn, or "" before the first draw.
     */
    public String getRANDOM_NUMBER_TIME() {
        return sp.getString(RANDOM_NUMBER_TIME, "");
    }

    public void setRANDOM_NUMBER_TIME(String day) {
        sp.edit().putString(RANDOM_NUMBER_TIME, day).apply();
    }

    public int getRANDOM_COMPANYNUMBER() {
        // 0 until this counter is first saved, and again after clearSp.
        return sp.getInt(RANDOM_COMPANYNUMBER, 0);
    }

    public void setRANDOM_COMPANYNUMBER(int number) {
        sp.edit().putInt(RANDOM_COMPANYNUMBER, number).apply();
    }

    public int getRANDOM_JOBNUMBER() {
        return sp.getInt(RANDOM_JOBNUMBER, 0);
    }

    public void setRANDOM_JOBNUMBER(int number) {
        sp.edit().putInt(RANDOM_JOBNUMBER, number).apply();
    }
}
