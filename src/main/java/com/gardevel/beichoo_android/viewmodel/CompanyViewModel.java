/*
 * Backs a company screen through data binding. Constructing it reads the firstShowBar flag from
 * the "config" preferences, builds the job pager adapter and at once asks CompanyApi for the
 * company info under the tag "name". The reply comes back through onSuccess, which hands a
 * non-null result to setName so bound views refresh. The click handlers either hide a bar and
 * store the flag, or open MyCompanyActivity for a result, and the three job-status methods pass a
 * position on to the adapter.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.adapter.JobPagerAdapter;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.utils.smarttablayout.SmartTabLayout;
import com.gardevel.beichoo_android.view.me.activity.MyCompanyActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

public class CompanyViewModel extends BaseObservable implements RequestCallback2 {
    private String name;

    private SmartTabLayout tabLayout;

    private Activity activity;

    private CompanyApi companyLoader;

    JobPagerAdapter adapter;
    public boolean firstShowBar;

    /**
     * firstShowBar comes from the "config" preferences and stays true until cancel stores false.
     * The tabLayout parameter goes only to the adapter; the field stays null until setTabLayout.
     */
    public CompanyViewModel(Activity activity, SmartTabLayout tabLayout) {
        this.activity = activity;
        this.adapter = new JobPagerAdapter(activity, tabLayout);
        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        firstShowBar = sp.getBoolean("firstShowBar", true);
        companyLoader = new CompanyApi(activity, this);
        // Runs last, after companyLoader exists, because the request goes out through that loader
        // and reports back to this object.
        loadCompanyName();
    }

    private void loadCompanyName() {
        companyLoader.getCompanyInfo("name");
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Raises the change id that views bound to getName listen for, so the new name is shown.
        notifyPropertyChanged(114);
    }


    public SmartTabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(SmartTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Bindable
    public JobPagerAdapter getAdapter() {
        return this.adapter;
    }


    public void cancel(View v) {
        // The clicked view's parent is the view that gets hidden, so the cancel button must sit
        // directly inside the bar.
        ViewGroup showHot = (ViewGroup) v.getParent();
        showHot.setVisibility(View.GONE);
        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes the value before returning, so a view model built later reads false and
        // firstShowBar starts false.
        sp.edit().putBoolean("firstShowBar", false).commit();

    }

    public void toCompany(View view) {
        Intent intent = new Intent(activity, MyCompanyActivity.class);
        // Started with request code 19 rather than with startActivity.
        activity.startActivityForResult(intent, 19);
    }

    public void offlineSuccess(int position) {
        adapter.offlineJob(position);
    }

    public void publishedSuccess(int position) {
        adapter.publishedJob(position);
    }

    /**
     * Only the "offline" status removes the job from the adapter, and any other status is ignored;
     * status must be non-null because equals is called on it.
     */
    public void deleteSuccess(int position, String status) {
        if (status.equals("offline")) {
            adapter.deleteJob(position, status);
        }
    }

    @Override
    public void onSuccess(String tag, Object o) {
        // Replies under any other tag are ignored.
        if (tag.equals("name")) {
            // A null result leaves the name as it is.
            String name = o == null ? null : String.valueOf(o);
            if (name != null) {
                setName(name);
            }
        }
    }

    @Override
    public void onFailure(String tag, Object o) {

    }
}
